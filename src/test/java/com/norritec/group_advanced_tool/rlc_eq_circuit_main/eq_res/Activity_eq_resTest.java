package com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_res;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.common_rlc_chart.Activity_rlc_freq_plot2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_eq_resTest {
    @Test
    public void impedanceAndChartOfTheModel() {
        Activity_eq_res a = Robolectric.buildActivity(Activity_eq_res.class).setup().get();
        // (4.7 kohm + 8.2 nH) // 0.3 pF at 100 MHz
        assertEquals("Impedance : 3.520 kΩ", ((TextView) a.findViewById(R.id.tv_output)).getText().toString());
        a.findViewById(R.id.btn_chart).performClick();
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_rlc_freq_plot2.class.getName(), chart.getComponent().getClassName());
    }
}
