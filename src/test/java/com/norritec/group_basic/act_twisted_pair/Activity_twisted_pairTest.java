package com.norritec.group_basic.act_twisted_pair;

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
public class Activity_twisted_pairTest {
    @Test
    public void separationGivesImpedance() {
        Activity_twisted_pair a = Robolectric.buildActivity(Activity_twisted_pair.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_separation).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Z0 = 120 / √2.2 · ln(2 · 2 mm / 0.8 mm)
        assertEquals("Impedance\r\n130.210 \u03a9", ((Button) a.findViewById(R.id.btn_z0)).getText().toString());
    }
}
