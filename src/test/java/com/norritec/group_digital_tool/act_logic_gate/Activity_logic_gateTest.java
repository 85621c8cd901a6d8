package com.norritec.group_digital_tool.act_logic_gate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_logic_gateTest {
    @Test
    public void xorFollowsItsInputs() {
        Activity_logic_gate a = Robolectric.buildActivity(Activity_logic_gate.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        Button out = a.findViewById(R.id.btn_output);
        a.findViewById(R.id.btn_input1).performClick();
        assertEquals("1", out.getText().toString());
        a.findViewById(R.id.btn_input2).performClick();
        assertEquals("0", out.getText().toString());
    }

    @Test
    public void notUsesTheSingleInput() {
        Activity_logic_gate a = Robolectric.buildActivity(Activity_logic_gate.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_input1).getVisibility());
        assertEquals("1", ((Button) a.findViewById(R.id.btn_output)).getText().toString());
        a.findViewById(R.id.btn_input0).performClick();
        assertEquals("0", ((Button) a.findViewById(R.id.btn_output)).getText().toString());
    }
}
