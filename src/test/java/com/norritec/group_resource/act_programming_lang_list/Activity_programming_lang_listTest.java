package com.norritec.group_resource.act_programming_lang_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Programming languages: sort cycles none / A-Z / Z-A; the web icon opens the language's site. */
@RunWith(RobolectricTestRunner.class)
public class Activity_programming_lang_listTest {
    private String nameAt(ListView lv, int i) {
        return ((ProgrammingLang) lv.getAdapter().getItem(i)).getName();
    }

    @Test
    public void sortCyclesAndWebIconOpensSite() {
        Activity_programming_lang_list a = Robolectric.buildActivity(Activity_programming_lang_list.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("Javascript", nameAt(lv, 0));
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertTrue(nameAt(lv, 0).compareToIgnoreCase(nameAt(lv, 11)) < 0);
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertTrue(nameAt(lv, 0).compareToIgnoreCase(nameAt(lv, 11)) > 0);

        View row = lv.getAdapter().getView(0, null, lv);
        a.onWebIconClick(row.findViewById(R.id.iv_web));
        assertEquals(((ProgrammingLang) lv.getAdapter().getItem(0)).getWebUrl(), shadowOf(a).getNextStartedActivity().getDataString());
    }
}
