package com.norritec.group_basic.act_temp_coe;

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
public class Activity_temp_coeTest {
    private String enter(int id, String text) {
        Activity_temp_coe a = Robolectric.buildActivity(Activity_temp_coe.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.temp_coe_of_r), a.getSupportActionBar().getTitle().toString());
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void coefficientGivesResistanceAtBothTemperatures() {
        // 100 Ω, 200 ppm/°C, 25 °C: at -40 °C 100·(1 - 0.0002·65), at 125 °C 100·(1 + 0.0002·100)
        assertEquals("R (-40.0 °C) = 98.700 Ω\r\nR (125.0 °C) = 102.000 Ω", enter(R.id.btn_temp_coef, "200"));
    }

    @Test
    public void resistanceScalesBothResults() {
        assertEquals("R (-40.0 °C) = 993.500 Ω\r\nR (125.0 °C) = 1.010 kΩ", enter(R.id.btn_resistance, "1000"));
    }
}
