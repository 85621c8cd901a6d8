package com.norritec.group_basic.act_ohm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_ohmTest {
    private Activity_ohm start() {
        return Robolectric.buildActivity(Activity_ohm.class, new Intent().putExtra("groupIdx", 3)).setup().get();
    }

    private String text(Activity_ohm a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void voltageAndCurrentGiveResistanceAndPower() {
        Activity_ohm a = start();
        assertEquals(a.getString(R.string.ohms_Law), a.getSupportActionBar().getTitle().toString());
        ((EditText) a.findViewById(R.id.et_voltage)).setText("10");
        a.OnCalculate_Click(null);
        // 10 V / 20 mA = 500 Ω, 10 V · 20 mA = 200 mW
        assertEquals(String.format("%f", 500.0), text(a, R.id.et_resistor));
        assertEquals(String.format("%.3f", 200.0), text(a, R.id.et_power));
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_power)).getSelectedItemPosition());
    }

    @Test
    public void resistanceAndPowerGiveVoltageAndCurrent() {
        Activity_ohm a = start();
        ((CheckBox) a.findViewById(R.id.cb_voltage)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.cb_current)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.cb_resistor)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.cb_power)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_resistor)).setText("100");
        ((EditText) a.findViewById(R.id.et_power)).setText("1");
        a.OnCalculate_Click(null);
        assertEquals(String.format("%.3f", 100.0), text(a, R.id.et_current));
        assertEquals(String.format("%.3f", 10.0), text(a, R.id.et_voltage));
    }

    @Test
    public void zeroCurrentClearsTheOutputs() {
        Activity_ohm a = start();
        ((EditText) a.findViewById(R.id.et_current)).setText("0");
        ((EditText) a.findViewById(R.id.et_power)).setText("7");
        a.OnCalculate_Click(null);
        assertEquals("", text(a, R.id.et_power));
    }

    @Test
    public void threeTickedBoxesAreRefused() {
        Activity_ohm a = start();
        ((CheckBox) a.findViewById(R.id.cb_power)).setChecked(true);
        a.OnCalculate_Click(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", text(a, R.id.et_resistor));
    }
}
