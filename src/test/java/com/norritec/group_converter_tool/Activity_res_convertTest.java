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
public class Activity_res_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_res_convert a = Robolectric.buildActivity(Activity_res_convert.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        ((EditText) a.findViewById(R.id.et_kohm)).setText("4.7");
        assertEquals("4700.000", text(a, R.id.et_ohm));
        assertEquals("0.005", text(a, R.id.et_megaohm));
    }
}
