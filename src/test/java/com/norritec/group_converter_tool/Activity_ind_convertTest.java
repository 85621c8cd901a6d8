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
public class Activity_ind_convertTest {
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedValueIsConvertedIntoTheOtherUnits() {
        Activity_ind_convert a = Robolectric.buildActivity(Activity_ind_convert.class, new Intent().putExtra("groupIdx", 8)).setup().get();
        ((EditText) a.findViewById(R.id.et_uh)).setText("2.2");
        assertEquals("2200.000", text(a, R.id.et_nh));
        assertEquals("0.002", text(a, R.id.et_mh));
    }
}
