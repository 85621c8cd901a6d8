package com.norritec.group_control.act_bode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_bode_plotTest {
    @Test
    public void thePhaseButtonOpensThePhasePlot() {
        Activity_bode_main m = Robolectric.buildActivity(Activity_bode_main.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) m.findViewById(R.id.et_numerator)).setText("1");
        ((EditText) m.findViewById(R.id.et_denominator)).setText("1 100");
        m.findViewById(R.id.btn_cal).performClick();
        Activity_bode_plot p = Robolectric.buildActivity(Activity_bode_plot.class, shadowOf(m).getNextStartedActivity()).setup().get();
        p.findViewById(R.id.btn_phase).performClick();
        Activity_bode_full a = Robolectric.buildActivity(Activity_bode_full.class, shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals(a.getString(R.string.phase), a.getTitle().toString());
        // H(s) = 1 / (s + 100) at 10 Hz: -atan(62.83 / 100) = -32.14°
        float y = ((LineChart) a.findViewById(R.id.linechart1)).getData().getDataSets().get(0).getEntryForIndex(0).getY();
        assertEquals(-32.14, y, 0.01);
    }
}
