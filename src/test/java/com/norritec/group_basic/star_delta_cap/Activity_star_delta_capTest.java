package com.norritec.group_basic.star_delta_cap;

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
public class Activity_star_delta_capTest {
    @Test
    public void deltaCapacitorGivesStar() {
        Activity_star_delta_cap a = Robolectric.buildActivity(Activity_star_delta_cap.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.Δ_Y_conversion_capacitor), a.getSupportActionBar().getTitle().toString());
        a.findViewById(R.id.btn_delta_a).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("20");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 20·10 + 20·10 + 10·10 = 500 nF²; C1 = 500/20, C2 = 500/10
        assertEquals("C1 = 25.00 nF", ((Button) a.findViewById(R.id.btn_star_a)).getText().toString());
        assertEquals("C2 = 50.00 nF", ((Button) a.findViewById(R.id.btn_star_b)).getText().toString());
    }
}
