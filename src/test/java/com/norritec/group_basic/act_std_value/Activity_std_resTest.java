package com.norritec.group_basic.act_std_value;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_std_resTest {
    @Test
    public void findsTheNearestStandardValues() {
        Activity_std_res a = Robolectric.buildActivity(Activity_std_res.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText("4.8");
        ((Spinner) a.findViewById(R.id.spinner_res)).setSelection(1);
        a.findViewById(R.id.btn_find).performClick();
        assertEquals("E24 (5%) : 4.7 k\u03a9   Error : -2.08%\n"
                + "E96 (1%) : 4.75 k\u03a9   Error : -1.04%\n", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
    }
}
