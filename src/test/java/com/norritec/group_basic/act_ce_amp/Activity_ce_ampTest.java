package com.norritec.group_basic.act_ce_amp;

import static org.junit.Assert.assertEquals;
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
public class Activity_ce_ampTest {
    private Activity_ce_amp open() {
        return Robolectric.buildActivity(Activity_ce_amp.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(Activity_ce_amp a, int button, String text) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatesTheBias() {
        Activity_ce_amp a = open();
        enter(a, R.id.btn_beta, "200");
        a.findViewById(R.id.btn_cal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ib = (Vth - Vbe) / (Rth + β Re) = (1.2 - 0.6) V / (900 Ω + 200 · 100 Ω)
        assertEquals("Region : Active\nVc = 6.258 V\nVe = 574.163 mV\nVb = 1.174 V\nIc = 5.742 mA\nIb = 28.708 uA\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void negativeResistanceIsRefused() {
        Activity_ce_amp a = open();
        String before = ((Button) a.findViewById(R.id.btn_r1)).getText().toString();
        enter(a, R.id.btn_r1, "-5");
        assertEquals("The value is negative error !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, ((Button) a.findViewById(R.id.btn_r1)).getText().toString());
    }
}
