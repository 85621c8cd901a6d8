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
public class Activity_temp_converterTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_temp_converter a = Robolectric.buildActivity(Activity_temp_converter.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        ((EditText) a.findViewById(R.id.et_c)).setText("100");
        assertEquals("212.0", text(a, R.id.et_f));
        assertEquals("373.2", text(a, R.id.et_k));
    }
}
