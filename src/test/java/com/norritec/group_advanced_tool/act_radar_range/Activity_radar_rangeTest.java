package com.norritec.group_advanced_tool.act_radar_range;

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
public class Activity_radar_rangeTest {
    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strongerTransmitterReachesFarther() {
        Activity_radar_range a = Robolectric.buildActivity(Activity_radar_range.class, new Intent().putExtra("groupIdx", 18)).setup().get();
        TextView result = a.findViewById(R.id.tv_result);
        String before = result.getText().toString();
        a.findViewById(R.id.btn_item2).performClick();
        enter("26");
        assertEquals("Range:11303.914 m", before);
        // Six more decibels of gain on both ways double the range.
        assertEquals("Range:22554.274 m", result.getText().toString());
        assertEquals("G\n26.00 dB", ((TextView) a.findViewById(R.id.btn_item2)).getText().toString());
    }
}
