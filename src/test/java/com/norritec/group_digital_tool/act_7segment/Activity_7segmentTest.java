package com.norritec.group_digital_tool.act_7segment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_7segment_adv.Activity_7segment_adv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both 7-segment screens: a digit's codes, and the any-pattern screen in the lite build. */
@RunWith(RobolectricTestRunner.class)
public class Activity_7segmentTest {
    @Test
    public void digitAndDecimalPointGiveBothCodes() {
        Activity_7segment a = Robolectric.buildActivity(Activity_7segment.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((Spinner) a.findViewById(R.id.spinner_num)).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(shown, shown.contains("0x77") && shown.contains("0x88"));
        a.findViewById(R.id.btn_dp).performClick();
        shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(shown, shown.contains("0xF7") && shown.contains("0x08"));
    }

    @Test
    public void anyPatternHidesTheCodesWhenLocked() {
        Activity_7segment_adv a = Robolectric.buildActivity(Activity_7segment_adv.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        a.findViewById(R.id.iv_seg_a).performClick();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(shown, shown.contains("0x??") && !shown.contains("0x1D"));
    }
}
