package com.norritec.group_advanced_tool.act_mtbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_mtbfTest {
    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity_mtbf a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mtbfFromOperatingTimeAndFailures() {
        Activity_mtbf a = Robolectric.buildActivity(Activity_mtbf.class, new Intent().putExtra("groupIdx", 14)).setup().get();
        a.findViewById(R.id.btn_failures).performClick();
        enter("4");
        assertEquals("MTBF\n12500.000 h", text(a, R.id.btn_mtbf));
    }

    @Test
    public void failuresFromTimeAndMtbf() {
        Activity_mtbf a = Robolectric.buildActivity(Activity_mtbf.class, new Intent().putExtra("groupIdx", 14)).setup().get();
        a.findViewById(R.id.rad_failures).performClick();
        a.findViewById(R.id.btn_mtbf).performClick();
        enter("1000");
        assertEquals("Number of failures\n50.000", text(a, R.id.btn_failures));
    }
}
