package com.norritec.group_resource.act_sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.common.Activity_webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SQL lessons: a free topic opens its page; a pro topic shows the pro notice while locked. */
@RunWith(RobolectricTestRunner.class)
public class Activity_lang_sqliteTest {
    @Test
    public void freeTopicOpensPageAndProTopicIsRefused() {
        Activity_lang_sqlite a = Robolectric.buildActivity(Activity_lang_sqlite.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(9, lv.getAdapter().getCount());
        lv.performItemClick(null, 2, 2);
        Intent started = shadowOf(a).getNextStartedActivity();
        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, started).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/lang_sqlite/sqlite_select.html", shadowOf(wv).getLastLoadedUrl());

        lv.performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
