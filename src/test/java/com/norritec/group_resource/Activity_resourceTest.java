package com.norritec.group_resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Resource menu: its rows, search, sel_pos, and what a row opens. */
@RunWith(RobolectricTestRunner.class)
public class Activity_resourceTest {
    private Activity_resource start(Intent intent) {
        Activity_resource a = Robolectric.buildActivity(Activity_resource.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private int rowOf(ListView lv, String title) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((ResourceItem) lv.getAdapter().getItem(i)).title.equals(title)) return i;
        }
        throw new AssertionError(title);
    }

    @Test
    public void startScreenOpensTheMenu() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.openResources();
        assertEquals(Activity_resource.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsRowsSortedAndAPageRowOpensItsAsset() {
        Activity_resource a = start(new Intent());
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(ResourceItem.buildList(a, (Myapp) a.getApplication()).size(), lv.getAdapter().getCount());
        assertEquals("3GPP AT commands", ((ResourceItem) lv.getAdapter().getItem(0)).title);
        int row = rowOf(lv, "SI unit prefixes");
        lv.performItemClick(null, row, row);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_html.class.getName(), started.getComponent().getClassName());
        assertEquals("si_prefix.htm", started.getStringExtra("ASSET_HTML"));
        assertEquals("SI unit prefixes", started.getStringExtra("TITLE"));
    }

    @Test
    public void urlRowOpensTheBrowser() {
        Activity_resource a = start(new Intent());
        ListView lv = a.findViewById(R.id.listView1);
        Browser.install(a);
        int row = rowOf(lv, "Intel HEX");
        lv.performItemClick(null, row, row);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Intel_HEX", started.getDataString());
    }

    @Test
    public void searchNarrowsTheRows() {
        Activity_resource a = start(new Intent());
        ListView lv = a.findViewById(R.id.listView1);
        a.filter("wire");
        assertEquals(3, lv.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(((ResourceItem) lv.getAdapter().getItem(i)).title.toLowerCase().contains("wire"));
        }
        a.filter("  ");
        assertEquals(ResourceItem.buildList(a, (Myapp) a.getApplication()).size(), lv.getAdapter().getCount());
    }

    @Test
    public void selPosScrollsToTheEntry() {
        String[][] cases = {{"98", "QWIIC"}, {"113", "DXF file"}, {"-1", "3GPP AT commands"}};
        for (String[] c : cases) {
            Activity_resource a = start(new Intent().putExtra("sel_pos", Integer.parseInt(c[0])));
            ListView lv = a.findViewById(R.id.listView1);
            lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 1080, 300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], ((ResourceItem) lv.getAdapter().getItem(lv.getFirstVisiblePosition())).title);
        }
    }

    @Test
    public void distributorsRowOpensItsListWithItsTitle() {
        Activity_resource a = start(new Intent());
        ListView lv = a.findViewById(R.id.listView1);
        int row = rowOf(lv, a.getString(R.string.electronics_distributors));
        lv.performItemClick(null, row, row);
        com.norritec.act_detail.Activity_detail d = Robolectric.buildActivity(com.norritec.act_detail.Activity_detail.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(a.getString(R.string.electronics_distributors), d.getSupportActionBar().getTitle().toString());
    }
}
