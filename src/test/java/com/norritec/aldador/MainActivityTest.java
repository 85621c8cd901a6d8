package com.norritec.aldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The start screen: toolbar, category grid, database copies on resume, category taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity_level2 start() {
        MainActivity_level2 a = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void opensWithToolbarAndCategoryGrid() {
        MainActivity_level2 a = start();
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle().toString());
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        ArrayList<?> menu = MenuItem2.buildMenu(a);
        assertEquals(menu.size(), grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
            assertEquals(((MenuItem2) menu.get(i)).title, title.getText().toString());
        }
    }

    @Test
    public void resumeCopiesTheDatabases() {
        Context c = start();
        for (String db : new String[]{"ttl.db", "cmos.db", "marking_v1.0.db"}) {
            assertTrue(db, c.getDatabasePath(db).length() > 0);
        }
    }

    @Test
    public void rateStopsTheRatePrompt() {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        app.util.PrefsStore.setLaunchCount(c, 3);
        start();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (c.getString(R.string.RATE_DESC).equals(shadowOf((android.app.AlertDialog) d).getMessage().toString())) {
                ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.util.PrefsStore.isRated(c));
    }

    @Test
    public void categoryTapOpensNothing() {
        MainActivity_level2 a = start();
        for (int i = 0; i < MenuItem2.buildMenu(a).size(); i++) {
            a.openCategory(i);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void manufacturerButtonCopiesItsDatabaseAndOpensTheList() {
        MainActivity_level2 a = start();
        for (android.view.View v : a.findViewById(R.id.main).getTouchables()) {
            if (v instanceof android.widget.Button && a.getString(R.string.manufacturer).equals(((android.widget.Button) v).getText().toString())) {
                v.performClick();
            }
        }
        assertTrue(a.getDatabasePath("semi_mfg.sqlite").length() > 0);
        assertEquals(com.norritec.group_manufacturer.ActivityBrowse.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
