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
public class Activity_std_indTest {
    @Test
    public void findsTheNearestStandardValues() {
        Activity_std_ind a = Robolectric.buildActivity(Activity_std_ind.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText("5");
        ((Spinner) a.findViewById(R.id.spinner_ind)).setSelection(1);
        a.findViewById(R.id.btn_find).performClick();
        assertEquals("E6 (20%) : 4.70 uH   Error : -6.00%\n"
                + "E12 (10%) : 4.70 uH   Error : -6.00%\n"
                + "E24 (5%) : 5.10 uH   Error : 2.00%\n", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
    }
}
