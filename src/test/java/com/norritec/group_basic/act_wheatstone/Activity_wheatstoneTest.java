package com.norritec.group_basic.act_wheatstone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_wheatstoneTest {
    private String enterR1(String text, int unit) {
        Activity_wheatstone a = Robolectric.buildActivity(Activity_wheatstone.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_r1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(unit);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void computesRxFromTheEnteredR1() {
        // Rx = R2 · R3 / R1 = 15 kΩ · 18 kΩ / 20 kΩ
        assertEquals("Rx = 13.500 k\u03a9", enterR1("20", 1));
    }

    @Test
    public void textThatIsNoNumberKeepsR1() {
        assertEquals("Rx = 27.000 k\u03a9", enterR1("abc", 2));
    }
}
