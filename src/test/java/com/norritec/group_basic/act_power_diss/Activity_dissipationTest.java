package com.norritec.group_basic.act_power_diss;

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
public class Activity_dissipationTest {
    @Test
    public void powerGivesJunctionTemperature() {
        Activity_dissipation a = Robolectric.buildActivity(Activity_dissipation.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.power_dissipation), a.getSupportActionBar().getTitle().toString());
        ((ViewGroup) a.findViewById(R.id.ll_values)).getChildAt(0).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("20");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 25 °C + 20 W · (1.5 + 0.5 + 4) °C/W
        assertEquals(String.format("Tj = %.2f \u00B0C", 145.0), ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
