package com.norritec.group_basic.act_regulator_volt_3pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** LM317 regulator: suggested R1/R2 pairs, the Vout check, and Vout of the calculator tab. */
@RunWith(RobolectricTestRunner.class)
public class Activity_linear_tabTest {
    private static Activity_linear_tab start() {
        return Robolectric.buildActivity(Activity_linear_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    private static void calculate(Activity_linear_tab a, String vout) {
        ((EditText) a.findViewById(R.id.et_vout)).setText(vout);
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suggestsTenPairsWithinOnePercent() {
        Activity_linear_tab a = start();
        calculate(a, "5");
        ListView list = a.findViewById(R.id.listView1);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String vout = ((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString();
            assertEquals(5.0, Double.parseDouble(vout.replace(" v", "")), 0.05);
        }
    }

    @Test
    public void voutBelowVrefIsRefused() {
        Activity_linear_tab a = start();
        calculate(a, "1");
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Vout must larger than 1.25 v", msg.getText().toString());
    }

    @Test
    public void calculatorTabShowsVoutOfItsResistors() {
        Activity_linear_tab a = start();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // 1.25 V · (1 + 720 Ω / 240 Ω) + 50 µA · 720 Ω
        String vout = ((TextView) a.findViewById(R.id.btn_vout)).getText().toString();
        assertTrue(vout, vout.contains("5.036"));
    }
}
