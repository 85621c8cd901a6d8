package com.norritec.group_basic.ratio;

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

import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** E-series R1/R2 pairs for a divider ratio R1/(R1+R2) and for a ratio R1/R2. */
@RunWith(RobolectricTestRunner.class)
public class Activity_dividerTest {
    private static ListView calculate(Activity a, String ratio, Runnable press) {
        ((EditText) a.findViewById(R.id.et_Ratio)).setText(ratio);
        press.run();
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.lv_main);
    }

    private static double ratioOfRow(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return Double.parseDouble(((TextView) row.findViewById(R.id.tvlist_freq)).getText().toString());
    }

    @Test
    public void dividerPairsWithinOnePercentStopAtTenInTheFreeVersion() {
        Activity_divider a = Robolectric.buildActivity(Activity_divider.class, new Intent()).setup().get();
        ListView list = calculate(a, "0.3", () -> a.OnBtnCalculate_Click(null));
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) assertEquals(0.3, ratioOfRow(list, i), 0.003);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.lite_limitation), msg.getText().toString());
    }

    @Test
    public void dividerRefusesARatioAboveOne() {
        Activity_divider a = Robolectric.buildActivity(Activity_divider.class, new Intent()).setup().get();
        ListView list = calculate(a, "1.5", () -> a.OnBtnCalculate_Click(null));
        assertEquals(0, list.getAdapter().getCount());
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.INPUT_0_1_RANGE_ERR), msg.getText().toString());
    }

    @Test
    public void r1r2PairsGiveTheRatio() {
        Activity_r1r2 a = Robolectric.buildActivity(Activity_r1r2.class, new Intent()).setup().get();
        ListView list = calculate(a, "0.5", () -> a.OnBtnCalculate_Click(null));
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) assertEquals(0.5, ratioOfRow(list, i), 0.005);
        // a cancelled file manager brings no data and saves nothing
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void dividerSavesItsPairsToTheFilePicked() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_divider a = Robolectric.buildActivity(Activity_divider.class, new Intent()).setup().get();
        ListView list = calculate(a, "0.3", () -> a.OnBtnCalculate_Click(null));
        a.OnBtnSave_Click(null);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(fileManager_activity.class.getName(), picker.getComponent().getClassName());
        File file = new File(a.getFilesDir(), "pairs.csv");
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("FILENAME", file.getPath()));
        // UTF-16 reads the little-endian byte-order mark that a spreadsheet needs
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16).split("\r\n");
        // title, column header, then one line a pair
        assertEquals(12, lines.length);
        assertTrue(lines[0].startsWith(a.getString(R.string.ratio) + " = R1 / (R1 + R2) = 0.3"));
        String err = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvlist_dc)).getText().toString();
        assertTrue(lines[2].contains("\t" + err + "\t"));
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.SAVE_COMPLETED), msg.getText().toString());
    }
}
