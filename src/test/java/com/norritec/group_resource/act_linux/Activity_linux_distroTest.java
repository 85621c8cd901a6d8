package com.norritec.group_resource.act_linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Linux distributions: sort toggles A-Z / Z-A; a row opens the distribution's site. */
@RunWith(RobolectricTestRunner.class)
public class Activity_linux_distroTest {
    private String nameAt(ListView lv, int i) {
        return ((LinuxDistro) lv.getAdapter().getItem(i)).name;
    }

    @Test
    public void sortTogglesAndRowOpensSite() {
        Activity_linux_distro a = Robolectric.buildActivity(Activity_linux_distro.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        int n = lv.getAdapter().getCount();
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertTrue(nameAt(lv, 0).compareToIgnoreCase(nameAt(lv, n - 1)) < 0);
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertTrue(nameAt(lv, 0).compareToIgnoreCase(nameAt(lv, n - 1)) > 0);
        lv.performItemClick(null, 0, 0);
        assertEquals(((LinuxDistro) lv.getAdapter().getItem(0)).url, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
