package com.norritec.group_digital_tool.act_dft.dft_table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import filecopy.FileCopyTask;

/** DFT: entry screen, sample table, result table. */
@RunWith(RobolectricTestRunner.class)
public class DftTest {
    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void sampleTableGivesItsSpectrum() {
        Activity_dft_main main = Robolectric.buildActivity(Activity_dft_main.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        main.findViewById(R.id.btn_create_dft).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity_dft_table a = Robolectric.buildActivity(Activity_dft_table.class, open).setup().get();
        assertEquals(6, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        ((Spinner) a.findViewById(R.id.spinner_wnd)).setSelection(0);
        a.findViewById(R.id.btn_fs).performClick();
        enter("600");
        a.findViewById(R.id.btn_dft).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent result = shadowOf(a).getNextStartedActivity();
        Activity_dft_result r = Robolectric.buildActivity(Activity_dft_result.class, result).setup().get();
        String shown = ((TextView) r.findViewById(R.id.tv_result)).getText().toString();
        // X(0) = 1 + 0.707 + 0.5 + 0.3 + 0.2 + 0.1 at 0 Hz; bin 1 lies at 600 / 6 = 100 Hz
        assertTrue(shown, shown.contains("1.0000    2.8070"));
        assertTrue(shown, shown.contains("0.7535 - 0.7855j  100.000 Hz"));
    }

    @Test
    public void deletedRowLeavesTheSampleCount() {
        Activity_dft_main main = Robolectric.buildActivity(Activity_dft_main.class).setup().get();
        main.findViewById(R.id.btn_create_dft).performClick();
        Activity_dft_table a = Robolectric.buildActivity(Activity_dft_table.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.lv);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Number of samples = 5", ((TextView) a.findViewById(R.id.tv_pt_cnt)).getText().toString());
    }

    @Test
    public void liteTableStopsAt32Samples() {
        Activity_dft_table a = Robolectric.buildActivity(Activity_dft_table.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_add_padding_zero);
        enter("40");
        assertEquals("The lite version supports at most 32 samples.", ShadowToast.getTextOfLatestToast());
        assertEquals(32, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        shadowOf(a).clickMenuItem(R.id.menu_add);
        assertEquals("The lite version supports at most 32 samples.", message());
        a.findViewById(R.id.btn_fs).performClick();
        enter("0");
        assertEquals("The sampling frequency must be larger than 0.", message());
    }

    @Test
    public void importedCsvIsCutTo32SamplesWhenLocked() throws Exception {
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wave.csv");
        try (FileWriter w = new FileWriter(csv)) {
            w.write("x\n");
            for (int i = 0; i < 40; i++) w.write(i + "\n");
        }
        Activity_dft_main main = Robolectric.buildActivity(Activity_dft_main.class).setup().get();
        main.dft_csv_path = csv.getPath();
        Message copied = new Message();
        copied.arg1 = FileCopyTask.MSG_SUCCESS;
        copied.obj = csv.getPath();
        main.messageHandler.sendMessage(copied);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The lite version supports at most 32 samples.", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<?> samples = shadowOf(main).getNextStartedActivity().getParcelableArrayListExtra("input");
        assertEquals(32, samples.size());
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_dft_result r = Robolectric.buildActivity(Activity_dft_result.class, new Intent()
                .putParcelableArrayListExtra("input", new ArrayList<>()).putParcelableArrayListExtra("complex_fft", new ArrayList<>())).setup().get();
        r.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
