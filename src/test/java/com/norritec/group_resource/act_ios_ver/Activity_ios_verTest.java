package com.norritec.group_resource.act_ios_ver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** iOS versions: the list shows the versions; the sort button reverses their order. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ios_verTest {
    private String nameAt(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void sortReversesTheList() {
        Activity_ios_ver a = Robolectric.buildActivity(Activity_ios_ver.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        int n = lv.getAdapter().getCount();
        String first = nameAt(lv, 0), last = nameAt(lv, n - 1);
        assertNotEquals(first, last);
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertEquals(last, nameAt(lv, 0));
        assertEquals(first, nameAt(lv, n - 1));
    }
}
