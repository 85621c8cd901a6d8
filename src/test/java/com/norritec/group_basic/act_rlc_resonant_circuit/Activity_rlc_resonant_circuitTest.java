package com.norritec.group_basic.act_rlc_resonant_circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Activity_rlc_resonant_circuitTest {
    private Activity_rlc_resonant_circuit open() {
        return Robolectric.buildActivity(Activity_rlc_resonant_circuit.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    @Test
    public void capacitorDialogOpensWithTheCapacitanceAndSetsIt() {
        Activity_rlc_resonant_circuit a = open();
        a.findViewById(R.id.btn_cap).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = d.findViewById(R.id.et_input);
        Spinner unit = d.findViewById(R.id.spinner_unit);
        assertEquals("22 pF", input.getText() + " " + unit.getSelectedItem());
        input.setText("1");
        unit.setSelection(1); // nF
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // f0 = 1 / (2π √(1 mH · 1 nF)), Q = √(L / C) / R = 1000 Ω / 470 Ω in series
        assertEquals("Resonant frequency f0\r\n159.155 kHz\r\n\nQ factor \r\n2.1277\r\n\nBandwidth BW\r\n74.803 kHz\r\n",
                ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void parallelCircuitInvertsQ() {
        Activity_rlc_resonant_circuit a = open();
        ((RadioButton) a.findViewById(R.id.rad_parallel)).setChecked(true);
        // Q = R √(C / L) with 470 Ω, 1 mH, 22 pF
        assertEquals("Resonant frequency f0\r\n1.073 MHz\r\n\nQ factor \r\n0.0697\r\n\nBandwidth BW\r\n15.392 MHz\r\n",
                ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void opensWhereTheLocaleWritesArabicDigits() {
        Locale old = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            String shown = ((TextView) open().findViewById(R.id.tv_result)).getText().toString();
            assertTrue(shown, shown.startsWith("Resonant frequency f0\r\n"));
        } finally {
            Locale.setDefault(old);
        }
    }
}
