package com.norritec.group_advanced_tool.rlc_eq_circuit_main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_res.Activity_eq_res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_rlc_eq_circuit_mainTest {
    @Test
    public void secondRowOpensTheResistorModel() {
        Activity_rlc_eq_circuit_main a = Robolectric.buildActivity(Activity_rlc_eq_circuit_main.class,
                new Intent().putExtra("groupIdx", 14)).setup().get();
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        assertEquals(Activity_eq_res.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
