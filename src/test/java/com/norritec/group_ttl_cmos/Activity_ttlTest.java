package com.norritec.group_ttl_cmos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import database.DatabaseCopier;

/** 74xx / 4000 part lists: rows from the bundled databases, keyword search, the part dialog. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ttlTest {
    private Activity_ttl start(int table) {
        Context c = RuntimeEnvironment.getApplication();
        // as the start screen does on resume
        DatabaseCopier.copy(c, R.raw.ttl, "ttl.db");
        DatabaseCopier.copy(c, R.raw.cmos_4000, "cmos.db");
        Intent i = new Intent().putExtra("Title", "TTL").putExtra("TableIndex", table);
        return Robolectric.buildActivity(Activity_ttl.class, i).setup().get();
    }

    private int rows(Activity_ttl a) {
        return ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    private void search(Activity_ttl a, String text) {
        shadowOf(a).clickMenuItem(R.id.menu_search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editText1)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ttlListNarrowsByKeywordAndBlankClearsIt() {
        Activity_ttl a = start(Activity_ttl.TABLE_TTL);
        assertEquals(10, rows(a));
        search(a, "nand");
        assertEquals(2, rows(a));
        search(a, "   ");
        assertEquals(10, rows(a));
    }

    @Test
    public void cmosPartOpensCatalogSearchForItsPdf() {
        Activity_ttl a = start(Activity_ttl.TABLE_CMOS);
        assertEquals(8, rows(a));
        search(a, "4011");
        assertEquals(1, rows(a));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);

        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDownloadPDF).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://search.datasheetcatalog.net/key/CD4011",
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}
