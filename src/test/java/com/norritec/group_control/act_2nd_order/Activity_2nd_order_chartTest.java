package com.norritec.group_control.act_2nd_order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import range.Range;

@RunWith(RobolectricTestRunner.class)
public class Activity_2nd_order_chartTest {
    @Test
    public void underdampedStepOvershootsAndSettles() {
        Activity_2nd_order_system s = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) s.findViewById(R.id.et_numerator)).setText("4");
        ((EditText) s.findViewById(R.id.et_denominator)).setText("1 2 4");
        s.findViewById(R.id.btn_step).performClick();
        Activity_2nd_order_chart c = Robolectric.buildActivity(Activity_2nd_order_chart.class, shadowOf(s).getNextStartedActivity()).setup().get();

        // wn = 2, zeta = 0.5: peak 1 + exp(-pi zeta / sqrt(1 - zeta^2)) = 1.163, final value 1.
        LineDataSet set = ((LineChart) c.findViewById(R.id.linechart1)).getData().getDataSets().get(0);
        float peak = 0;
        for (int i = 0; i < set.getEntryCount(); i++) peak = Math.max(peak, set.getEntryForIndex(i).getY());
        assertEquals(1.163, peak, 0.003);
        assertEquals(1.0, set.getEntryForIndex(set.getEntryCount() - 1).getY(), 0.002);
    }

    @Test
    public void theLastPointLiesAtTheRangeMaximum() {
        Activity_2nd_order_system s = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) s.findViewById(R.id.et_numerator)).setText("4");
        ((EditText) s.findViewById(R.id.et_denominator)).setText("1 2 4");
        s.findViewById(R.id.btn_step).performClick();
        Activity_2nd_order_chart c = Robolectric.buildActivity(Activity_2nd_order_chart.class, shadowOf(s).getNextStartedActivity()).setup().get();
        c.setRange(new Range(0, 5));
        LineDataSet set = ((LineChart) c.findViewById(R.id.linechart1)).getData().getDataSets().get(0);
        assertEquals(5f, set.getEntryForIndex(set.getEntryCount() - 1).getX(), 1e-5);
    }
}
