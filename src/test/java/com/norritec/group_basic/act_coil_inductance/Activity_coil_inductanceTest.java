package com.norritec.group_basic.act_coil_inductance;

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
public class Activity_coil_inductanceTest {
    private Activity_coil_inductance open() {
        return Robolectric.buildActivity(Activity_coil_inductance.class, new Intent().putExtra("groupIdx", 7)).setup().get();
    }

    private String text(Activity_coil_inductance a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void turnsGiveInductance() {
        Activity_coil_inductance a = open();
        a.findViewById(R.id.btn_turns).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("40");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // µ0 · 40² · π (5 mm)² / 20 mm
        assertEquals("Inductance\r\n7.896 uH", text(a, R.id.btn_inductance));
    }

    @Test
    public void inductanceSolvesForTheChosenTurns() {
        Activity_coil_inductance a = open();
        a.findViewById(R.id.btn_inductance).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("7.896");
        ((Spinner) d.findViewById(R.id.spinner_ind)).setSelection(2); // µH
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn3).performClick(); // turns
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Turns\r\n40.00", text(a, R.id.btn_turns));
    }
}
