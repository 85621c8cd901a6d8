package com.norritec.group_resource.act_sync_counter_res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Synchronous counters: a free row opens its page and shares its circuit; pro rows are refused while locked. */
@RunWith(RobolectricTestRunner.class)
public class Activity_sync_counter_mainTest {
    @Test
    public void freeRowOpensPageAndSharesCircuit() throws Exception {
        // FileProvider caches its roots statically, and each test has its own data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        Activity_sync_counter_main a = Robolectric.buildActivity(Activity_sync_counter_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(9, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("sync_mod5_up_counter/sync_mod5_counter_dark.htm", started.getStringExtra("ASSET_HTML_DARK"));
        Activity_sync_counter_webview page = Robolectric.buildActivity(Activity_sync_counter_webview.class, started).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/sync_mod5_up_counter/sync_mod5_counter.htm", shadowOf(wv).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.menu_simfile);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("sync_mod5_counter.circ"));
    }

    @Test
    public void proRowIsRefusedWhileLocked() {
        Activity_sync_counter_main a = Robolectric.buildActivity(Activity_sync_counter_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("It is available in the PRO version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
