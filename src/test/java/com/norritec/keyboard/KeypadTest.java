package com.norritec.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The on-screen keypads: keys type into the field, focus shows the pad. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    @Test
    public void keypadsTypeTheirDigitsAndShowOnFocus() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        EditText et = new EditText(a);
        KbBin bin = new KbBin(a, null);
        KbOct oct = new KbOct(a, null);
        KbHex hex = new KbHex(a, null);
        root.addView(et);
        root.addView(bin);
        a.setContentView(root);
        boolean[] shown = {false};
        bin.setOnFocusListener(() -> shown[0] = true);
        bin.setEditText(et);
        et.requestFocus();
        assertTrue(shown[0]);
        assertEquals(View.VISIBLE, bin.getVisibility());
        bin.findViewById(R.id.btn_1).performClick();
        bin.findViewById(R.id.btn_0).performClick();
        bin.findViewById(R.id.btn_space).performClick();
        assertEquals("10 ", et.getText().toString());

        oct.setEditText(et);
        oct.findViewById(R.id.btn_7).performClick();
        hex.setEditText(et);
        hex.findViewById(R.id.btn_f).performClick();
        assertEquals("10 7F", et.getText().toString().toUpperCase());
    }
}
