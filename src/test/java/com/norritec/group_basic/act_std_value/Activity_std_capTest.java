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
public class Activity_std_capTest {
    @Test
    public void findsTheNearestStandardValues() {
        Activity_std_cap a = Robolectric.buildActivity(Activity_std_cap.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText("3.9");
        ((Spinner) a.findViewById(R.id.spinner_cap)).setSelection(1);
        a.findViewById(R.id.btn_find).performClick();
        assertEquals("E6 (20%) : 3.30 nF   Error : -15.38%\n"
                + "E12 (10%) : 3.90 nF   Error : 0.00%\n"
                + "E24 (5%) : 3.90 nF   Error : 0.00%\n", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
    }
}
