package com.norritec.group_basic.act_ohm_complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_ohm_complexTest {
    private Activity_ohm_complex start() {
        return Robolectric.buildActivity(Activity_ohm_complex.class, new Intent().putExtra("groupIdx", 3)).setup().get();
    }

    private void enter(Activity_ohm_complex a, int id, String re, String im) {
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input_re)).setText(re);
        ((EditText) d.findViewById(R.id.et_input_im)).setText(im);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void impedanceGivesCurrentAndPowers() {
        Activity_ohm_complex a = start();
        assertEquals(a.getString(R.string.ohms_law_complex), a.getSupportActionBar().getTitle().toString());
        enter(a, R.id.btn_impedance, "6", "8");
        // I = 10 / (6 + 8j) = 0.6 - 0.8j; P = 100/100 · 6 W, Q = 8 VAR
        assertEquals("I = 0.600   -0.800 j A", ((Button) a.findViewById(R.id.btn_current)).getText().toString());
        String result = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.contains("6.00 W") && result.contains("8.00 W VAR") && result.contains(a.getString(R.string.inductive)));
    }

    @Test
    public void currentGivesVoltage() {
        Activity_ohm_complex a = start();
        enter(a, R.id.btn_current, "2", "0");
        // V = 2 · (3 + 4j)
        assertEquals("V = 6.000 + 8.000 j V", ((Button) a.findViewById(R.id.btn_voltage)).getText().toString());
    }

    @Test
    public void capacitiveLoadIsNamed() {
        Activity_ohm_complex a = start();
        enter(a, R.id.btn_impedance, "3", "-4");
        String result = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.endsWith(a.getString(R.string.capacitive)));
    }
}
