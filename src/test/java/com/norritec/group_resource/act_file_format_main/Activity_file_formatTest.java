package com.norritec.group_resource.act_file_format_main;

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

/** File formats: six topics; a row opens its page and its dark twin in Activity_html. */
@RunWith(RobolectricTestRunner.class)
public class Activity_file_formatTest {
    @Test
    public void rowOpensItsPage() {
        Activity_file_format a = Robolectric.buildActivity(Activity_file_format.class).setup().get();
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(6, lv.getAdapter().getCount());
        FileFormatItem item = (FileFormatItem) lv.getAdapter().getItem(0);
        lv.performItemClick(null, 0, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_html.class.getName(), started.getComponent().getClassName());
        assertEquals(item.html, started.getStringExtra("ASSET_HTML"));
        assertEquals(item.html.replace(".html", "_dark.html"), started.getStringExtra("ASSET_HTML_DARK"));
    }
}
