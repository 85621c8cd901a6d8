package com.norritec.group_telvanex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Soft copies: the store answers unpaid, nothing is bought and no purchase screen opens. */
@RunWith(RobolectricTestRunner.class)
public class Activity_telvanex_mainTest {
    @Test
    public void unpaidAnswerLeavesEveryProductUnbought() {
        Activity_telvanex_main a = Robolectric.buildActivity(Activity_telvanex_main.class).setup().get();
        a.onItemSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < a.items.size(); i++) assertFalse(a.items.get(i).detail.owned);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
