package com.norritec.group_basic.act_trace_width;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_trace_widthTest {
    private Activity_trace_width open() {
        return Robolectric.buildActivity(Activity_trace_width.class, new Intent().putExtra("groupIdx", 7)).setup().get();
    }

    private String result(Activity_trace_width a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void currentGivesWidthAndLosses() {
        Activity_trace_width a = open();
        a.findViewById(R.id.btn_current).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // IPC-2221, external layer, 10 °C rise, 35 µm copper, 10 mm long
        assertEquals("Trace width = 0.781 mm (30.8 mil)\r\nResistance = 0.007 \u03a9\r\n"
                + "Voltage drop = 13.319 mV\r\nPower loss = 26.638 mW\r\n", result(a));
    }

    @Test
    public void innerLayerNeedsAWiderTrace() {
        Activity_trace_width a = open();
        a.findViewById(R.id.btn_layer).performClick();
        assertEquals("Trace layer\r\nInternal", ((Button) a.findViewById(R.id.btn_layer)).getText().toString());
        // k = 0.024 at 1 A gives the area of k = 0.048 at 2 A
        assertEquals("Trace width = 0.781 mm (30.8 mil)", result(a).split("\r\n")[0]);
    }

    @Test
    public void lengthInInches() {
        Activity_trace_width a = open();
        a.findViewById(R.id.btn_track_length).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(2);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trace length\r\n2.000 inch", ((Button) a.findViewById(R.id.btn_track_length)).getText().toString());
    }
}
