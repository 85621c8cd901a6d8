package com.norritec.common_rlc_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.aldador.R;
import com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_res.Activity_eq_res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_rlc_freq_plot2Test {
    private static LineDataSet curve(Activity a) {
        return ((LineChart) a.findViewById(R.id.linechart)).getData().getDataSets().get(0);
    }

    @Test
    public void sweepsTheModelAndReturnsItsSettings() {
        Activity_eq_res eq = Robolectric.buildActivity(Activity_eq_res.class).setup().get();
        eq.findViewById(R.id.btn_chart).performClick();
        Activity_rlc_freq_plot2 a = Robolectric.buildActivity(Activity_rlc_freq_plot2.class,
                shadowOf(eq).getNextStartedActivity()).setup().get();

        // log sweep from 10 Hz: x is the exponent; at 10 Hz the model is its 4.7 kohm resistor
        assertEquals(1f, curve(a).getEntryForIndex(0).getX(), 1e-5);
        assertEquals(4700, curve(a).getEntryForIndex(0).getY(), 0.5);

        a.findViewById(R.id.btn_freq_range).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        dlg.findViewById(R.id.rad_y_db).performClick();
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 20 log10(4700) = 73.44 dB
        assertEquals(73.44, curve(a).getEntryForIndex(0).getY(), 0.01);

        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getExtras().getSerializable("FreqRangePlot2") instanceof FreqRangeSettings);
    }

    private static Activity_rlc_freq_plot2 open(double fL, double fH, boolean log) {
        Activity_eq_res eq = Robolectric.buildActivity(Activity_eq_res.class).setup().get();
        eq.findViewById(R.id.btn_chart).performClick();
        Intent i = shadowOf(eq).getNextStartedActivity();
        app.freq.FrequencyRange r = new app.freq.FrequencyRange();
        r.set(fL, fH, 100, log);
        i.putExtra("FreqRangePlot2", new FreqRangeSettings(r, plot.PlotMode.PLOT_LINEAR, 20));
        return Robolectric.buildActivity(Activity_rlc_freq_plot2.class, i).setup().get();
    }

    @Test
    public void logSweepBelowOneHertzEndsAtOneHertz() {
        Activity_rlc_freq_plot2 a = open(0.01, 0.5, true);
        a.getOnBackPressedDispatcher().onBackPressed();
        FreqRangeSettings s = (FreqRangeSettings) shadowOf(a).getResultIntent().getExtras().getSerializable("FreqRangePlot2");
        assertEquals(1.0, s.range.fH, 1e-12);
    }

    @Test
    public void linearSettingsFromZeroOpenAsLinearSweep() {
        Activity_rlc_freq_plot2 a = open(0, 1000, false);
        assertEquals(0f, curve(a).getEntryForIndex(0).getX(), 1e-5);
        assertEquals(10f, curve(a).getEntryForIndex(1).getX(), 1e-5);
    }
}
