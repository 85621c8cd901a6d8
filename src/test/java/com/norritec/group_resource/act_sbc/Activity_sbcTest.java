package com.norritec.group_resource.act_sbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Single-board computers: sorted by title, numbered, new boards badged. */
@RunWith(RobolectricTestRunner.class)
public class Activity_sbcTest {
    @Test
    public void listsBoardsSortedWithBadges() {
        Activity_sbc a = Robolectric.buildActivity(Activity_sbc.class).setup().get();
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(a.sbcList.size(), lv.getAdapter().getCount());
        for (int i = 1; i < a.sbcList.size(); i++) {
            assertTrue(a.sbcList.get(i - 1).title.compareToIgnoreCase(a.sbcList.get(i).title) <= 0);
        }
        for (int i = 0; i < a.sbcList.size(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            int badge = a.sbcList.get(i).isNew ? View.VISIBLE : View.INVISIBLE;
            assertEquals(a.sbcList.get(i).title, badge, row.findViewById(R.id.tv_new).getVisibility());
        }
    }

    @Test
    public void kiwi310RowShowsItsName() {
        Activity_sbc a = Robolectric.buildActivity(Activity_sbc.class).setup().get();
        ListView lv = a.findViewById(R.id.listView1);
        boolean shown = false;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView title = lv.getAdapter().getView(i, null, lv).findViewById(R.id.title);
            shown |= title.getText().toString().equals("Axiomtek KIWI310");
        }
        assertTrue(shown);
    }
}
