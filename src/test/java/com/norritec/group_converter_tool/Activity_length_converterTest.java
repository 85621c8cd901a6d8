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
public class Activity_length_converterTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_length_converter a = Robolectric.buildActivity(Activity_length_converter.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((EditText) a.findViewById(R.id.et_in)).setText("2");
        assertEquals("50.8000", text(a, R.id.et_mm));
        assertEquals("2000.0000", text(a, R.id.et_mil));
    }
}
