package com.norritec.group_digital_tool.act_die_per_wafer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_die_per_waferTest {
    @Test
    public void waferGivesGrossAndGoodDies() {
        Activity_die_per_wafer a = Robolectric.buildActivity(Activity_die_per_wafer.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) a.findViewById(R.id.et_wafer_diameter)).setText("200");
        a.findViewById(R.id.btn_calculate).performClick();
        // d = 194 mm, S = 10.1 x 10.1 mm: pi d^2 / 4S - pi d / sqrt(2S) = 289.8 - 42.7
        assertEquals("Dies per wafer = 247\nGood dies = 197 (80%)", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void unreadableFieldCountsAsOne() {
        Activity_die_per_wafer a = Robolectric.buildActivity(Activity_die_per_wafer.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) a.findViewById(R.id.et_die_width)).setText("x");
        ((EditText) a.findViewById(R.id.et_die_height)).setText("1");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("1.0", a.calculator.getDieWidthText());
        assertEquals(55510, a.calculator.result);
    }
}
