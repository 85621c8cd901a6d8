package com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_ind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_eq_indTest {
    @Test
    public void impedanceAtTheLowEndOfTheRange() {
        Activity_eq_ind a = Robolectric.buildActivity(Activity_eq_ind.class).setup().get();
        TextView out = a.findViewById(R.id.tv_output);
        // (1 uH // 0.88 pF // 920 ohm) + 0.25 ohm at 100 MHz
        assertEquals("Impedance : 665.338 Ω", out.getText().toString());

        a.findViewById(R.id.btn_freq_range).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_min)).setText("200000000");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Impedance : 884.948 Ω", out.getText().toString());
    }
}
