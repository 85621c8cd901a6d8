package com.norritec.group_heat.act_heat_convection;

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
public class Activity_heat_convectionTest {
    @Test
    public void areaFromTheHeatToTransfer() {
        Activity_heat_convection a = Robolectric.buildActivity(Activity_heat_convection.class, new Intent().putExtra("groupIdx", 2)).setup().get();
        ((RadioButton) a.findViewById(R.id.rad_area)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_heat_transfer)).setText("2400");
        assertEquals("0.200", ((EditText) a.findViewById(R.id.et_area)).getText().toString());
    }

    @Test
    public void everyFieldNamesItsQuantityAndUnit() {
        Activity_heat_convection a = Robolectric.buildActivity(Activity_heat_convection.class, new Intent().putExtra("groupIdx", 2)).setup().get();
        int[] ids = {R.id.et_coe, R.id.et_area, R.id.et_temp_diff, R.id.et_time, R.id.et_heat_transfer};
        String[] names = {"Convection coefficient (W/(m²·K))", "Area (m²)", "Temperature difference (K)", "Time (s)", "Heat transfer (J)"};
        for (int i = 0; i < ids.length; i++) assertEquals(names[i], String.valueOf(((EditText) a.findViewById(ids[i])).getHint()));
    }
}
