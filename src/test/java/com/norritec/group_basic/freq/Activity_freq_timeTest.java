package com.norritec.group_basic.freq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_freq_timeTest {
    private Activity_freq_time open() {
        return Robolectric.buildActivity(Activity_freq_time.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(String text, int unit) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(unit);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_freq_time a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void frequencyGivesPeriod() {
        Activity_freq_time a = open();
        ((RadioButton) a.findViewById(R.id.rad_freq2time)).setChecked(true);
        assertFalse(a.findViewById(R.id.btn_period).isEnabled());
        a.findViewById(R.id.btn_freq).performClick();
        enter("2", 2); // 2 MHz
        assertEquals("Period\r\n0.500 us", text(a, R.id.btn_period));
    }

    @Test
    public void periodGivesFrequency() {
        Activity_freq_time a = open();
        ((RadioButton) a.findViewById(R.id.rad_time2freq)).setChecked(true);
        a.findViewById(R.id.btn_period).performClick();
        enter("4", 2); // 4 ms
        assertEquals("Frequency\r\n250.000 Hz", text(a, R.id.btn_freq));
    }

    @Test
    public void unreadableTextKeepsTheFrequency() {
        Activity_freq_time a = open();
        ((RadioButton) a.findViewById(R.id.rad_freq2time)).setChecked(true);
        a.findViewById(R.id.btn_freq).performClick();
        enter("x", 1);
        assertEquals("Period\r\n0.041 us", text(a, R.id.btn_period));
    }

    @Test
    public void theScreenOpensComputingFromTheFrequency() {
        // the computed value cannot be typed, so a typed one is never replaced
        assertFalse(open().findViewById(R.id.btn_period).isEnabled());
    }
}
