package com.norritec.group_basic.smd_res;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_smd_resTest {
    private Activity_smd_res open() {
        return Robolectric.buildActivity(Activity_smd_res.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private String calculate(Activity_smd_res a, int type) {
        ((Spinner) a.findViewById(R.id.spinner_marking)).setSelection(type);
        a.findViewById(R.id.btn_calculate).performClick();
        return ((TextView) a.findViewById(R.id.tv_res_marking)).getText() + " = "
                + ((TextView) a.findViewById(R.id.tv_res_value)).getText();
    }

    @Test
    public void markingsGiveValues() {
        Activity_smd_res a = open();
        assertEquals("SMD Resistor value", a.getSupportActionBar().getTitle().toString());
        assertEquals("473 = 47.000 k\u03a9", calculate(a, 0)); // 473
        ((EditText) a.findViewById(R.id.et_marking)).setText("4R7");
        assertEquals("4R7 = 4.700 \u03a9", calculate(a, 0));
        ((EditText) a.findViewById(R.id.et_marking)).setText("1002");
        assertEquals("1002 = 10.000 k\u03a9", calculate(a, 1));
        ((EditText) a.findViewById(R.id.et_marking)).setText("01C");
        assertEquals("01C = 10.000 k\u03a9", calculate(a, 2));
    }

    @Test
    public void valuesGiveMarkings() {
        Activity_smd_res a = open();
        ((RadioButton) a.findViewById(R.id.rad_value2marking)).performClick();
        ((EditText) a.findViewById(R.id.et_R)).setText("4.7");
        ((Spinner) a.findViewById(R.id.spinner_R)).setSelection(1); // kΩ
        assertEquals("472 = 4.700 k\u03a9", calculate(a, 0));
        assertEquals("4701 = 4.700 k\u03a9", calculate(a, 1));
        ((EditText) a.findViewById(R.id.et_R)).setText("10");
        assertEquals("01C = 10.000 k\u03a9", calculate(a, 2));
    }

    @Test
    public void valuesBelowTheLimitGiveFullRCodes() {
        Activity_smd_res a = open();
        ((RadioButton) a.findViewById(R.id.rad_value2marking)).performClick();
        ((EditText) a.findViewById(R.id.et_R)).setText("0.1");
        assertEquals("R10 = 0.100 \u03a9", calculate(a, 0));
        ((EditText) a.findViewById(R.id.et_R)).setText("4.7");
        assertEquals("4R70 = 4.700 \u03a9", calculate(a, 1));
    }

    @Test
    public void wrongLengthAndNonStandardCodesAreReported() {
        Activity_smd_res a = open();
        ((EditText) a.findViewById(R.id.et_marking)).setText("47");
        calculate(a, 0);
        assertEquals("Invalid marking input !", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_marking)).setText("193");
        assertEquals("193 = 19.000 k\u03a9", calculate(a, 0));
        assertEquals("Non-standard preferred number !", ShadowToast.getTextOfLatestToast());
    }
}
