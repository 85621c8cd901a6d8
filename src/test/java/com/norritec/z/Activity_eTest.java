package com.norritec.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The error and update screens: each shows its message and closes the task on OK. */
@RunWith(RobolectricTestRunner.class)
public class Activity_eTest {
    private static AlertDialog pressOk() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void theErrorScreenClosesOnOk() {
        Activity a = Robolectric.buildActivity(Activity_e.class).setup().get();
        pressOk();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theUpdateScreenAsksForAnUpdateAndCloses() {
        Activity a = Robolectric.buildActivity(Activity_e2.class).setup().get();
        assertEquals(a.getString(R.string.please_update_the_app), shadowOf(pressOk()).getMessage().toString());
        assertTrue(a.isFinishing());
    }
}
