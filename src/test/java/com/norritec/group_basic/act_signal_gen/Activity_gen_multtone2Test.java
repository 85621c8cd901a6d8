package com.norritec.group_basic.act_signal_gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.group_basic.act_signal_gen.wave_multtone.Activity_gen_multtone_setting;
import com.norritec.group_basic.act_signal_gen.wave_multtone.MultToneData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Multi-tone generator: charts, wave and spectrum CSV of a small setting, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class Activity_gen_multtone2Test {
    @Before
    public void runTasksInPlace() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's files folder; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the screen and applies a setting of 4 samples at 4000 Hz (tones 500 Hz x 0.5, 1000 Hz x 0.75). */
    private static Activity_gen_multtone2 startSmall() {
        ActivityController<Activity_gen_multtone2> c = Robolectric.buildActivity(Activity_gen_multtone2.class,
                new Intent().putExtra("groupIdx", 0)).setup();
        MultToneData d = new MultToneData();
        d.sampleRate = 4000;
        d.sampleCount = 4;
        c.pause();
        c.get().onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("multtone_setting", d));
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static List<String> export(Activity_gen_multtone2 a, int request, String name) throws Exception {
        File f = new File(a.getFilesDir(), name);
        a.onActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("FILENAME", f.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void exportsTheWaveOfASmallSetting() throws Exception {
        Activity_gen_multtone2 a = startSmall();
        assertTrue(((TextView) a.findViewById(R.id.tv_info)).getText().toString().contains("fs = 4000 Hz"));
        assertEquals(4, ((LineChart) a.findViewById(R.id.linechart1)).getData().getDataSets().get(0).getEntryCount());
        List<String> lines = export(a, 1000, "tones.csv");
        double s = Math.sqrt(0.5) / 2;
        double[] expected = {0, s + 0.75, 0.5, s - 0.75};
        assertEquals(5, lines.size());
        for (int i = 0; i < 4; i++) assertEquals(expected[i], Double.parseDouble(lines.get(i + 1)), 1e-9);
    }

    @Test
    public void exportsTheSpectrumWithItsFrequencies() throws Exception {
        Activity_gen_multtone2 a = startSmall();
        List<String> lines = export(a, 1001, "spectrum.csv");
        assertEquals(3 + 4, lines.size());
        // the last row is bin 3 of 4 at fs = 4000 Hz: 3000 Hz
        String[] last = lines.get(6).split("[,;]");
        assertEquals(3000, Double.parseDouble(last[3]), 1e-6);
    }

    @Test
    public void aCancelledFilePickerSavesNothing() {
        Activity_gen_multtone2 a = startSmall();
        a.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(0, new File(a.getFilesDir().getPath()).list((d, n) -> n.endsWith(".csv")).length);
    }

    @Test
    public void settingsRefuseZeroSamples() {
        Activity_gen_multtone_setting a = Robolectric.buildActivity(Activity_gen_multtone_setting.class,
                new Intent().putExtra("multtone_setting", new MultToneData())).setup().get();
        a.findViewById(R.id.btn_n_sample).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.et_input)).setText("0");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.number_of_samples_cannot_be_0), msg.getText().toString());
        shadowOf(a).clickMenuItem(R.id.menu_done);
        MultToneData result = shadowOf(a).getResultIntent().getParcelableExtra("multtone_setting");
        assertEquals(256, result.sampleCount);
    }
}
