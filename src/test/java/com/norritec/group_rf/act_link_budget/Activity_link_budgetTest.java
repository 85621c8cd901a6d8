package com.norritec.group_rf.act_link_budget;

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
public class Activity_link_budgetTest {
    @Test
    public void lowerPathLossRaisesTheReceivedLevel() {
        Activity_link_budget a = Robolectric.buildActivity(Activity_link_budget.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        TextView result = a.findViewById(R.id.tv_result);
        assertEquals("Received level (dBm) : -76.00", result.getText().toString());
        assertEquals("114.00", ((EditText) a.findViewById(R.id.et3)).getText().toString());
        ((EditText) a.findViewById(R.id.et3)).setText("100");
        assertEquals("Received level (dBm) : -62.00", result.getText().toString());
    }
}
