package com.norritec.group_basic.act_transformer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_transformerTest {
    private Activity_transformer open() {
        return Robolectric.buildActivity(Activity_transformer.class, new Intent().putExtra("groupIdx", 6)).setup().get();
    }

    private void set(Activity_transformer a, int edit, String text) {
        ((EditText) a.findViewById(edit)).setText(text);
    }

    private String calculate(Activity_transformer a) {
        a.findViewById(R.id.btn_calculate).performClick();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void voltagesGiveTheRatio() {
        Activity_transformer a = open();
        set(a, R.id.et_vp, "230");
        set(a, R.id.et_vs, "12");
        assertEquals("Vp/Vs = 19.17", calculate(a));
    }

    @Test
    public void primaryCurrentAndRatioGiveSecondaryCurrent() {
        Activity_transformer a = open();
        ((RadioButton) a.findViewById(R.id.rad_find_is)).setChecked(true);
        set(a, R.id.et_ip, "200");
        ((Spinner) a.findViewById(R.id.spinner_ip)).setSelection(1); // mA
        set(a, R.id.et_ratio, "10");
        assertEquals("Is = 2.000 A", calculate(a)); // Is = Ip · Np / Ns
    }
}
