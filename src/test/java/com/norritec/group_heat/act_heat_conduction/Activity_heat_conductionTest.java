package com.norritec.group_heat.act_heat_conduction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_heat_conductionTest {
    @Test
    public void thickerWallConductsLess() {
        Activity_heat_conduction a = Robolectric.buildActivity(Activity_heat_conduction.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        ((RadioButton) a.findViewById(R.id.rad_heat_tranfser)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_thickness)).setText("0.3");
        assertEquals("3000.000", ((EditText) a.findViewById(R.id.et_heat_transfer)).getText().toString());
    }

    @Test
    public void everyFieldNamesItsQuantityAndUnit() {
        Activity_heat_conduction a = Robolectric.buildActivity(Activity_heat_conduction.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        int[] ids = {R.id.et_conductivity, R.id.et_area, R.id.et_temp_diff, R.id.et_time, R.id.et_thickness, R.id.et_heat_transfer};
        String[] names = {"Thermal conductivity (W/(m·K))", "Area (m²)", "Temperature difference (K)", "Time (s)", "Thickness (m)", "Heat transfer (J)"};
        for (int i = 0; i < ids.length; i++) assertEquals(names[i], String.valueOf(((EditText) a.findViewById(ids[i])).getHint()));
    }
}
