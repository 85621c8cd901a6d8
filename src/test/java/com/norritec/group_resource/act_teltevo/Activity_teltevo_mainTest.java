package com.norritec.group_resource.act_teltevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.teltevo.TeltevoDemo;

/** Teltevo demos: the list shows them; a tap goes through the hidden launcher, which refuses here; a demo page loads its asset. */
@RunWith(RobolectricTestRunner.class)
public class Activity_teltevo_mainTest {
    @Test
    public void listsDemosAndATapOpensNothingWhileLocked() {
        Activity_teltevo_main a = Robolectric.buildActivity(Activity_teltevo_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(28, lv.getAdapter().getCount());
        assertEquals("LED", ((TeltevoDemo) lv.getAdapter().getItem(1)).title);
        lv.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void demoPageLoadsItsAsset() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        List demos = TeltevoDemo.createDemoList();
        TeltevoDemo rgb = null;
        for (Object o : demos) if ("RGB display".equals(((TeltevoDemo) o).title)) rgb = (TeltevoDemo) o;
        app.setAdManager(rgb);
        Intent intent = new Intent().putExtra("TITLE", rgb.title).putExtra("ASSET_HTML", "resource/teltevo/rgb_demo.htm")
                .putExtra("ASSET_HTML_DARK", "rgb_demo.htm");
        Activity_html_teltevo page = Robolectric.buildActivity(Activity_html_teltevo.class, intent).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/resource/teltevo/rgb_demo.htm", shadowOf(wv).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.btn_video_demo).isEnabled());
        assertEquals(page.getString(R.string.circuit), ((android.widget.Button) page.findViewById(R.id.btn_circuit)).getText().toString());
        app.setAdManager((TeltevoDemo) demos.get(0));
        page = Robolectric.buildActivity(Activity_html_teltevo.class, intent).setup().get();
        assertFalse(page.findViewById(R.id.btn_circuit).isEnabled());
    }
}
