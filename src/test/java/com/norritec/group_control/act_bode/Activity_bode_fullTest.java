package com.norritec.group_control.act_bode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_bode_fullTest {
    private static Entry first(Activity_bode_full a) {
        return ((LineChart) a.findViewById(R.id.linechart1)).getData().getDataSets().get(0).getEntryForIndex(0);
    }

    @Test
    public void magnitudeOfAFirstOrderLowPassInHzAndRadPerS() {
        Activity_bode_main m = Robolectric.buildActivity(Activity_bode_main.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) m.findViewById(R.id.et_numerator)).setText("1");
        ((EditText) m.findViewById(R.id.et_denominator)).setText("1 100");
        m.findViewById(R.id.btn_cal).performClick();
        Activity_bode_plot p = Robolectric.buildActivity(Activity_bode_plot.class, shadowOf(m).getNextStartedActivity()).setup().get();
        p.findViewById(R.id.btn_magnitude).performClick();
        Activity_bode_full a = Robolectric.buildActivity(Activity_bode_full.class, shadowOf(p).getNextStartedActivity()).setup().get();

        // H(s) = 1 / (s + 100) from 10 Hz: w = 62.83 rad/s gives -20 log10(118.1) = -41.45 dB
        assertEquals(1f, first(a).getX(), 1e-5);
        assertEquals(-41.45, first(a).getY(), 0.01);
        a.findViewById(R.id.rad_rad).performClick();
        // read as 10 rad/s: -20 log10(100.5) = -40.04 dB
        assertEquals(-40.04, first(a).getY(), 0.01);
    }
}
