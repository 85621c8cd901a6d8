package com.norritec.group_basic.act_range_cal;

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

@RunWith(RobolectricTestRunner.class)
public class Activity_range_calTest {
    private void enter(Activity_range_cal a, int button, String text) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_range_cal a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mapsEitherValueOntoTheOtherRange() {
        Activity_range_cal a = Robolectric.buildActivity(Activity_range_cal.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        // 0–5 V onto 4–20 mA: 2.5 V gives 12 mA
        assertEquals("Value\r\n12.000", text(a, R.id.btn2_value));
        enter(a, R.id.btn2_value, "8");
        assertEquals("Value\r\n1.250", text(a, R.id.btn1_value));
        enter(a, R.id.btn1_max, "10");
        assertEquals("Value\r\n6.000", text(a, R.id.btn2_value));
    }
}
