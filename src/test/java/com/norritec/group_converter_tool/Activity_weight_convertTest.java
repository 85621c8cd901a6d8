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
public class Activity_weight_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_weight_convert a = Robolectric.buildActivity(Activity_weight_convert.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        ((EditText) a.findViewById(R.id.et_kg)).setText("2");
        assertEquals("2000.0000", text(a, R.id.et_gram));
        assertEquals("4.4092", text(a, R.id.et_lb));
    }
}
