package com.norritec.group_basic.act_single_wire_ind;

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
public class Activity_single_wire_indTest {
    @Test
    public void lengthGivesInductance() {
        Activity_single_wire_ind a = Robolectric.buildActivity(Activity_single_wire_ind.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_length).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("100");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 2 · 100 cm · (ln(4 · 100 / 0.1) - 0.75) nH
        assertEquals("Inductance = 1.509 uH", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
