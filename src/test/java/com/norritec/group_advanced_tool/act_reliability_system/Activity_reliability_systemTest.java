package com.norritec.group_advanced_tool.act_reliability_system;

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
public class Activity_reliability_systemTest {
    private static String result(Activity_reliability_system a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void seriesAndParallelOfThreeComponents() {
        Activity_reliability_system a = Robolectric.buildActivity(Activity_reliability_system.class, new Intent().putExtra("groupIdx", 15)).setup().get();
        assertEquals("Overall reliability = 0.560", result(a));
        a.findViewById(R.id.rad_3_sys).performClick();
        assertEquals("Overall reliability = 0.504", result(a));
        a.findViewById(R.id.rad_parallel).performClick();
        assertEquals("Overall reliability = 0.994", result(a));
    }

    @Test
    public void reliabilityAboveOneIsRefused() {
        Activity_reliability_system a = Robolectric.buildActivity(Activity_reliability_system.class, new Intent().putExtra("groupIdx", 15)).setup().get();
        a.findViewById(R.id.btn_system1).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dlg.findViewById(R.id.et_input);
        input.setText("1.5");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dlg.isShowing());
        assertEquals("0 ~ 1", input.getError().toString());
        input.setText("0.9");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Overall reliability = 0.720", result(a));
    }
}
