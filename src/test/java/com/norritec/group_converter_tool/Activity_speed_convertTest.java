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
public class Activity_speed_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_speed_convert a = Robolectric.buildActivity(Activity_speed_convert.class, new Intent().putExtra("groupIdx", 2)).setup().get();
        ((EditText) a.findViewById(R.id.et_kmh)).setText("100");
        assertEquals("62.137", text(a, R.id.et_mph));
        assertEquals("53.996", text(a, R.id.et_knot));
    }
}
