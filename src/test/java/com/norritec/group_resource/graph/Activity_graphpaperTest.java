package com.norritec.group_resource.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Graph paper: four papers; a row opens its page, which loads the asset it names. */
@RunWith(RobolectricTestRunner.class)
public class Activity_graphpaperTest {
    @Test
    public void rowOpensThePaperPage() {
        Activity_graphpaper a = Robolectric.buildActivity(Activity_graphpaper.class).setup().get();
        assertEquals(a.getString(R.string.graph_paper), a.getSupportActionBar().getTitle().toString());
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("Polar graph paper", lv.getAdapter().getItem(2));
        lv.performItemClick(null, 2, 2);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_paper.class.getName(), started.getComponent().getClassName());
        assertEquals("paper_polar.pdf", started.getStringExtra("PDF_File"));

        Activity_paper paper = Robolectric.buildActivity(Activity_paper.class, started).setup().get();
        WebView wv = paper.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/paper_polar.htm", shadowOf(wv).getLastLoadedUrl());
    }
}
