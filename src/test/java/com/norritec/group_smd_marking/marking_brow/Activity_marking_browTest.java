package com.norritec.group_smd_marking.marking_brow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CheckBox;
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

/** SMD marking codes: saved search on start, search dialog by column, a row opens a web search. */
@RunWith(RobolectricTestRunner.class)
public class Activity_marking_browTest {
    private Activity_marking_brow start() {
        Context c = RuntimeEnvironment.getApplication();
        DatabaseCopier.copy(c, R.raw.marking_v10, "marking_v1.0.db"); // as the start screen does
        return Robolectric.buildActivity(Activity_marking_brow.class).setup().get();
    }

    private ListView list(Activity_marking_brow a) {
        return a.findViewById(R.id.lv);
    }

    private void search(Activity_marking_brow a, String text, boolean marking, boolean device, boolean para) {
        shadowOf(a).clickMenuItem(R.id.menu_search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(text);
        ((CheckBox) d.findViewById(R.id.cb_marking)).setChecked(marking);
        ((CheckBox) d.findViewById(R.id.cb_device)).setChecked(device);
        ((CheckBox) d.findViewById(R.id.cb_desc)).setChecked(para);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesByColumnAndRowOpensWebSearch() {
        Activity_marking_brow a = start();
        assertEquals(1, list(a).getAdapter().getCount()); // default search: marking "1A"
        search(a, "transistor", false, true, false);
        assertEquals(8, list(a).getAdapter().getCount());

        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        list(a).performItemClick(null, 0, 0);
        assertEquals("http://www.google.com/search?q=BC846A", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void noColumnTickedSearchesParameters() {
        Activity_marking_brow a = start();
        search(a, "switching", false, false, false);
        assertEquals(3, list(a).getAdapter().getCount());
    }
}
