package com.norritec.group_resource.pinout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pinouts: a row opens its page in Activity_html. */
@RunWith(RobolectricTestRunner.class)
public class Activity_pinout_mainTest {
    @Test
    public void rowOpensItsPage() {
        Activity_pinout_main a = Robolectric.buildActivity(Activity_pinout_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(35, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_html.class.getName(), started.getComponent().getClassName());
        assertEquals("Arduino UNO", started.getStringExtra("TITLE"));
        assertEquals("pinout/arduino_uno.html", started.getStringExtra("ASSET_HTML"));
    }
}
