package com.norritec.group_basic.act_thermistor_beta;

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
public class Activity_thermistor_betaTest {
    @Test
    public void temperatureGivesResistance() {
        Activity_thermistor_beta a = Robolectric.buildActivity(Activity_thermistor_beta.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.thermistor_beta_model), a.getSupportActionBar().getTitle().toString());
        ((ViewGroup) a.findViewById(R.id.ll_values)).getChildAt(3).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("0");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 10 kΩ at 25 °C, B 3950: 10k·exp(3950·(1/273.15 - 1/298.15))
        assertEquals("R = 33.621 k\u03A9", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
