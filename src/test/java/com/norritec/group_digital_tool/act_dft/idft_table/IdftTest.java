package com.norritec.group_digital_tool.act_dft.idft_table;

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
import android.widget.TextView;

import com.norritec.act_dft.MyComplex;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import filecopy.FileCopyTask;

/** IDFT: entry screen with CSV import, complex sample table, result table. */
@RunWith(RobolectricTestRunner.class)
public class IdftTest {
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Activity_idft_main importCsv(int rows) throws Exception {
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spectrum.csv");
        try (FileWriter w = new FileWriter(csv)) {
            w.write("Re;Im\n");
            for (int i = 0; i < rows; i++) w.write(i + ";-1\n");
        }
        Activity_idft_main main = Robolectric.buildActivity(Activity_idft_main.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        main.dft_csv_path = csv.getPath();
        Message copied = new Message();
        copied.arg1 = FileCopyTask.MSG_SUCCESS;
        copied.obj = csv.getPath();
        main.messageHandler.sendMessage(copied);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void sampleSpectrumGoesBackToTheSignal() {
        Activity_idft_main main = Robolectric.buildActivity(Activity_idft_main.class).setup().get();
        main.findViewById(R.id.btn_create_idft).performClick();
        Activity_idft_table a = Robolectric.buildActivity(Activity_idft_table.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(0);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input_re)).setText("8.807");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_idft).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Activity_idft_result r = Robolectric.buildActivity(Activity_idft_result.class, shadowOf(a).getNextStartedActivity()).setup().get();
        String shown = ((TextView) r.findViewById(R.id.tv_result)).getText().toString();
        // X(0) raised by 6 adds 1 to every output sample: 1 + 1, 0.7072 + 1, ...
        assertTrue(shown, shown.contains("8.8070            2.0000"));
        assertTrue(shown, shown.contains("1.3000"));
    }

    @Test
    public void anUnchangedSampleKeepsItsValueWithADecimalComma() {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity_idft_table a = Robolectric.buildActivity(Activity_idft_table.class).setup().get();
            shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(1);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new MyComplex(0.753, -0.786), a.samples.get(1));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void emptyTableIsRefused() {
        Activity_idft_table a = Robolectric.buildActivity(Activity_idft_table.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_delall);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_idft).performClick();
        assertEquals("No data!", message());
    }

    @Test
    public void importedSpectrumOpensTheIdftTable() throws Exception {
        Activity_idft_main main = importCsv(5);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_idft_table.class.getName(), open.getComponent().getClassName());
        ArrayList<MyComplex> samples = open.getParcelableArrayListExtra("input");
        assertEquals(new MyComplex(4, -1), samples.get(4));
        main = importCsv(40);
        assertEquals("The lite version supports at most 32 samples.", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_idft_table.class.getName(), open.getComponent().getClassName());
        assertEquals(32, open.getParcelableArrayListExtra("input").size());
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_idft_result r = Robolectric.buildActivity(Activity_idft_result.class, new Intent()
                .putParcelableArrayListExtra("input", new ArrayList<>()).putParcelableArrayListExtra("complex_fft", new ArrayList<>())).setup().get();
        r.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
