package com.norritec.group_basic.act_regulator_volt_3pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void savedFileHoldsVrefIadjAndTheResistorsShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_linear_tab a = start();
        calculate(a, "5");
        a.findViewById(R.id.ibtn_save).performClick();
        File file = new File(a.getFilesDir(), "lm317.csv");
        a.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("FILENAME", file.getPath()));
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16).split("\r\n");
        // title, Vref, Iadj, column header, then one line a pair
        assertEquals(a.getString(R.string.reference_voltage) + "\t1.250 v", lines[1]);
        assertEquals(a.getString(R.string.ADJ_PIN_CURRENT) + "\t50.0 uA", lines[2]);
        assertEquals(a.getString(R.string.item) + "\tR1 (Ω)\tR2 (Ω)\tΔ\tVout (V)", lines[3]);
        assertTrue(lines[4], lines[4].matches("1\t\\d+\\.\\d{3}\t\\d+\\.\\d{3}\t.*"));
    }

    @Test
    public void preferencesOpenWithTheToleranceJustChosen() {
        Activity_linear_tab a = start();
        PreferenceLM317Data chosen = new PreferenceLM317Data(a);
        chosen.toleranceIndex = 2;
        a.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("m_preferenceData", chosen));
        a.openPreferences();
        PreferenceLM317Data shown = shadowOf(a).getNextStartedActivity().getParcelableExtra("m_preferenceData");
        assertEquals(2, shown.toleranceIndex);
    }
}
