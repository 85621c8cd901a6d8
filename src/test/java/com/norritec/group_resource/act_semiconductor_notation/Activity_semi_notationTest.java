package com.norritec.group_resource.act_semiconductor_notation;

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

/** Semiconductor notation: four pages; a row opens its page and its dark twin in Activity_html. */
@RunWith(RobolectricTestRunner.class)
public class Activity_semi_notationTest {
    @Test
    public void rowOpensItsPage() {
        Activity_semi_notation a = Robolectric.buildActivity(Activity_semi_notation.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(4, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_html.class.getName(), started.getComponent().getClassName());
        assertEquals("resource/semi_notation/fet_symbols.html", started.getStringExtra("ASSET_HTML"));
        assertEquals("resource/semi_notation/fet_symbols_dark.html", started.getStringExtra("ASSET_HTML_DARK"));
    }
}
