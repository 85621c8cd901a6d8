package com.norritec.group_resource.act_res_ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowDialog;

/** Machine learning: a topic opens its page from the files folder (the packed pages are not shipped); locked rows and examples show the upgrade notice. */
@RunWith(RobolectricTestRunner.class)
public class Activity_res_ml_mainTest {
    @Test
    public void topicOpensItsPageAndExampleIsRefusedWhileLocked() {
        Activity_res_ml_main a = Robolectric.buildActivity(Activity_res_ml_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(11, lv.getAdapter().getCount());
        lv.performItemClick(null, 6, 6);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("machine_learning/eg_svm_preview.html", started.getStringExtra("ASSET_HTML"));
        Activity_res_ml_html page = Robolectric.buildActivity(Activity_res_ml_html.class, started).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///" + page.getFilesDir().getAbsolutePath() + "/machine_learning/eg_svm_preview.html",
                shadowOf(wv).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.menu_example);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void lockedRowShowsUpgradeNotice() {
        Activity_res_ml_main a = Robolectric.buildActivity(Activity_res_ml_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
