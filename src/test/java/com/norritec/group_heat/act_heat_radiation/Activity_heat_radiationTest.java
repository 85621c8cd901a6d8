package com.norritec.group_heat.act_heat_radiation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_heat_radiationTest {
    @Test
    public void blackBodyRadiatesByStefanBoltzmann() {
        Activity_heat_radiation a = Robolectric.buildActivity(Activity_heat_radiation.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        ((RadioButton) a.findViewById(R.id.rad_heat_tranfser)).setChecked(true);
        ((EditText) a.findViewById(R.id.emissivity)).setText("1");
        assertEquals("59538.931", ((EditText) a.findViewById(R.id.et_heat_transfer)).getText().toString());
    }

    @Test
    public void everyFieldHoldingAValueIsLabelledWithItsQuantityAndUnit() {
        Activity_heat_radiation a = Robolectric.buildActivity(Activity_heat_radiation.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        int[] ids = {R.id.emissivity, R.id.et_area, R.id.et_temp1, R.id.et_temp2, R.id.et_time, R.id.et_heat_transfer};
        String[] names = {"Emissivity", "Area (m²)", "Temperature T1 (K)", "Temperature T2 (K)", "Time (s)", "Heat transfer (J)"};
        for (int i = 0; i < ids.length; i++) {
            // each field holds a number, so its hint is hidden: the label above it names it
            EditText field = a.findViewById(ids[i]);
            assertEquals(names[i], String.valueOf(field.getHint()));
            ViewGroup parent = (ViewGroup) field.getParent();
            assertEquals(names[i], ((TextView) parent.getChildAt(parent.indexOfChild(field) - 1)).getText().toString());
        }
    }
}
