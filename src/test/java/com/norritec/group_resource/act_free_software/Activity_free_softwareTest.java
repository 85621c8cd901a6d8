package com.norritec.group_resource.act_free_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import melvinex.SoftwareCategory;

/** Paid software substitution: a category opens its list, OK opens the chosen substitute; pro categories are refused while locked. */
@RunWith(RobolectricTestRunner.class)
public class Activity_free_softwareTest {
    @Test
    public void pickSubstituteOpensItsSite() {
        Activity_free_software a = Robolectric.buildActivity(Activity_free_software.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("Photoshop", ((SoftwareCategory) lv.getAdapter().getItem(1)).title);
        lv.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dlg.findViewById(R.id.lv);
        choices.performItemClick(null, 1, 1);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://krita.org/en/", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void proCategoryIsRefusedWhileLocked() {
        Activity_free_software a = Robolectric.buildActivity(Activity_free_software.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.function_available_in_pro),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
