package com.norritec.group_manufacturer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import manufacturer.Manufacturer;

/** Manufacturers from semi_mfg.sqlite: the start screen's copy, search, edit. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBrowseTest {
    private ActivityBrowse start() {
        // the start screen recopies the database (fewer than 57 rows) and opens the list
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.OnBtnMfg_Click(null);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityBrowse.class, next).setup().get();
    }

    private ListView list(ActivityBrowse a) {
        return a.findViewById(R.id.listView1);
    }

    private void search(ActivityBrowse a, String text) {
        ((EditText) a.findViewById(R.id.et_input)).setText(text);
        a.OnBtnSearch_Click(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAllAndSearchNarrowsOrReportsNothing() {
        ActivityBrowse a = start();
        assertEquals(59, list(a).getAdapter().getCount());
        search(a, "flash");
        assertEquals(7, list(a).getAdapter().getCount());
        search(a, "no such maker");
        assertEquals(0, list(a).getAdapter().getCount());
        assertEquals("No items found !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void longPressEditsTheRowAndKeepsIt() {
        ActivityBrowse a = start();
        ListView lv = list(a);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_product)).setText("Calculators");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        search(a, "Calculators");
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Texas Instruments", ((Manufacturer) lv.getAdapter().getItem(0)).getName());
    }
}
