package com.norritec.group_rf.act_microstrip;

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
public class Activity_microstripTest {
    @Test
    public void widerSpacingLowersTheCrosstalk() {
        Activity_microstrip a = Robolectric.buildActivity(Activity_microstrip.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        String before = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        a.findViewById(R.id.btn_spacing).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("400");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Crosstalk = 29.70 % (1.485 V, -10.5 dB)", before);
        assertEquals("Crosstalk = 11.88 % (0.594 V, -18.5 dB)", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("Trace spacing\n400.00 \u00b5m", ((TextView) a.findViewById(R.id.btn_spacing)).getText().toString());
    }
}
