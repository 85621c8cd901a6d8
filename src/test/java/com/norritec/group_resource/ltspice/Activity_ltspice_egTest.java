package com.norritec.group_resource.ltspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** LTspice examples: a row opens its page; a pro example's simulation file is refused while locked. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ltspice_egTest {
    @Test
    public void rowOpensPageAndProFileIsRefusedWhileLocked() {
        Activity_ltspice_eg a = Robolectric.buildActivity(Activity_ltspice_eg.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(12, lv.getAdapter().getCount());
        lv.performItemClick(null, 9, 9);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("Sallen-key LPF", started.getStringExtra("TITLE"));
        Activity_ltspice_webview page = Robolectric.buildActivity(Activity_ltspice_webview.class, started).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/ltspice/sallen_key_lpf/sallen_key_lpf_sim.html", shadowOf(wv).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.menu_spice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Ltspice simulation circuit file is available in Pro version only !",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
