package com.norritec.group_advanced_tool.act_key_detection_adc;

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
public class Activity_key_detection_adcTest {
    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ladderForFiveKeysOnATenBitAdc() {
        Activity_key_detection_adc a = Robolectric.buildActivity(Activity_key_detection_adc.class, new Intent().putExtra("groupIdx", 19)).setup().get();
        a.findViewById(R.id.btn_r1).performClick();
        enter("4.7");
        a.findViewById(R.id.btn_cal).performClick();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(shown, shown.startsWith("R1=4.700 kΩ\nR2=1.175 kΩ ~1.180 kΩ E96"));
        assertTrue(shown, shown.contains("R5=11.750 kΩ ~11.800 kΩ E96"));
        assertTrue(shown, shown.contains("K2, ADC value=205\n"));
        assertTrue(shown, shown.endsWith("No key pressed, ADC value=1023\n"));
    }
}
