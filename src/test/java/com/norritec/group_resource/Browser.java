package com.norritec.group_resource;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Test helper: installs a browser, so that the web links that CommonUtils.openUrl opens resolve. */
public class Browser {
    public static void install(Context context) {
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
