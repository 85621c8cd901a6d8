package com.norritec.group_basic.act_cap_code;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_cap_codeTest {
    private Activity_cap_code open() {
        return Robolectric.buildActivity(Activity_cap_code.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private String text(Activity_cap_code a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void codeGivesValue() {
        Activity_cap_code a = open();
        ((EditText) a.findViewById(R.id.et_cap_code)).setText("473");
        assertEquals("47000.000000 pF\r\n47.000000 nF\r\n0.047000 uF\r\n", text(a, R.id.tv_cap_value));
    }

    @Test
    public void valueGivesCode() {
        Activity_cap_code a = open();
        ((Spinner) a.findViewById(R.id.spinner_cap)).setSelection(3); // nF
        ((EditText) a.findViewById(R.id.et_cap_value)).setText("2.2");
        assertEquals("Capacitance code : 222", text(a, R.id.tv_code));
    }

    @Test
    public void shortCodeAndOutOfRangeValueAreRefused() {
        Activity_cap_code a = open();
        ((EditText) a.findViewById(R.id.et_cap_code)).setText("47");
        assertEquals("'", text(a, R.id.tv_cap_value));
        ((EditText) a.findViewById(R.id.et_cap_value)).setText("1");
        ((Spinner) a.findViewById(R.id.spinner_cap)).setSelection(0); // 1 F
        assertEquals("Value out of range: 10 pF to 0.099 F", text(a, R.id.tv_code));
    }
}
