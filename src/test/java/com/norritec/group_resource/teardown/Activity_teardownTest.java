package com.norritec.group_resource.teardown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;
import com.norritec.group_resource.teardown.main.Activity_teardown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sections.MenuItem2;

/** Teardowns: seven makers, each opening its own list of videos; a video row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class Activity_teardownTest {
    @Test
    public void makerRowOpensItsList() {
        Activity_teardown a = Robolectric.buildActivity(Activity_teardown.class).setup().get();
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(7, lv.getAdapter().getCount());
        lv.performItemClick(null, 5, 5);
        assertEquals(Activity_teardown_samsung.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMakerListOpensItsVideo() {
        Class<?>[] makers = {Activity_teardown_apple.class, Activity_teardown_microsoft.class,
                Activity_teardown_misc.class, Activity_teardown_nexus.class, Activity_teardown_nokia.class,
                Activity_teardown_samsung.class, Activity_teardown_xiaomi.class};
        for (Class<?> maker : makers) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) maker).setup().get();
            Browser.install(a);
            ListView lv = a.findViewById(R.id.listView1);
            assertTrue(maker.getSimpleName(), lv.getAdapter().getCount() > 0);
            int last = lv.getAdapter().getCount() - 1;
            lv.performItemClick(null, last, last);
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(maker.getSimpleName(), ((MenuItem2) lv.getAdapter().getItem(last)).detail, started.getDataString());
        }
    }
}
