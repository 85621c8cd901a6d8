package com.norritec.group_basic.act_res_color_code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_res_color_codeTest {
    private ActivityController<Activity_res_color_code> open() {
        ActivityController<Activity_res_color_code> c = Robolectric.buildActivity(Activity_res_color_code.class, new Intent().putExtra("groupIdx", 6)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private String value(Activity_res_color_code a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void bandsGiveTheResistance() {
        Activity_res_color_code a = open().get();
        assertEquals("Resistor Color Code", a.getSupportActionBar().getTitle().toString());
        assertEquals("4.700 k\u03a9 \u00b15%", value(a)); // yellow violet red gold
        ((Spinner) a.findViewById(R.id.spinner_band)).setSelection(3); // 6 bands
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_band6).getVisibility());
        ((Spinner) a.findViewById(R.id.spinner3)).setSelection(5); // green: 475
        ((Spinner) a.findViewById(R.id.spinner4)).setSelection(1); // ×10
        assertEquals("4.750 k\u03a9 \u00b15% 100 ppm/K", value(a));
    }

    @Test
    public void threeBandsHideBandsAndAreKept() {
        ActivityController<Activity_res_color_code> c = open();
        Activity_res_color_code a = c.get();
        ((Spinner) a.findViewById(R.id.spinner_band)).setSelection(0);
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(1);
        String shown = value(a);
        assertEquals("1.700 k\u03a9 \u00b120%", shown); // brown violet red
        assertEquals(View.GONE, a.findViewById(R.id.ll_band5).getVisibility());
        c.pause().stop().destroy();
        Activity_res_color_code again = open().get();
        ((Spinner) again.findViewById(R.id.spinner_band)).setSelection(0);
        assertEquals(shown, value(again));
    }
}
