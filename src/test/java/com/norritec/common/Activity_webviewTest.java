package com.norritec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The HTML viewers: page source by html_src, and the web menu of the second viewer. */
@RunWith(RobolectricTestRunner.class)
public class Activity_webviewTest {
    private String loaded(Class<? extends android.app.Activity> c, Intent i) {
        android.app.Activity a = Robolectric.buildActivity(c, i).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void loadsAssetUrlOrFileBySource() {
        Intent i = new Intent().putExtra("html", "faq/a.htm").putExtra("Title", "FAQ");
        assertEquals("file:///android_asset/faq/a.htm", loaded(Activity_webview.class, i));
        i.putExtra("html", "/sdcard/r.htm").putExtra("html_src", 2);
        assertEquals("file:///sdcard/r.htm", loaded(Activity_webview.class, i));
        i.putExtra("html", "https://example.org/p").putExtra("html_src", 1);
        assertEquals("https://example.org/p", loaded(Activity_webview_web.class, i));
    }

    @Test
    public void webMenuOpensTheGivenPageAndIgnoresAMissingOne() {
        Intent i = new Intent().putExtra("html", "a.htm").putExtra("web", "example.org/board");
        Activity_webview_web a = Robolectric.buildActivity(Activity_webview_web.class, i).setup().get();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/board"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "browser";
        ri.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, ri);
        shadowOf(a).clickMenuItem(R.id.menu_web);
        assertEquals("https://example.org/board", shadowOf(a).getNextStartedActivity().getDataString());

        a = Robolectric.buildActivity(Activity_webview_web.class, new Intent()).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_web);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
