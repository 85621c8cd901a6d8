package com.norritec.group_basic.act_voltage_divider;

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

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Voltage divider: Vout of Vin, R1 and R2, standard pairs for a ratio, and a ratio out of range. */
@RunWith(RobolectricTestRunner.class)
public class Activity_voltage_divider_tabTest {
    private static Activity_voltage_divider_tab start() {
        return Robolectric.buildActivity(Activity_voltage_divider_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    @Test
    public void voutOfTheDivider() {
        Activity_voltage_divider_tab a = start();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        org.junit.Assert.assertNotNull(menu.findItem(R.id.menu_about));
        org.junit.Assert.assertNull(menu.findItem(R.id.menu_share)); // the screen does not handle it
        a.findViewById(R.id.btn_r2).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // R2 opens at 10 kΩ, so the unit is kΩ
        ((EditText) dlg.findViewById(R.id.et_input)).setText("30");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 12 V · 10 kΩ / (10 kΩ + 30 kΩ)
        String result = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.contains("3.000"));
    }

    @Test
    public void componentTabListsPairsForTheRatio() {
        Activity_voltage_divider_tab a = start();
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("0.3");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.lv_main);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(0.3, Double.parseDouble(((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString()), 0.003);
        }
    }

    @Test
    public void aRatioAboveOneIsRefused() {
        Activity_voltage_divider_tab a = start();
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("2");
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.INPUT_0_1_RANGE_ERR), msg.getText().toString());
    }
}
