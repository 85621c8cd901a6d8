package com.norritec.group_digital_tool.act_half_adder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_full_adder.Activity_full_adder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Half and full adder screens. */
@RunWith(RobolectricTestRunner.class)
public class AddersTest {
    private static String text(android.app.Activity a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void halfAdderAddsTwoBits() {
        Activity_half_adder a = Robolectric.buildActivity(Activity_half_adder.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        a.findViewById(R.id.btn_a).performClick();
        assertEquals("Sum\n1", text(a, R.id.btn_sum));
        a.findViewById(R.id.btn_b).performClick();
        assertEquals("A=1", text(a, R.id.btn_a));
        assertEquals("Sum\n0", text(a, R.id.btn_sum));
        assertEquals("Carry\n1", text(a, R.id.btn_carry));
        assertFalse(a.findViewById(R.id.btn_sum).isEnabled());
    }

    @Test
    public void fullAdderAddsThreeBits() {
        Activity_full_adder a = Robolectric.buildActivity(Activity_full_adder.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        a.findViewById(R.id.btn_b).performClick();
        a.findViewById(R.id.btn_cin).performClick();
        assertEquals("Sum=0", text(a, R.id.btn_sum));
        assertEquals("Cout=1", text(a, R.id.btn_cout));
        a.findViewById(R.id.btn_a).performClick();
        assertEquals("Sum=1", text(a, R.id.btn_sum));
        assertEquals("Cout=1", text(a, R.id.btn_cout));
    }
}
