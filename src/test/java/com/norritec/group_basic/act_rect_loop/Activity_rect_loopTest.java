package com.norritec.group_basic.act_rect_loop;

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
public class Activity_rect_loopTest {
    @Test
    public void widerLoop() {
        Activity_rect_loop a = Robolectric.buildActivity(Activity_rect_loop.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_width).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("50");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Inductance = 1.997e-08 H", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
