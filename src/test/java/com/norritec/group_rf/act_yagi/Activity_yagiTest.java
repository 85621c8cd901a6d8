package com.norritec.group_rf.act_yagi;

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

import android.widget.Spinner;

@RunWith(RobolectricTestRunner.class)
public class Activity_yagiTest {
    @Test
    public void dimensionsForTwoMetres() {
        Activity_yagi a = Robolectric.buildActivity(Activity_yagi.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        a.findViewById(R.id.btn_freq).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("144");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().startsWith("Length of reflector : 1.15 m\r\nLength of driven element : 1.04 m\r\nLength of director1 : 0.94 m\r\n"));
    }

    @Test
    public void moreElementsAreLockedInTheFreeVersion() {
        Activity_yagi a = Robolectric.buildActivity(Activity_yagi.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) a.findViewById(R.id.spinner_element)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The free version calculates a Yagi-Uda antenna with 3 elements only.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
