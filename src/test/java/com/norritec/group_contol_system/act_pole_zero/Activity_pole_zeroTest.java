package com.norritec.group_contol_system.act_pole_zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_pole_zeroTest {
    @Test
    public void zerosAndPolesOfATransferFunction() {
        Activity_pole_zero a = Robolectric.buildActivity(Activity_pole_zero.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1 0 -4");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 2 5");
        assertEquals("s2 - 4\n------------\ns2 + 2s + 5", ((TextView) a.findViewById(R.id.tv_html)).getText().toString());
        a.findViewById(R.id.btn_root_find).performClick();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        int split = shown.indexOf("\nPoles :\n");
        String zeros = shown.substring(0, split), poles = shown.substring(split + 1);
        assertTrue(shown, zeros.startsWith("Zeros :\n") && zeros.contains("  2.0000\n") && zeros.contains("  -2.0000\n"));
        assertTrue(shown, poles.contains("  -1.0000 + 2.0000 j\n") && poles.contains("  -1.0000 - 2.0000 j\n"));
    }

    @Test
    public void constantNumeratorHasNoZeros() {
        Activity_pole_zero a = Robolectric.buildActivity(Activity_pole_zero.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("5");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1  1");
        assertEquals("1 1", ((EditText) a.findViewById(R.id.et_denominator)).getText().toString());
        a.findViewById(R.id.btn_root_find).performClick();
        assertEquals("Zeros :\n\nPoles :\n  -1.0000\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void typingAfterPastedSpacesCollapsesThem() {
        Activity_pole_zero a = Robolectric.buildActivity(Activity_pole_zero.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        EditText et = a.findViewById(R.id.et_numerator);
        et.setText("1   2   3"); // one pass leaves "1  2  3"
        et.append("4");
        assertEquals("1 2 34", et.getText().toString());
    }
}
