package com.norritec.group_heat.act_heat_basic;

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
public class Activity_heat_basicTest {
    @Test
    public void twoKilogramsOfWaterWarmedByTenKelvin() {
        Activity_heat_basic a = Robolectric.buildActivity(Activity_heat_basic.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        ((RadioButton) a.findViewById(R.id.rad_heat_transfer)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_mass)).setText("2");
        assertEquals("83720.000", ((EditText) a.findViewById(R.id.et_heat_transfer)).getText().toString());
    }

    @Test
    public void everyFieldNamesItsQuantityAndUnit() {
        Activity_heat_basic a = Robolectric.buildActivity(Activity_heat_basic.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        int[] ids = {R.id.et_mass, R.id.et_specific_heat, R.id.et_temp_diff, R.id.et_heat_transfer};
        String[] names = {"Mass (kg)", "Specific heat (J/(kg·K))", "Temperature difference (K)", "Heat transfer (J)"};
        for (int i = 0; i < ids.length; i++) assertEquals(names[i], String.valueOf(((EditText) a.findViewById(ids[i])).getHint()));
    }
}
