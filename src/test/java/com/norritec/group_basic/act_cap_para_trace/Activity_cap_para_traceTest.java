package com.norritec.group_basic.act_cap_para_trace;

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
public class Activity_cap_para_traceTest {
    @Test
    public void widerSeparation() {
        Activity_cap_para_trace a = Robolectric.buildActivity(Activity_cap_para_trace.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_separation).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("0.5");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // C = ε0 εr · w · L / d: 3 µm · 15.24 mm · 4.7 / 0.5 mm
        assertEquals("Capacitance : 0.004 pF", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
