package com.norritec.group_resource.act_cir_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Frequency response examples: a row opens its page; the pro-only file is refused while locked, the free one is shared. */
@RunWith(RobolectricTestRunner.class)
public class Activity_cir_analysisTest {
    private Activity_webview_cir_analysis openRow(int pos) {
        Activity_cir_analysis a = Robolectric.buildActivity(Activity_cir_analysis.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, pos, pos);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_webview_cir_analysis.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_webview_cir_analysis.class, started).setup().get();
    }

    @Test
    public void proOnlyRowShowsPreviewAndItsFileIsRefusedWhileLocked() {
        Activity_webview_cir_analysis page = openRow(1);
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/cir_analysis/python_salley_key_lpf/sallen_key_lpf_analysis.htm",
                shadowOf(wv).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.menu_file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("It is available in the Pro version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void freeRowSharesItsSpreadsheet() throws Exception {
        // FileProvider caches its roots statically, and each test has its own data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        Activity_webview_cir_analysis page = openRow(0);
        shadowOf(page).clickMenuItem(R.id.menu_file);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("rc_passive_lpf.ods"));
    }

    @Test
    public void previewTagOnlyOnProRows() {
        Activity_cir_analysis a = Robolectric.buildActivity(Activity_cir_analysis.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_preview).getVisibility());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_preview).getVisibility());
    }
}
