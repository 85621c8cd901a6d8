package com.norritec.group_rf.act_attenuator;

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
public class AttenuatorTest {
    private static void enter(String value) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void piPadForSixDecibels() {
        Activity_pi_att a = Robolectric.buildActivity(Activity_pi_att.class, new Intent().putExtra("groupIdx", 0)).setup().get();
        a.findViewById(R.id.btn_att).performClick();
        enter("6");
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertEquals("R1 : 225.714 Ω\r\nR2 : 56.028 Ω\r\nR3 : 225.714 Ω\r\n", shown);
        shadowOf(a).clickMenuItem(R.id.menu_table);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("com.norritec.common.Activity_webview", page.getComponent().getClassName());
        assertEquals("att/pi_att_table.html", page.getStringExtra("html"));
    }

    @Test
    public void teePadBetweenFiftyAndSeventyFiveOhms() {
        Activity_t_att a = Robolectric.buildActivity(Activity_t_att.class, new Intent().putExtra("groupIdx", 1)).setup().get();
        a.findViewById(R.id.btn_zs).performClick();
        enter("50");
        assertTrue(((TextView) a.findViewById(R.id.btn_zs)).getText().toString().contains("50"));
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertEquals("R1 : 18.078 Ω\r\nR2 : 48.634 Ω\r\nR3 : 43.033 Ω\r\n", shown);
    }
}
