package com.norritec.group_basic.act_lc_balun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_lc_balunTest {
    private Activity_lc_balun open() {
        return Robolectric.buildActivity(Activity_lc_balun.class, new Intent().putExtra("groupIdx", 7)).setup().get();
    }

    private void enter(Activity_lc_balun a, int button, String text, int unit) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(unit);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_lc_balun a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void impedancesGiveLAndC() {
        Activity_lc_balun a = open();
        assertFalse(a.findViewById(R.id.btn_ind).isEnabled());
        enter(a, R.id.btn_z2, "200", 0);
        // ωL = 1 / ωC = √(50 Ω · 200 Ω) at 1 GHz
        assertEquals("Inductor\r\n15.915 nH", text(a, R.id.btn_ind));
        assertEquals("Capacitor\r\n1.592 pF", text(a, R.id.btn_cap));
    }

    @Test
    public void lAndCGiveTheFrequency() {
        Activity_lc_balun a = open();
        ((RadioButton) a.findViewById(R.id.rad_freq)).setChecked(true);
        enter(a, R.id.btn_cap, "10", 0); // pF
        assertEquals("Frequency\r\n509.803 MHz", text(a, R.id.btn_freq)); // 1 / 2π√(9.746 nH · 10 pF)
    }
}
