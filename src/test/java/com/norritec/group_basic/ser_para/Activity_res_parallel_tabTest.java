package com.norritec.group_basic.ser_para;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norritec.aldador.R;
import com.norritec.common.Activity_webview;
import com.norritec.group_basic.ser_para.ind.Activity_ind_parallel_tab;
import com.norritec.group_basic.ser_para.ind.Activity_ind_series_tab;
import com.norritec.group_basic.ser_para.res.Activity_res_parallel_tab;
import com.norritec.group_basic.ser_para.res.Activity_res_series_tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import inductor.Fragment_ind_parallel_find;
import resistor.Fragment_res_parallel_find;

/** Resistors and inductors in parallel / series: equivalent of two parts, pairs for a value, many parts. */
@RunWith(RobolectricTestRunner.class)
public class Activity_res_parallel_tabTest {
    private static void enter(String value) {
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String result(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void parallelEquivalentOfTwoResistors() {
        Activity_res_parallel_tab a = Robolectric.buildActivity(Activity_res_parallel_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        a.findViewById(R.id.btn_r2).performClick();
        // R2 opens at 1 kΩ, so the unit is kΩ
        enter("3");
        // 1 kΩ · 3 kΩ / 4 kΩ
        assertTrue(result(a), result(a).contains("750"));
    }

    @Test
    public void seriesPairsForAWantedValueStopAtTen() {
        Activity_res_series_tab a = Robolectric.buildActivity(Activity_res_series_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        org.junit.Assert.assertNotNull(menu.findItem(R.id.menu_about));
        org.junit.Assert.assertNull(menu.findItem(R.id.menu_faq)); // the screen does not handle it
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
    public void inductorsInParallelTheirOwnListAndTitle() {
        Activity_ind_parallel_tab a = Robolectric.buildActivity(Activity_ind_parallel_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Fragment_ind_parallel_find.itemList.size() > 0);
        Fragment_res_parallel_find.itemList.add(new calc.components.ResultItem());
        a.openFaq();
        assertEquals(a.getString(R.string.inductors_in_parallel), shadowOf(a).getNextStartedActivity().getStringExtra("Title"));
        // closing the inductor screen clears the inductor list, not the resistor one
        a.finish();
        a.onDestroy();
        assertEquals(0, Fragment_ind_parallel_find.itemList.size());
        assertEquals(1, Fragment_res_parallel_find.itemList.size());
        Fragment_res_parallel_find.itemList.clear();
    }

    @Test
    public void manyInductorsInParallel() {
        Activity_ind_parallel_tab a = Robolectric.buildActivity(Activity_ind_parallel_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (String l : new String[]{"30", "60"}) {
            a.findViewById(R.id.btn_add).performClick();
            enter(l);
        }
        // the dialog opens at 10 µH, so the unit is µH: 30 µH // 60 µH = 20 µH
        String total = ((TextView) a.findViewById(R.id.tv_total)).getText().toString();
        assertTrue(total, total.contains("20.0 uH"));
    }

    @Test
    public void aWantedSeriesValueListsOnlyRealPairs() {
        Activity_res_parallel_tab a = Robolectric.buildActivity(Activity_res_parallel_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        a.findViewById(R.id.btn_target).performClick();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner_unit)).setSelection(1); // kΩ
        enter("4.02");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 4.02 kΩ alone would need an endless partner; the first pair starts above it
        for (calc.components.ResultItem row : Fragment_res_parallel_find.itemList) assertTrue(row.text2, row.value2 < 4.02e6);
    }

    @Test
    public void foundPairsStayWhenAScreenIsRecreated() {
        Class<?>[] screens = {Activity_res_series_tab.class, Activity_res_parallel_tab.class, Activity_ind_series_tab.class, Activity_ind_parallel_tab.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent().putExtra("groupIdx", 0)).setup();
            c.get().findViewById(R.id.btn_calculate).performClick();
            // a rotation from 7.0 up recreates the screen; the pairs are still listed
            c.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getSimpleName(), 10, ((ListView) c.get().findViewById(R.id.lv_main)).getAdapter().getCount());
        }
    }
}
