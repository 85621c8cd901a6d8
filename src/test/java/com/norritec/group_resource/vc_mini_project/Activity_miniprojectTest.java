package com.norritec.group_resource.vc_mini_project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NE555 mini projects: a row opens the project's page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_miniprojectTest {
    @Test
    public void rowOpensTheProjectPage() {
        Activity_miniproject a = Robolectric.buildActivity(Activity_miniproject.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(a.items.size(), lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertEquals("http://www.555-timer-circuits.com/3x3x3-cube.html", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
