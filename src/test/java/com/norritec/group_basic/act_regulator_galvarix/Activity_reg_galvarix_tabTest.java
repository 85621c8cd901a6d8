package com.norritec.group_basic.act_regulator_galvarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** Series regulator: R1/R2 pairs for a Vout, the free version's 10 rows, and Vout below Vz. */
@RunWith(RobolectricTestRunner.class)
public class Activity_reg_galvarix_tabTest {
    private static Activity_reg_galvarix_tab calculate(String vout) {
        Activity_reg_galvarix_tab a = Robolectric.buildActivity(Activity_reg_galvarix_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((EditText) a.findViewById(R.id.et_vout)).setText(vout);
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void suggestsTenPairsWithinOnePercent() {
        Activity_reg_galvarix_tab a = calculate("12");
        ListView list = a.findViewById(R.id.listView1);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String delta = ((TextView) row.findViewById(R.id.tvlist_dc)).getText().toString();
            double d = Double.parseDouble(delta.replaceAll("[^0-9.+-]", ""));
            assertEquals(0, d, 1.0);
        }
    }

    @Test
    public void voutBelowTheZenerIsRefused() {
        Activity_reg_galvarix_tab a = calculate("0.5");
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Vo must larger than Vz", msg.getText().toString());
    }
}
