package com.norritec.group_basic.act_temp_cal;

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
public class Activity_temp_calTest {
    @Test
    public void fahrenheitGivesCelsiusAndKelvin() {
        Activity_temp_cal a = Robolectric.buildActivity(Activity_temp_cal.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        assertEquals("Temperature", a.getSupportActionBar().getTitle().toString());
        a.findViewById(R.id.btn_f).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("212");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.0 °C", ((Button) a.findViewById(R.id.btn_c)).getText().toString());
        assertEquals("373.2 K", ((Button) a.findViewById(R.id.btn_k)).getText().toString());
    }
}
