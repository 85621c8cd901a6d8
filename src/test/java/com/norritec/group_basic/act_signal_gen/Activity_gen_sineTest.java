package com.norritec.group_basic.act_signal_gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.norritec.aldador.R;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.group_basic.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.group_basic.act_signal_gen.wave_sine.Activity_gen_sine_setting;
import com.norritec.group_basic.act_signal_gen.wave_sine.SineData;

import app.plot.WaveSpectrum;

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

/** Sine generator: wave and spectrum charts, CSV export, the locked export and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class Activity_gen_sineTest {
    @Before
    public void runTasksInPlace() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's files folder; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity_gen_sine start() {
        Activity_gen_sine a = Robolectric.buildActivity(Activity_gen_sine.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        settle();
        return a;
    }

    private static DataSet set(Activity a, int id) {
        return ((LineChart) a.findViewById(id)).getData().getDataSets().get(0);
    }

    @Test
    public void drawsTheWaveAndASpectrumPeakAtTheThirdHarmonic() {
        Activity_gen_sine a = start();
        assertTrue(((TextView) a.findViewById(R.id.tv_info)).getText().toString().contains("fo = 400 Hz"));
        assertEquals(256, set(a, R.id.linechart1).getEntryCount());
        DataSet spectrum = set(a, R.id.linechart2);
        Entry peak = spectrum.getEntryForIndex(0);
        for (int i = 0; i < spectrum.getEntryCount() / 2; i++) {
            if (spectrum.getEntryForIndex(i).getY() > peak.getY()) peak = spectrum.getEntryForIndex(i);
        }
        // default: 0.5 x fo + 0.75 x 3fo, fo = 400 Hz, bins of 6000 / 256 Hz
        assertEquals(1200, peak.getX(), 6000.0 / 256);

        a.findViewById(R.id.btn_chart).performClick();
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_chart_line_common_linear.class.getName(), chart.getComponent().getClassName());
        assertEquals(256, chart.getParcelableArrayListExtra("Entry").size());
    }

    @Test
    public void aSecondComputeGivesOneSpectrumNotTwo() {
        WaveSpectrum spectrum = new WaveSpectrum(new SineData());
        spectrum.compute();
        spectrum.compute();
        assertEquals(256, spectrum.points.size());
    }

    @Test
    public void exportsTheSamplesOfASmallSetting() throws Exception {
        ActivityController<Activity_gen_sine> c = Robolectric.buildActivity(Activity_gen_sine.class).setup();
        Activity_gen_sine a = c.get();
        SineData d = new SineData();
        d.samplingFreq = 4800;
        d.numSamples = 4;
        c.pause();
        a.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("sine_setting", d));
        c.resume();
        settle();
        File f = new File(a.getFilesDir(), "sine.csv");
        a.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("FILENAME", f.getAbsolutePath()));
        settle();
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        assertEquals(5, lines.size());
        // y(t) = 0.5 sin(2π·400·t) + 0.75 sin(2π·1200·t), t = i / 4800
        double[] expected = {0, 1.0, 0.5 * Math.sin(Math.PI / 3), -0.25};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], Double.parseDouble(lines.get(i + 1)), 1e-9);
    }

    @Test
    public void theFreeVersionCannotExport() {
        Activity_gen_sine a = start();
        a.findViewById(R.id.btn_save_input).performClick();
        settle();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.export_csv_limit), msg.getText().toString());
    }

    @Test
    public void settingsReturnTheEditedSamplingFrequency() {
        ActivityController<Activity_gen_sine_setting> c = Robolectric.buildActivity(Activity_gen_sine_setting.class,
                new Intent().putExtra("sine_setting", new SineData())).setup();
        Activity_gen_sine_setting a = c.get();
        a.findViewById(R.id.btn_fs).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.et_input)).setText("8000");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).clickMenuItem(R.id.menu_done);
        SineData result = shadowOf(a).getResultIntent().getParcelableExtra("sine_setting");
        assertEquals(8000, result.samplingFreq);
        assertEquals(2, result.harmonics.size());
    }
}
