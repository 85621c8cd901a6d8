package com.norritec.group_control.act_1st_order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_1st_order_chartTest {
    private static LineDataSet curve(Activity_1st_order_chart c) {
        return ((LineChart) c.findViewById(R.id.linechart1)).getData().getDataSets().get(0);
    }

    @Test
    public void stepResponseOverFiveTimeConstantsAndNewRange() {
        Activity_1st_order_system s = Robolectric.buildActivity(Activity_1st_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) s.findViewById(R.id.et_numerator)).setText("2");
        ((EditText) s.findViewById(R.id.et_denominator)).setText("1 4");
        s.findViewById(R.id.btn_step).performClick();
        Intent chartIntent = shadowOf(s).getNextStartedActivity();
        Activity_1st_order_chart c = Robolectric.buildActivity(Activity_1st_order_chart.class, chartIntent).setup().get();

        // 2 / (s + 4): tau = 0.25 s, 50 steps of 0.025 s; at t = tau the output is 0.5 (1 - 1/e).
        LineDataSet set = curve(c);
        assertEquals(0.25f, set.getEntryForIndex(10).getX(), 1e-5);
        assertEquals(0.5 * (1 - Math.exp(-1)), set.getEntryForIndex(10).getY(), 1e-5);

        shadowOf(c).clickMenuItem(R.id.menu_range);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_min)).setText("0");
        ((EditText) dlg.findViewById(R.id.et_max)).setText("5");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.1f, curve(c).getEntryForIndex(1).getX(), 1e-5);
    }
}
