package com.norritec.group_converter_tool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_cap_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_cap_convert a = Robolectric.buildActivity(Activity_cap_convert.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) a.findViewById(R.id.et_nf)).setText("100");
        assertEquals("0.100", text(a, R.id.et_uf));
        assertEquals("100000.000", text(a, R.id.et_pf));
    }
}
