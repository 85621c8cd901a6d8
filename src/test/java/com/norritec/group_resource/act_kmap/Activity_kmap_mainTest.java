package com.norritec.group_resource.act_kmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.common.Activity_webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Karnaugh maps: three pages; a row opens its page in the web view. */
@RunWith(RobolectricTestRunner.class)
public class Activity_kmap_mainTest {
    @Test
    public void rowOpensItsPage() {
        Activity_kmap_main a = Robolectric.buildActivity(Activity_kmap_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 2, 2);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), started.getComponent().getClassName());
        assertEquals("K-map (4 variables)", started.getStringExtra("Title"));
        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, started).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/kmap/kmap4.htm", shadowOf(wv).getLastLoadedUrl());
    }
}
