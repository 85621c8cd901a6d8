package com.norritec.group_basic.star_delta_res;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_star_delta_resTest {
    private Activity_star_delta_res start() {
        return Robolectric.buildActivity(Activity_star_delta_res.class, new Intent().putExtra("groupIdx", 3)).setup().get();
    }

    private void enter(Activity_star_delta_res a, int id, String text) {
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_star_delta_res a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void deltaValueGivesStar() {
        Activity_star_delta_res a = start();
        assertEquals(a.getString(R.string.Δ_Y_conversion_resistor), a.getSupportActionBar().getTitle().toString());
        enter(a, R.id.btn_delta_a, "60");
        assertEquals("R1 = 7.50 \u03A9", text(a, R.id.btn_star_a));
        assertEquals("R2 = 15.00 \u03A9", text(a, R.id.btn_star_b));
    }

    @Test
    public void starValueGivesDelta() {
        Activity_star_delta_res a = start();
        enter(a, R.id.btn_star_a, "20");
        // 20·10 + 20·10 + 10·10 = 500; Ra = 500/20, Rb = 500/10
        assertEquals("Ra = 25.00 \u03A9", text(a, R.id.btn_delta_a));
        assertEquals("Rb = 50.00 \u03A9", text(a, R.id.btn_delta_b));
    }

    @Test
    public void textThatIsNoNumberKeepsTheValue() {
        Activity_star_delta_res a = start();
        enter(a, R.id.btn_delta_a, "abc");
        assertEquals("Ra = 30.00 \u03A9", text(a, R.id.btn_delta_a));
        assertEquals("R1 = 10.00 \u03A9", text(a, R.id.btn_star_a));
    }

    @Test
    public void eachGroupIsHeadedDeltaOrStar() {
        Activity_star_delta_res a = start();
        ViewGroup column = (ViewGroup) a.findViewById(R.id.btn_delta_a).getParent();
        // the Δ heading, Ra Rb Rc, the Y heading, R1 R2 R3
        int[] order = {R.id.tv_delta_head, R.id.btn_delta_a, R.id.btn_delta_b, R.id.btn_delta_c,
                R.id.tv_star_head, R.id.btn_star_a, R.id.btn_star_b, R.id.btn_star_c};
        for (int i = 0; i < order.length; i++) assertEquals(order[i], column.getChildAt(i).getId());
        assertEquals("Δ (delta)", ((TextView) a.findViewById(R.id.tv_delta_head)).getText().toString());
        assertEquals("Y (star)", ((TextView) a.findViewById(R.id.tv_star_head)).getText().toString());
    }
}
