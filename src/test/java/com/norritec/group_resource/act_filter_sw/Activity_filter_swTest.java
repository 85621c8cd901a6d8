package com.norritec.group_resource.act_filter_sw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Filter design tools: a row opens the tool's site. */
@RunWith(RobolectricTestRunner.class)
public class Activity_filter_swTest {
    @Test
    public void rowOpensTheToolSite() {
        Activity_filter_sw a = Robolectric.buildActivity(Activity_filter_sw.class, new Intent().putExtra("sel_pos", 2)).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(a.tools.size(), lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertEquals("https://tools.analog.com/en/filterwizard/", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
