package com.norritec.group_basic.act_cir_loop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_cir_loopTest {
    @Test
    public void loopWithThickerWire() {
        Activity_cir_loop a = Robolectric.buildActivity(Activity_cir_loop.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_wire_dia).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // L = µ0 µr · D/2 · (ln(8D/d) - 2), D = 10 mm, d = 2 mm, µr = 1.1
        assertEquals("Inductance = 1.167e-08 H", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
