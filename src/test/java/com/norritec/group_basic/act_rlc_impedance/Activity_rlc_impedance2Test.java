package com.norritec.group_basic.act_rlc_impedance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Activity_rlc_impedance2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** RLC impedance: a fixed circuit at a frequency, a free expression, and the free version's limit. */
@RunWith(RobolectricTestRunner.class)
public class Activity_rlc_impedance2Test {
    private static Activity_rlc_impedance2 start() {
        return Robolectric.buildActivity(Activity_rlc_impedance2.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    private static void ok(String value) {
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        if (value != null) ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void seriesRcAtTenKilohertz() {
        Activity_rlc_impedance2 a = start();
        a.findViewById(R.id.btn_calculate).performClick();
        // the frequency dialog opens with 10 kHz
        ok(null);
        // 470 Ω, 4.7 µF: Xc = 1 / (2π · 10 kHz · 4.7 µF) = 3.386 Ω
        assertTrue(message(), message().contains("Z = 470.000   -3.386 j Ω"));
    }

    @Test
    public void aLoneResistorIsItsOwnImpedance() {
        Activity_rlc_impedance2 a = start();
        ((Spinner) a.findViewById(R.id.spinner_rlc)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_ac).performClick();
        a.findViewById(R.id.btn_res).performClick();
        ok("220");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message(), message().contains("Z = 220.000 Ω"));
    }

    @Test
    public void aTrailingOperatorIsAParseError() {
        Activity_rlc_impedance2 a = start();
        ((Spinner) a.findViewById(R.id.spinner_rlc)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_ac).performClick();
        a.findViewById(R.id.btn_res).performClick();
        ok("220");
        a.findViewById(R.id.btn_ser).performClick();
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.error_in_parsing_expression), message());
    }

    @Test
    public void theFreeVersionTakesThreeComponents() {
        Activity_rlc_impedance2 a = start();
        ((Spinner) a.findViewById(R.id.spinner_rlc)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        String before = ((TextView) a.findViewById(R.id.tv_expression)).getText().toString();
        a.findViewById(R.id.btn_res).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ((TextView) a.findViewById(R.id.tv_expression)).getText().toString());
    }

    @Test
    public void theFreeVersionShowsItsNoticeInsteadOfThePlot() {
        Activity_rlc_impedance2 a = start();
        a.openPlot();
        assertEquals(com.norritec.activity.Activity_image_lite.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
