package com.norritec.group_basic.act_ind_color_code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_ind_color_codeTest {
    private ActivityController<Activity_ind_color_code> open() {
        return Robolectric.buildActivity(Activity_ind_color_code.class, new Intent().putExtra("groupIdx", 6)).setup();
    }

    @Test
    public void bandsGiveTheInductanceAndAreKept() {
        ActivityController<Activity_ind_color_code> c = open();
        Activity_ind_color_code a = c.get();
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(4);
        ((Spinner) a.findViewById(R.id.spinner2)).setSelection(7);
        ((Spinner) a.findViewById(R.id.spinner3)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) a.findViewById(R.id.tv_value)).getText().toString();
        // yellow, violet, brown: 47 · 10 µH
        assertEquals("470 uH ±20%", shown);
        c.pause().stop().destroy();
        Activity_ind_color_code again = open().get();
        assertEquals(shown, ((TextView) again.findViewById(R.id.tv_value)).getText().toString());
    }
}
