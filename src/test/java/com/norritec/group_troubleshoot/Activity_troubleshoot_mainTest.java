package com.norritec.group_troubleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Troubleshooting topics: eight rows; a tap goes through the licence gate and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class Activity_troubleshoot_mainTest {
    @Test
    public void listsEightTopicsAndTheGateRefusesATap() {
        Activity_troubleshoot_main a = Robolectric.buildActivity(Activity_troubleshoot_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(8, lv.getCount());
        lv.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
