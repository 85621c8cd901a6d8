package com.norritec.group_basic.act_rlc_impedance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Resistor;
import com.norritec.group_basic.act_rlc_impedance.plot.Activity_rlc_freq_plot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Frequency plot of an RLC expression: log and linear sweeps, and an expression that does not evaluate. */
@RunWith(RobolectricTestRunner.class)
public class Activity_rlc_freq_plotTest {
    private static Activity_rlc_freq_plot plot(Expression e) {
        return Robolectric.buildActivity(Activity_rlc_freq_plot.class, new Intent().putExtra("expression", e)).setup().get();
    }

    private static DataSet points(Activity_rlc_freq_plot a) {
        return ((LineChart) a.findViewById(R.id.linechart)).getData().getDataSets().get(0);
    }

    @Test
    public void seriesRcFallsToTheResistanceOverTheSweep() {
        Expression rc = Expression.get_expression(0, new Resistor(470), new Inductor(5.6e-5, 1e3), new Capacitor(4.7e-6, 1e3));
        Activity_rlc_freq_plot a = plot(rc);
        DataSet s = points(a);
        // log sweep from 10 Hz (x = 1): |Z| = |470 - j 3386| Ω
        assertEquals(1, s.getEntryForIndex(0).getX(), 1e-6);
        assertEquals(Math.hypot(470, 1 / (2 * Math.PI * 10 * 4.7e-6)), s.getEntryForIndex(0).getY(), 0.1);
        assertEquals(470, s.getEntryForIndex(s.getEntryCount() - 1).getY(), 0.1);

        a.findViewById(R.id.btn_freq_range).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dlg.findViewById(R.id.rad_linear)).setChecked(true);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // linear sweep: x is the frequency in Hz, from 10 Hz
        assertEquals(10, points(a).getEntryForIndex(0).getX(), 1e-3);
    }

    @Test
    public void anExpressionThatDoesNotEvaluateEndsTheSweep() {
        Expression broken = new Expression();
        broken.add_object("+");
        assertEquals(0, points(plot(broken)).getEntryCount());
    }
}
