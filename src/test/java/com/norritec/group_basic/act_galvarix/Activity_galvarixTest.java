package com.norritec.group_basic.act_galvarix;

import static org.junit.Assert.assertEquals;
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
public class Activity_galvarixTest {
    private Activity_galvarix open() {
        Activity_galvarix a = Robolectric.buildActivity(Activity_galvarix.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private AlertDialog enter(Activity_galvarix a, int button, String text) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(Activity_galvarix a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void invertingAmplifierSolvesVout() {
        Activity_galvarix a = open();
        a.findViewById(R.id.btn_rf).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("20");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(1); // kΩ
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) choice.findViewById(R.id.rad_cal_vo)).setChecked(true);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gain\r\n-2.000000", text(a, R.id.btn_gain)); // -Rf / R1 with R1 = 10 kΩ
        assertEquals("Vo\r\n-4.000 V", text(a, R.id.btn_vout));
    }

    @Test
    public void positiveGainOfAnInvertingAmplifierIsRefused() {
        Activity_galvarix a = open();
        String before = text(a, R.id.btn_gain);
        AlertDialog message = enter(a, R.id.btn_gain, "5");
        assertEquals("Gain should be negative", shadowOf(message).getMessage().toString());
        assertEquals(before, text(a, R.id.btn_gain));
    }
}
