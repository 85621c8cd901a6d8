package com.norritec.group_basic.obvivo.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_rc_time_tabTest {
    private Activity_rc_time_tab start() {
        Activity_rc_time_tab a = Robolectric.buildActivity(Activity_rc_time_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void resistanceAndCapacitanceGiveTimeConstant() {
        Activity_rc_time_tab a = start();
        assertEquals(a.getString(R.string.rc_time_constant), a.getSupportActionBar().getTitle().toString());
        ((EditText) a.findViewById(R.id.et_R)).setText("22");
        ((SeekBar) a.findViewById(R.id.seekBar_pc)).setProgress(6321);
        a.findViewById(R.id.btn_calculate).performClick();
        // 22 kΩ · 0.1 µF = 2.2 ms; 63.21 % is reached after 1 RC
        assertEquals(a.getString(R.string.time_constant) + " \u03C4 = 2.200 ms", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(a.getString(R.string.time) + " t = 1.00 RC = 2.200 ms", ((TextView) a.findViewById(R.id.tv_timeconstant)).getText().toString());
    }

    @Test
    public void zeroResistanceShowsNothing() {
        Activity_rc_time_tab a = start();
        ((EditText) a.findViewById(R.id.et_R)).setText("0");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }
}
