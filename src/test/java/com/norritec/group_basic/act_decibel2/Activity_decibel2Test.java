package com.norritec.group_basic.act_decibel2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_decibel2Test {
    private Activity_decibel2 open() {
        return Robolectric.buildActivity(Activity_decibel2.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(Activity_decibel2 a, int button, String text) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        if (button == R.id.button4) ((Spinner) d.findViewById(R.id.spinner_voltage)).setSelection(0); // V
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_decibel2 a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void powerGivesDbmAndDbw() {
        Activity_decibel2 a = open();
        enter(a, R.id.button1, "2");
        assertEquals("dBm\r\n33.010", text(a, R.id.button2));
        assertEquals("dBW\r\n3.010", text(a, R.id.button3));
        assertEquals(false, ((Button) a.findViewById(R.id.button2)).isAllCaps()); // mW stays mW
    }

    @Test
    public void voltageGivesDbvAndDbuv() {
        Activity_decibel2 a = open();
        enter(a, R.id.button4, "1"); // 1 V
        assertEquals("dBV\r\n0", text(a, R.id.button5));
        assertEquals("dBuV\r\n120.000", text(a, R.id.button6));
    }

    @Test
    public void resistanceRecomputesTheChosenLevel() {
        Activity_decibel2 a = open();
        enter(a, R.id.button7, "600");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick(); // dBm
        shadowOf(Looper.getMainLooper()).idle();
        // P = V² / R with 80 dBµV (10 mV) across 600 Ω
        assertEquals("dBm\r\n-37.782", text(a, R.id.button8));
        assertEquals("dBuV\r\n80.000", text(a, R.id.button9));
    }
}
