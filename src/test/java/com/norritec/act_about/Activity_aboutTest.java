package com.norritec.act_about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_opensource.Activity_opensource;
import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: opened from the start screen, shows the version and leads to the licence list. */
@RunWith(RobolectricTestRunner.class)
public class Activity_aboutTest {
    @Test
    public void startScreenOpensAboutWithVersionAndLicences() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.OnBtnAbout_Click(null);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity_about a = Robolectric.buildActivity(Activity_about.class, started).setup().get();
        assertEquals(a.getString(R.string.about), a.getSupportActionBar().getTitle().toString());
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.OnBtnLicense_Click(null);
        assertEquals(Activity_opensource.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void licenceWithAWebPageOpensIt() {
        Activity_opensource o = Robolectric.buildActivity(Activity_opensource.class).setup().get();
        ListView lv = o.findViewById(R.id.lv);
        assertEquals(4, lv.getCount());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://math.nist.gov/javanumerics/jama/"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "browser";
        ri.activityInfo.name = "Browser";
        shadowOf(o.getPackageManager()).addResolveInfoForIntent(view, ri);
        lv.performItemClick(null, 3, 3);
        assertEquals("https://math.nist.gov/javanumerics/jama/", shadowOf(o).getNextStartedActivity().getDataString());
    }
}
