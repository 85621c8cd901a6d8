package com.norritec.group_resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page viewer loads the asset page it is given; a missing dark page falls back to it. */
@RunWith(RobolectricTestRunner.class)
public class Activity_htmlTest {
    @Test
    public void loadsTheAssetPage() {
        Intent it = new Intent().putExtra("TITLE", "ASCII").putExtra("ASSET_HTML", "ascii.htm")
                .putExtra("ASSET_HTML_DARK", "ascii_dark.htm");
        Activity_html a = Robolectric.buildActivity(Activity_html.class, it).setup().get();
        WebView wv = a.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/ascii.htm", shadowOf(wv).getLastLoadedUrl());
        assertEquals("ASCII", a.getSupportActionBar().getTitle().toString());
    }
}
