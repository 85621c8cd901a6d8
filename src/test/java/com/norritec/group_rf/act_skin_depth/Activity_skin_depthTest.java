package com.norritec.group_rf.act_skin_depth;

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
public class Activity_skin_depthTest {
    @Test
    public void copperAtOneMegahertz() {
        Activity_skin_depth a = Robolectric.buildActivity(Activity_skin_depth.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_freq)).setText("1");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Skin depth = 65.196 um", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("Resistivity 1x10^-8 Ω⋅m", ((TextView) a.findViewById(R.id.tv_resistivity)).getText().toString());
    }
}
