package com.norritec.group_basic.act_rms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_rmsTest {
    private Activity_rms open() {
        return Robolectric.buildActivity(Activity_rms.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(Activity_rms a, int button, String volts) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(volts);
        ((Spinner) d.findViewById(R.id.spinner_voltage)).setSelection(0); // V
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_rms a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sineRmsGivesPeakAndAverage() {
        Activity_rms a = open();
        enter(a, R.id.btn_rms, "10");
        assertEquals("Peak\r\n14.142 V", text(a, R.id.btn_peak));
        assertEquals("Average\r\n9.003 V", text(a, R.id.btn_avg)); // 2 / π of the peak
    }

    @Test
    public void halfWavePeakGivesRmsAndAverage() {
        Activity_rms a = open();
        ((Spinner) a.findViewById(R.id.spinner_rms)).setSelection(2);
        enter(a, R.id.btn_peak, "10");
        assertEquals("RMS\r\n5.000 V", text(a, R.id.btn_rms));
        assertEquals("Average\r\n3.183 V", text(a, R.id.btn_avg)); // 1 / π of the peak
    }
}
