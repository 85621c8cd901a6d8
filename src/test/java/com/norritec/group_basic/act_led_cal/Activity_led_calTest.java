package com.norritec.group_basic.act_led_cal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_led_calTest {
    private Activity_led_cal open() {
        Activity_led_cal a = Robolectric.buildActivity(Activity_led_cal.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void enter(Activity_led_cal a, int button, String text) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_led_cal a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void resistorForSeriesAndParallelLeds() {
        Activity_led_cal a = open();
        // two red LEDs (2 V, 20 mA) in series on 5 V
        assertEquals("R\r\n50.000 \u03a9", text(a, R.id.btn_res)); // (5 - 2 · 2) V / 20 mA
        ((RadioButton) a.findViewById(R.id.rad_parallel)).setChecked(true);
        assertEquals("R\r\n75.000 \u03a9", text(a, R.id.btn_res)); // (5 - 2) V / 40 mA
        assertEquals("Total current = 40.000 mA\r\nI LED = 20.000 mA\r\n"
                + "Power R = 120.000 mW\r\nPower LED = 40.000 mW\r\n", text(a, R.id.tv_result));
    }

    @Test
    public void resistorGivesCurrent() {
        Activity_led_cal a = open();
        enter(a, R.id.btn_res, "100");
        assertEquals("If\r\n10.000 mA", text(a, R.id.btn_if));
    }

    @Test
    public void zeroLedsAreIgnored() {
        Activity_led_cal a = open();
        enter(a, R.id.btn_num_led, "0");
        assertEquals("Number of LEDs\r\n2", ((Button) a.findViewById(R.id.btn_num_led)).getText().toString());
    }
}
