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
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_freq_wavelengthTest {
    private Activity_freq_wavelength open() {
        return Robolectric.buildActivity(Activity_freq_wavelength.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void enter(String text, int unit) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(unit);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity_freq_wavelength a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void frequencyGivesQuarterWavelength() {
        Activity_freq_wavelength a = open();
        ((RadioButton) a.findViewById(R.id.rad_freq)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.rad_quater_lamda)).setChecked(true);
        a.findViewById(R.id.btn_freq).performClick();
        enter("100", 2); // 100 MHz
        assertEquals("Wavelength λ/4\r\n750.000 mm", text(a, R.id.btn_wavelength2));
    }

    @Test
    public void wavelengthGivesFrequency() {
        Activity_freq_wavelength a = open();
        ((RadioButton) a.findViewById(R.id.rad_wavelength)).setChecked(true);
        a.findViewById(R.id.btn_wavelength2).performClick();
        enter("300", 1); // 300 mm
        assertEquals("Frequency\r\n1.000 GHz", text(a, R.id.btn_freq));
    }

    @Test
    public void theScreenOpensComputingFromTheFrequency() {
        // the computed value cannot be typed, so a typed one is never replaced
        Activity_freq_wavelength a = open();
        assertFalse(a.findViewById(R.id.btn_wavelength2).isEnabled());
        // and from the full wavelength, which the code computes with, ticked
        assertEquals(R.id.rad_full_lamda, ((RadioGroup) a.findViewById(R.id.rg_type_wavelength)).getCheckedRadioButtonId());
    }
}
