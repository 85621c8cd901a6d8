package com.norritec.group_basic.act_bat_capacity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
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
public class Activity_bat_capacityTest {
    private Activity_bat_capacity open() {
        return Robolectric.buildActivity(Activity_bat_capacity.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_bat_capacity a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newCapacityRecomputesTheChosenValue() {
        Activity_bat_capacity a = open();
        a.findViewById(R.id.btn_mah).performClick();
        enter("2000");
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btn1).performClick(); // Wh
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000.000 mAh", text(a, R.id.btn_mah));
        assertEquals("7.400 Wh", text(a, R.id.btn_wh));
    }

    @Test
    public void cancelledChoiceKeepsTheLabels() {
        Activity_bat_capacity a = open();
        a.findViewById(R.id.btn_volt).performClick();
        enter("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("250.000 mAh", text(a, R.id.btn_mah));
        assertEquals("0.925 Wh", text(a, R.id.btn_wh));
    }
}
