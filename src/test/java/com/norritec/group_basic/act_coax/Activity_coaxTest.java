package com.norritec.group_basic.act_coax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_coaxTest {
    private Activity_coax open() {
        return Robolectric.buildActivity(Activity_coax.class, new Intent().putExtra("groupIdx", 7)).setup().get();
    }

    private String text(Activity_coax a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void innerDiameterGivesImpedanceAndCutoff() {
        Activity_coax a = open();
        a.findViewById(R.id.btn_d1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("1");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // D2 = 3 mm, D1 = 1 mm, εr = 2.2: Z0 = 60 / √2.2 · ln 3, fc = 11.8 · 25.4 / (√2.2 · π · 2 mm)
        assertEquals("Impedance\r\n44.441 \u03a9", text(a, R.id.btn_z0));
        assertEquals("Cutoff frequency\r\n32.161 GHz", text(a, R.id.btn_cutoff));
    }

    @Test
    public void delayUnitToggles() {
        Activity_coax a = open();
        a.findViewById(R.id.btn_delay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick(); // ns/inch
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delay\r\n0.126 ns/in", text(a, R.id.btn_delay));
    }
}
