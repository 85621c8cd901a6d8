package com.norritec.group_digital_tool.act_adc;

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
public class Activity_adcTest {
    private Activity_adc open() {
        return Robolectric.buildActivity(Activity_adc.class, new Intent().putExtra("groupIdx", 4)).setup().get();
    }

    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeBitsOverEightVolts() {
        Activity_adc a = open();
        a.findViewById(R.id.btn_resolution).performClick();
        enter("3");
        a.findViewById(R.id.btn_vmax).performClick();
        enter("8");
        a.findViewById(R.id.btn_analog).performClick();
        enter("5.5");
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(shown, shown.contains("Quantization levels = 8"));
        assertTrue(shown, shown.contains("Digital code 5 covers 5.000 V ~ 6.000 V"));
    }

    @Test
    public void codeOutsideTheRangeIsRefused() {
        Activity_adc a = open();
        a.findViewById(R.id.btn_digital).performClick();
        enter("256");
        assertEquals("The digital value must be in the range (0 ~ 255).",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.findViewById(R.id.ibtn_reset).performClick();
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().contains("Digital code 102 "));
    }
}
