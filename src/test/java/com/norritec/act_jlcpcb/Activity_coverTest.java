package com.norritec.act_jlcpcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sponsor cover: the picture opens the sponsor's page, Close leaves. */
@RunWith(RobolectricTestRunner.class)
public class Activity_coverTest {
    @Test
    public void pictureOpensThePageAndCloseFinishes() {
        Activity_cover a = Robolectric.buildActivity(Activity_cover.class).setup().get();
        String url = "http://jlcpcb.com/E-exhibition?utm_source=hzapp";
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "browser";
        ri.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), ri);
        a.findViewById(R.id.iv_cover).performClick();
        assertEquals(url, shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.tv_close).performClick();
        assertTrue(a.isFinishing());
    }
}
