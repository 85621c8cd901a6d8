package com.norritec.group_basic.star_delta_complex;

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
public class Activity_star_delta_complexTest {
    private Activity_star_delta_complex enter(int id, String re, String im) {
        Activity_star_delta_complex a = Robolectric.buildActivity(Activity_star_delta_complex.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input_re)).setText(re);
        ((EditText) d.findViewById(R.id.et_input_im)).setText(im);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String text(Activity_star_delta_complex a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void equalDeltaGivesAThirdInStar() {
        Activity_star_delta_complex a = enter(R.id.btn_delta_a, "30", "30");
        assertEquals(a.getString(R.string.Δ_Y_conversion_COMPLEX), a.getSupportActionBar().getTitle().toString());
        assertEquals("Z1 = " + String.format("%.3f + %.3f j", 10.0, 10.0) + " Ω", text(a, R.id.btn_star_a));
    }

    @Test
    public void starValueGivesDelta() {
        // star 20j, 10+10j, 10+10j: Z1Z2 + Z2Z3 + Z3Z1 = 2·(-200 + 200j) + 200j = -400 + 600j
        Activity_star_delta_complex a = enter(R.id.btn_star_a, "0", "20");
        assertEquals("Za = " + String.format("%.3f + %.3f j", 30.0, 20.0) + " Ω", text(a, R.id.btn_delta_a));
        assertEquals("Zb = " + String.format("%.3f + %.3f j", 10.0, 50.0) + " Ω", text(a, R.id.btn_delta_b));
    }
}
