package com.norritec.group_contol_system.act_dravidex_hurwitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Activity_dravidex_hurwitzTest {
    private static String text(Activity_dravidex_hurwitz a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void editCoefficient(Activity_dravidex_hurwitz a, int position, String value) {
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, position, position);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stabilityOfTheCharacteristicPolynomial() {
        Activity_dravidex_hurwitz a = Robolectric.buildActivity(Activity_dravidex_hurwitz.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("Dravidex Table\n[1.000 3.000 1.000 ]\n[3.000 2.000     0 ]\n[2.333 1.000     0 ]\n[0.714     0     0 ]\n[1.000     0     0 ]\n",
                text(a, R.id.tv_dravidex_table).replace("\r", ""));
        assertEquals("The system is stable.", text(a, R.id.tv_output));
        // s^4 + 3s^3 + 3s^2 + 2s + 6: two sign changes in the first column.
        editCoefficient(a, 4, "6");
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("s4 + 3s3 + 3s2 + 2s + 6", text(a, R.id.tv_html));
        assertEquals("The system is unstable.", text(a, R.id.tv_output));
    }

    @Test
    public void zeroCoefficientIsRefused() {
        Activity_dravidex_hurwitz a = Robolectric.buildActivity(Activity_dravidex_hurwitz.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        editCoefficient(a, 2, "0");
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("A coefficient cannot be zero.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", text(a, R.id.tv_output));
    }

    @Test
    public void exportWritesTheTableAndVerdictThenShares() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_dravidex_hurwitz a = Robolectric.buildActivity(Activity_dravidex_hurwitz.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        a.findViewById(R.id.btn_cal).performClick();
        a.findViewById(R.id.ibtn_export).performClick();
        File[] files = new File(((Myapp) a.getApplication()).getSharePath()).listFiles();
        assertEquals(1, files.length);
        assertEquals("D(s) = s^4 + 3s^3 + 3s^2 + 2s + 1\r\n" + text(a, R.id.tv_dravidex_table) + "\r\nThe system is stable.\r\n",
                new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }
}
