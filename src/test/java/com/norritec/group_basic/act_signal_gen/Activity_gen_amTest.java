package com.norritec.group_basic.act_signal_gen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.wave_AM.AMData;
import com.norritec.group_basic.act_signal_gen.wave_AM.Activity_gen_am;
import com.norritec.group_basic.act_signal_gen.wave_AM.Activity_gen_am_setting;
import com.norritec.group_basic.act_signal_gen.wave_FM.Activity_gen_fm;
import com.norritec.group_basic.act_signal_gen.wave_FM.FMData;

import org.achartengine.GraphicalActivity;
import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** AM and FM generators: AChartEngine charts and the CSV of a small setting. */
@RunWith(RobolectricTestRunner.class)
public class Activity_gen_amTest {
    @Before
    public void runTasksInPlace() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's files folder; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    interface Result<A> {
        void deliver(A a, int request, Intent data);
    }

    /** Starts a generator, hands it a setting as its settings screen would, and exports the wave. */
    private static <A extends Activity> A run(Class<A> type, Result<A> result, String key, Parcelable setting, String csv, double[] expected) throws Exception {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        A a = c.get();
        c.pause();
        result.deliver(a, 1002, new Intent().putExtra(key, setting));
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        File f = new File(a.getFilesDir(), csv);
        result.deliver(a, 1000, new Intent().putExtra("FILENAME", f.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        assertEquals(expected.length + 1, lines.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], Double.parseDouble(lines.get(i + 1)), 1e-9);
        return a;
    }

    @Test
    public void amWaveIsDrawnAndExported() throws Exception {
        AMData d = new AMData();
        d.sampleRate = 400;
        d.sampleCount = 4;
        // sin(2π·100t)·(2 + 1·sin(2π·10t)) at t = i / 400 s
        Activity_gen_am a = run(Activity_gen_am.class, (g, r, i) -> g.onActivityResult(r, Activity.RESULT_OK, i), "am_setting", d, "am.csv", new double[]{0, 2.156434465040231, 0, -2.4539904997395467});
        GraphicalView wave = (GraphicalView) ((LinearLayout) a.findViewById(R.id.ll_chart)).getChildAt(0);
        assertEquals(4, wave.getDataset().getSeriesAt(0).getItemCount());
        a.findViewById(R.id.btn_chart).performClick();
        assertEquals(GraphicalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amWaveWithoutCarrierIsTheSidebands() throws Exception {
        AMData d = new AMData();
        d.carrierAmplitude = 0;
        d.sampleRate = 400;
        d.sampleCount = 4;
        // sin(2π·100t)·sin(2π·10t) at t = i / 400 s
        run(Activity_gen_am.class, (g, r, i) -> g.onActivityResult(r, Activity.RESULT_OK, i), "am_setting", d, "am0.csv", new double[]{0, 0.15643446504023087, 0, -0.45399049973954675});
    }

    @Test
    public void fmWaveIsExported() throws Exception {
        FMData d = new FMData();
        d.modulatingFreq = 50;
        d.samplingFreq = 1000;
        d.sampleCount = 4;
        // cos(2π·200t + 2·sin(2π·50t)) at t = i / 1000 s
        run(Activity_gen_fm.class, (g, r, i) -> g.onActivityResult(r, Activity.RESULT_OK, i), "fm_setting", d, "fm.csv", new double[]{1, -0.29921964364869674, -0.8539576594358214, 0.6253314435351779});
    }

    @Test
    public void amSettingsRefuseZeroSamples() {
        Activity_gen_am_setting a = Robolectric.buildActivity(Activity_gen_am_setting.class,
                new Intent().putExtra("am_setting", new AMData())).setup().get();
        a.findViewById(R.id.btn_n_sample).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.et_input)).setText("0");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Number of samples cannot be 0", msg.getText().toString());
    }
}
