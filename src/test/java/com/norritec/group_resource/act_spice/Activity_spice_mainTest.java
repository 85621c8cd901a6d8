package com.norritec.group_resource.act_spice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SPICE topics: the section header shows its name; a topic opens its page and dark twin. */
@RunWith(RobolectricTestRunner.class)
public class Activity_spice_mainTest {
    @Test
    public void headerShowsAndTopicOpensPage() {
        Activity_spice_main a = Robolectric.buildActivity(Activity_spice_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        TextView header = row.findViewById(R.id.tv_sectionname);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(a.getString(R.string.pspice), header.getText().toString());
        lv.performItemClick(null, 1, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_html.class.getName(), started.getComponent().getClassName());
        assertEquals("resource/spice/spice_basic.htm", started.getStringExtra("ASSET_HTML"));
        assertEquals("resource/spice/spice_basic_dark.htm", started.getStringExtra("ASSET_HTML_DARK"));
    }
}
