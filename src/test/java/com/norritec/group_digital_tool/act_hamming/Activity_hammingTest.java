package com.norritec.group_digital_tool.act_hamming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_hammingTest {
    private Activity_hamming open() {
        return Robolectric.buildActivity(Activity_hamming.class, new Intent().putExtra("groupIdx", 4)).setup().get();
    }

    @Test
    public void flippedReceivedBitIsLocated() {
        Activity_hamming a = open();
        a.findViewById(R.id.btn_transmit).performClick();
        TextView syndrome = a.findViewById(R.id.tv_syndrome);
        assertFalse(syndrome.getText().toString().contains("b"));
        a.findViewById(R.id.btn_rx5).performClick();
        assertTrue(syndrome.getText().toString(), syndrome.getText().toString().contains(": b5"));
    }

    @Test
    public void dataBitRecomputesParityButParityTapDoesNot() {
        Activity_hamming a = open();
        Button p1 = a.findViewById(R.id.btn_p1);
        assertEquals("1", p1.getText().toString());
        p1.performClick();
        assertEquals("1", p1.getText().toString());
        a.findViewById(R.id.btn_m1).performClick();   // 1101 -> 0101: P1 = 0^1^1 = 0
        assertEquals("0", p1.getText().toString());
        assertFalse(a.findViewById(R.id.btn_rx1).isEnabled());
    }
}
