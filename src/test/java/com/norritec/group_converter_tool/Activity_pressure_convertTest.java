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
public class Activity_pressure_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_pressure_convert a = Robolectric.buildActivity(Activity_pressure_convert.class, new Intent().putExtra("groupIdx", 9)).setup().get();
        ((EditText) a.findViewById(R.id.et_bar)).setText("1");
        assertEquals("100.000000", text(a, R.id.et_kpa));
        assertEquals("14.503774", text(a, R.id.et_psi));
    }
}
