package com.norritec.group_basic.act_ratio_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ratio calculator: the ratio R1/Rf of two resistors, and standard pairs for a ratio. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ratio_tabTest {
    private static Activity_ratio_tab start() {
        return Robolectric.buildActivity(Activity_ratio_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    @Test
    public void ratioFollowsANewRf() {
        Activity_ratio_tab a = start();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        org.junit.Assert.assertNotNull(menu.findItem(R.id.menu_about));
        org.junit.Assert.assertNull(menu.findItem(R.id.menu_share)); // the screen does not handle it
        assertFalse(a.findViewById(R.id.btn_ratio).isEnabled());
        a.findViewById(R.id.btn_rf).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rf opens at 100 kΩ, so the unit is kΩ
        ((EditText) dlg.findViewById(R.id.et_input)).setText("20");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String ratio = ((TextView) a.findViewById(R.id.btn_ratio)).getText().toString();
        assertTrue(ratio, ratio.contains("0.5000"));
    }

    @Test
    public void componentTabListsPairsForTheRatio() {
        Activity_ratio_tab a = start();
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("0.25");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.lv_main);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(0.25, Double.parseDouble(((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString()), 0.0025);
        }
    }
}
