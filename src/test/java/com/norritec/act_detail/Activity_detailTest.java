package com.norritec.act_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.common.Activity_webview_web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reference lists by DETAIL_IDX: rows open their page, the sort menu cycles the order. */
@RunWith(RobolectricTestRunner.class)
public class Activity_detailTest {
    private Activity_detail start(int idx) {
        Intent i = new Intent().putExtra("DETAIL_TITLE", "Boards").putExtra("DETAIL_IDX", idx);
        return Robolectric.buildActivity(Activity_detail.class, i).setup().get();
    }

    private String name(ListView lv, int pos) {
        return ((DetailData) lv.getAdapter().getItem(pos)).name;
    }

    @Test
    public void boardRowOpensItsPageWithItsWebLink() {
        Activity_detail a = start(3);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals("Arduino Uno R3", name(lv, 0));
        lv.performItemClick(null, 0, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_webview_web.class.getName(), page.getComponent().getClassName());
        assertEquals("resource/dev_board/arduino_uno/arduino_uno_board.html", page.getStringExtra("html"));
        assertEquals("https://store.arduino.cc/products/arduino-uno-rev3", page.getStringExtra("web"));
    }

    @Test
    public void sortMenuCyclesAscendingDescendingAndBack() {
        Activity_detail a = start(1);
        ListView lv = a.findViewById(R.id.lv);
        String first = name(lv, 0);
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        int n = lv.getAdapter().getCount();
        for (int i = 1; i < n; i++) {
            assertEquals(true, name(lv, i - 1).compareToIgnoreCase(name(lv, i)) >= 0);
        }
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        assertEquals(first, name(lv, 0));
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        assertEquals(first, ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void unknownListIndexShowsAnEmptyList() {
        assertEquals(0, ((ListView) start(7).findViewById(R.id.lv)).getAdapter().getCount());
    }
}
