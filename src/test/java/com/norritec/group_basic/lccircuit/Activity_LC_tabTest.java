package com.norritec.group_basic.lccircuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norritec.aldador.R;
import com.norritec.group_basic.lccircuit.freq.Activity_LC_tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** LC circuit: resonant frequency of L and C, and standard L, C pairs for a frequency. */
@RunWith(RobolectricTestRunner.class)
public class Activity_LC_tabTest {
    private static Activity_LC_tab start() {
        return Robolectric.buildActivity(Activity_LC_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    @Test
    public void resonantFrequencyOfLAndC() {
        Activity_LC_tab a = start();
        a.findViewById(R.id.btn_c).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // C opens at 100 nF, so the unit is nF
        ((EditText) dlg.findViewById(R.id.et_input)).setText("400");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1 / (2π √(10 µH · 400 nF)) = 79.577 kHz
        String f = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(f, f.contains("79.577"));
    }

    @Test
    public void componentTabListsPairsWithinOnePercent() {
        Activity_LC_tab a = start();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_freq)).setText("1000");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.lv_main);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String delta = ((TextView) row.findViewById(R.id.tvlist_dc)).getText().toString();
            assertEquals(0, Double.parseDouble(delta.replace("%", "").trim()), 1.0);
        }
    }

    @Test
    public void componentPairsStayWhenTheScreenIsRecreated() {
        ActivityController<Activity_LC_tab> c = Robolectric.buildActivity(Activity_LC_tab.class, new Intent().putExtra("groupIdx", 0)).setup();
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) c.get().findViewById(R.id.et_freq)).setText("1000");
        c.get().findViewById(R.id.btn_calculate).performClick();
        // a rotation from 7.0 up recreates the screen; the pairs are still listed
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((ListView) c.get().findViewById(R.id.lv_main)).getAdapter().getCount());
    }
}
