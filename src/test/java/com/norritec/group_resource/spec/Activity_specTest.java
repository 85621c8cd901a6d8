package com.norritec.group_resource.spec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Specifications: sorted rows; a row opens its URL in the browser. */
@RunWith(RobolectricTestRunner.class)
public class Activity_specTest {
    @Test
    public void rowOpensItsUrl() {
        Activity_spec a = Robolectric.buildActivity(Activity_spec.class).setup().get();
        assertEquals(a.getString(R.string.specification), a.getSupportActionBar().getTitle().toString());
        ListView lv = a.findViewById(R.id.listView1);
        SpecItem first = (SpecItem) lv.getAdapter().getItem(0);
        SpecItem second = (SpecItem) lv.getAdapter().getItem(1);
        assertEquals(true, first.name.compareToIgnoreCase(second.name) <= 0);
        Browser.install(a);
        lv.performItemClick(null, 0, 0);
        assertEquals(first.url, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
