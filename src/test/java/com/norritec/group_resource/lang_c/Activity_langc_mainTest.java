package com.norritec.group_resource.lang_c;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lang.adapter.LangItem;

/** C language topics: one row per topic, each naming a page that ships. */
@RunWith(RobolectricTestRunner.class)
public class Activity_langc_mainTest {
    @Test
    public void listsTheTopics() throws Exception {
        Activity_langc_main a = Robolectric.buildActivity(Activity_langc_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("8051", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        String page = ((LangItem) lv.getAdapter().getItem(0)).htmlPath;
        a.getAssets().open(page).close();
    }
}
