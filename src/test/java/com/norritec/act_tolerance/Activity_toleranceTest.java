package com.norritec.act_tolerance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.RadioGroup;

import com.norritec.aldador.R;
import com.norritec.i.Activity_i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.PrefsStore;

/** E-series tolerance: on the free version a choice snaps back and offers Go Pro; Back saves. */
@RunWith(RobolectricTestRunner.class)
public class Activity_toleranceTest {
    @Test
    public void freeVersionKeepsDefaultsOffersGoProAndSavesOnBack() {
        com.norritec.aldador.MainActivity_level2 main = Robolectric.buildActivity(com.norritec.aldador.MainActivity_level2.class).setup().get();
        main.OnBtnSetting_Click(null);
        assertEquals(Activity_tolerance.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Activity_tolerance a = Robolectric.buildActivity(Activity_tolerance.class).setup().get();
        a.findViewById(R.id.rad_res_10pc).performClick();
        RadioGroup res = a.findViewById(R.id.rg_Res);
        assertEquals(R.id.rad_res_1pc, res.getCheckedRadioButtonId());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.change_tolerance_pro), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_i.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, PrefsStore.getResTolerance(a));
    }
}
