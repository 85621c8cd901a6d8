package com.norritec.group_resource.eda;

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

/** EDA tools: listed by title; a row opens the tool's link. */
@RunWith(RobolectricTestRunner.class)
public class Activity_edaTest {
    @Test
    public void sortedRowOpensItsLink() {
        Activity_eda a = Robolectric.buildActivity(Activity_eda.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        EdaItem first = (EdaItem) lv.getAdapter().getItem(0);
        EdaItem second = (EdaItem) lv.getAdapter().getItem(1);
        assertTrue(first.title.compareToIgnoreCase(second.title) <= 0);
        lv.performItemClick(null, 1, 1);
        assertEquals(second.link, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
