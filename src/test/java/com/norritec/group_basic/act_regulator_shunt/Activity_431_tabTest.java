package com.norritec.group_basic.act_regulator_shunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** TL431 shunt regulator: suggested R1/R2 pairs, the Vout range check and the calculator tab. */
@RunWith(RobolectricTestRunner.class)
public class Activity_431_tabTest {
    private static Activity_431_tab start() {
        return Robolectric.buildActivity(Activity_431_tab.class, new Intent().putExtra("groupIdx", 0)).setup().get();
    }

    private static void calculate(Activity_431_tab a, String vin, String vout) {
        ((EditText) a.findViewById(R.id.et_vin)).setText(vin);
        ((EditText) a.findViewById(R.id.et_vout)).setText(vout);
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suggestsTenPairsWithinOnePercentOfVout() {
        Activity_431_tab a = start();
        calculate(a, "12", "5");
        ListView list = a.findViewById(R.id.listView1);
        // the free version stops at 10 rows
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            double vout = Double.parseDouble(((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString().replace(" v", ""));
            assertEquals(5.0, vout, 0.05);
        }
    }

    @Test
    public void voutBelowVrefIsRefused() {
        Activity_431_tab a = start();
        calculate(a, "12", "2");
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Vout must larger than 2.5 v", msg.getText().toString());
        assertEquals(0, ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void calculatorTabGivesVoutOfR1AndR2() {
        Activity_431_tab a = start();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_r1).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("10");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 2.5 V · (1 + 10 kΩ / 1.3 kΩ) + 2 µA · 10 kΩ
        String vout = ((TextView) a.findViewById(R.id.btn_vout)).getText().toString();
        assertTrue(vout, vout.contains("21.751"));
    }

    @Test
    public void savedRowsHoldTheValuesShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_431_tab a = start();
        calculate(a, "12", "5");
        a.findViewById(R.id.ibtn_save).performClick();
        File file = new File(a.getFilesDir(), "tl431.csv");
        a.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("FILENAME", file.getPath()));
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16).split("\r\n");
        // title, Vref, Iref, column header, then one line a pair
        assertEquals(a.getString(R.string.item) + "\tR1 (Ω)\tR2 (Ω)\tRin (Ω)\tIka (mA)\tΔ (%)\tVout (V)", lines[3]);
        ListView list = a.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(0, null, list);
        String[] cells = lines[4].split("\t");
        assertEquals("1", cells[0]);
        // the first pair is R1 = 1 Ω, written in Ω with its digits
        assertEquals("1.000", cells[1]);
        assertEquals(((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString(), cells[6] + " v");
    }
}
