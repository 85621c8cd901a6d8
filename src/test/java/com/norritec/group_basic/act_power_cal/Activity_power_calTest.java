package com.norritec.group_basic.act_power_cal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_power_calTest {
    @Test
    public void currentGivesPowers() {
        Activity_power_cal a = Robolectric.buildActivity(Activity_power_cal.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.power_calculator), a.getSupportActionBar().getTitle().toString());
        ((ViewGroup) a.findViewById(R.id.ll_values)).getChildAt(1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 230 V · 2 A at power factor 0.8
        assertEquals(String.format("S = %.3f VA\r\nP = %.3f W\r\nQ = %.3f VAR", 460.0, 368.0, 276.0), ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
