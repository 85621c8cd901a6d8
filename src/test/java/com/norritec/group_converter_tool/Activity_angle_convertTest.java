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
public class Activity_angle_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_angle_convert a = Robolectric.buildActivity(Activity_angle_convert.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        ((EditText) a.findViewById(R.id.et_deg)).setText("180");
        assertEquals("3.1416", text(a, R.id.et_rad));
        assertEquals("180", text(a, R.id.et_deg));
    }
}
