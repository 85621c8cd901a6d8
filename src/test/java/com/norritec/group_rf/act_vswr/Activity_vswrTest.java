package com.norritec.group_rf.act_vswr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class Activity_vswrTest {
    @Test
    public void vswrOfThreeGivesCoefficientAndReturnLoss() {
        Activity_vswr a = Robolectric.buildActivity(Activity_vswr.class, new Intent().putExtra("groupIdx", 2)).setup().get();
        ((EditText) a.findViewById(R.id.et_vswr)).setText("3");
        a.findViewById(R.id.btn_calculate).performClick();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertEquals("VSWR = 3.0000\nReflection coefficient = 0.5000\nReturn loss = -6.0206 dB", shown);
    }

    @Test
    public void returnLossGivesVswrAndPositiveLossIsRefused() {
        Activity_vswr a = Robolectric.buildActivity(Activity_vswr.class, new Intent().putExtra("groupIdx", 2)).setup().get();
        a.findViewById(R.id.rb_loss).performClick();
        ((EditText) a.findViewById(R.id.et_return_loss)).setText("-20");
        a.findViewById(R.id.btn_calculate).performClick();
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().startsWith("VSWR = 1.2222\nReflection coefficient = 0.1000"));
        ((EditText) a.findViewById(R.id.et_return_loss)).setText("3");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Return loss should be small than 0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
