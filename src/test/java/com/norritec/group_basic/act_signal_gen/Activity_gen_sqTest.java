package com.norritec.group_basic.act_signal_gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.group_basic.act_signal_gen.wave_sq.Activity_gen_sq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** Square and sawtooth generators: settings on the screen, the harmonic limit, CSV of a small setting. */
@RunWith(RobolectricTestRunner.class)
public class Activity_gen_sqTest {
    @Before
    public void runTasksInPlace() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's files folder; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void enter(Activity a, int button, String value) {
        a.findViewById(button).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets fs = 4800 Hz and 4 samples, then exports the wave as the file manager's answer asks. */
    private static List<String> exportSmall(Activity a, BiConsumer<Integer, Intent> result) throws Exception {
        enter(a, R.id.btn_fs, "4800");
        enter(a, R.id.btn_n_sample, "4");
        assertEquals(4, ((LineChart) a.findViewById(R.id.linechart1)).getData().getDataSets().get(0).getEntryCount());
        File f = new File(a.getFilesDir(), "wave.csv");
        result.accept(1000, new Intent().putExtra("FILENAME", f.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
    }

    private static void assertSamples(double[] expected, List<String> lines) {
        assertEquals(expected.length + 1, lines.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], Double.parseDouble(lines.get(i + 1)), 1e-9);
    }

    @Test
    public void squareWaveExportsTheSumOfItsOddHarmonics() throws Exception {
        Activity_gen_sq a = Robolectric.buildActivity(Activity_gen_sq.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) a.findViewById(R.id.tv_harmonics)).getText().toString().contains("x 7fo"));
        // 4/π (sin x + sin 3x / 3 + sin 5x / 5 + sin 7x / 7), x = 2π · 400 Hz · i / 4800 Hz
        assertSamples(new double[]{0, 1.0974112266526879, 1.0396487742239509, 0.9215829085702131}, exportSmall(a, (r, i) -> a.onActivityResult(r, Activity.RESULT_OK, i)));
    }

    @Test
    public void theFreeVersionStopsAtFourHarmonics() {
        Activity_gen_sq a = Robolectric.buildActivity(Activity_gen_sq.class).setup().get();
        a.findViewById(R.id.btn_add).performClick();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.lite_sine_harmonic_limit, 3), msg.getText().toString());
        a.findViewById(R.id.btn_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!((TextView) a.findViewById(R.id.tv_harmonics)).getText().toString().contains("7fo"));
    }

    @Test
    public void sawtoothExportsItsOffsetHarmonics() throws Exception {
        Activity_gen_saw a = Robolectric.buildActivity(Activity_gen_saw.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 0.5 + Σ -(-1)^n sin(n x) / (nπ), n = 1..4
        assertSamples(new double[]{0.5, 0.5585099027033202, 0.706748335783172, 0.7122065907891938}, exportSmall(a, (r, i) -> a.onActivityResult(r, Activity.RESULT_OK, i)));
    }
}
