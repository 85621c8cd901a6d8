package com.norritec.group_resource.lang_python;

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

/** Python topics: one row per topic, each naming a page that ships. */
@RunWith(RobolectricTestRunner.class)
public class Activity_lang_py_mainTest {
    @Test
    public void listsTheTopics() throws Exception {
        Activity_lang_py_main a = Robolectric.buildActivity(Activity_lang_py_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(11, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Basic", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        String page = ((LangItem) lv.getAdapter().getItem(0)).htmlPath;
        a.getAssets().open(page).close();
    }
}
