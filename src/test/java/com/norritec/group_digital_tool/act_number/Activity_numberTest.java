package com.norritec.group_digital_tool.act_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_numberTest {
    private Activity_number open() {
        return Robolectric.buildActivity(Activity_number.class, new Intent().putExtra("groupIdx", 4)).setup().get();
    }

    private static String text(Activity_number a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hexKeypadFillsTheOtherBases() {
        Activity_number a = open();
        a.findViewById(R.id.et_hex).requestFocus();
        View kb = a.findViewById(R.id.ll_kb_hex);
        assertEquals(View.VISIBLE, kb.getVisibility());
        kb.findViewById(R.id.btn_f).performClick();
        kb.findViewById(R.id.btn_f).performClick();
        assertEquals("FF", text(a, R.id.et_hex).trim());
        assertEquals("1111 1111", text(a, R.id.et_binary).trim());
        assertEquals("377", text(a, R.id.et_octal).trim());
        assertEquals("255", text(a, R.id.et_decimal));
    }

    @Test
    public void decimalTypingAndClear() {
        Activity_number a = open();
        EditText dec = a.findViewById(R.id.et_decimal);
        dec.requestFocus();
        dec.setText("10");
        assertEquals("1010", text(a, R.id.et_binary).trim());
        assertEquals("A", text(a, R.id.et_hex).trim());
        a.findViewById(R.id.btn_clear).performClick();
        assertEquals("", dec.getText().toString());
        assertEquals("0", text(a, R.id.et_binary).trim());
        assertTrue(a.findViewById(R.id.ll_kb_bin).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theOctalFieldTakesOnlyOctalDigits() {
        Activity_number a = open();
        EditText oct = a.findViewById(R.id.et_octal);
        oct.requestFocus();
        oct.getText().append("19"); // pasted
        assertEquals("1", oct.getText().toString());
        assertEquals("1", text(a, R.id.et_decimal));
    }
}
