package com.norritec.group_resource.act_res_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WaveDrom / Schemdraw topics: the menu row opens its list; a tap goes through the hidden (here refusing) handler, so nothing opens; the page shows its asset. */
@RunWith(RobolectricTestRunner.class)
public class Activity_res_detailTest {
    @Test
    public void menuRowOpensTopicsAndATapOpensNothingWhileLocked() {
        Activity_resource menu = Robolectric.buildActivity(Activity_resource.class).setup().get();
        ListView rows = menu.findViewById(R.id.listView1);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("Schemdraw".equals(((com.norritec.group_resource.ResourceItem) rows.getAdapter().getItem(i)).title)) {
                rows.performItemClick(null, i, i);
            }
        }
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("detailIdx", -1));
        Activity_res_detail a = Robolectric.buildActivity(Activity_res_detail.class, started).setup().get();
        assertEquals("Schemdraw", a.getTitle().toString());
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(7, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(5, null, lv).findViewById(R.id.tv_pro).getVisibility());
        lv.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pageShowsItsAssetWhileLocked() {
        Myapp app = (Myapp) org.robolectric.RuntimeEnvironment.getApplication();
        app.setResDetail(ResourceItem.wavedromItems(app).get(2));
        Activity_html_res_detail page = Robolectric.buildActivity(Activity_html_res_detail.class).setup().get();
        WebView wv = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/resource/wavedrom/wavedrom_period_pro.htm", shadowOf(wv).getLastLoadedUrl());
        assertEquals("Get JSON file", ((android.widget.Button) page.findViewById(R.id.btn_circuit)).getText().toString());
    }
}
