package com.norritec.group_digital_tool.act_r_2r;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
public class Activity_r_2rTest {
    @Test
    public void bitsAndVrefGiveTheOutputVoltage() {
        Activity_r_2r a = Robolectric.buildActivity(Activity_r_2r.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        TextView result = a.findViewById(R.id.tv_result);
        a.findViewById(R.id.btn_b7).performClick();
        assertEquals("Vo = 2.5000 V", result.getText().toString());
        a.findViewById(R.id.btn_vref).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("2.56");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_b0).performClick();
        assertEquals("Vo = 1.2900 V", result.getText().toString());
    }
}
