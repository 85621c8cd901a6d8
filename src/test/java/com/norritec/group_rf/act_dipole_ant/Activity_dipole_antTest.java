package com.norritec.group_rf.act_dipole_ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class Activity_dipole_antTest {
    @Test
    public void lengthFollowsTheTypedFrequency() {
        Activity_dipole_ant a = Robolectric.buildActivity(Activity_dipole_ant.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText("146");
        assertEquals("Length\r\n3.21 feet\r\n97.70 cm\r\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        ((EditText) a.findViewById(R.id.et_input)).setText("0");
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().endsWith("---"));
    }
}
