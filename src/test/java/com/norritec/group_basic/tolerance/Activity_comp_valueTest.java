package com.norritec.group_basic.tolerance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_comp_valueTest {
    private Activity_comp_value open() {
        ActivityController<Activity_comp_value> c = Robolectric.buildActivity(Activity_comp_value.class, new Intent().putExtra("groupIdx", 6)).create();
        // Robolectric reports every setSelection to the listener, a device only a changed one.
        for (int id : new int[]{R.id.spinner_upper, R.id.spinner_lower}) {
            Spinner spinner = c.get().findViewById(id);
            AdapterView.OnItemSelectedListener own = spinner.getOnItemSelectedListener();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                int last = spinner.getSelectedItemPosition();

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != last) {
                        last = position;
                        own.onItemSelected(parent, view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        return c.start().postCreate(null).resume().visible().get();
    }

    private String calculate(Activity_comp_value a) {
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void resistorLimitsAtOnePercent() {
        Activity_comp_value a = open();
        assertEquals(a.getString(R.string.component_value_range), a.getSupportActionBar().getTitle().toString());
        assertEquals("Lower value = 9.9000 k\u03a9\r\nUpper value = 10.1000 k\u03a9", calculate(a));
    }

    @Test
    public void capacitorLimits() {
        Activity_comp_value a = open();
        ((RadioButton) a.findViewById(R.id.rad_C)).performClick();
        ((EditText) a.findViewById(R.id.et_C)).setText("10");
        ((Spinner) a.findViewById(R.id.spinner_upper)).setSelection(3); // ±10 %, the lower one follows
        assertEquals("Lower value = 9.0000 uF\r\nUpper value = 11.0000 uF", calculate(a));
    }
}
