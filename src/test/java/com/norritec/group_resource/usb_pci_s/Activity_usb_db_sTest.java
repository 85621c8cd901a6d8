package com.norritec.group_resource.usb_pci_s;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import database.DatabaseCopier;

/** USB ids over usb_s.db (which the app ships nowhere; the test puts the usb table in place). */
@RunWith(RobolectricTestRunner.class)
public class Activity_usb_db_sTest {
    static int searchVendorName(Activity a, String name) {
        shadowOf(a).clickMenuItem(R.id.menu_search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_ven_name)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    @Test
    public void listsAndVendorNameSearchNarrows() {
        DatabaseCopier.copy(RuntimeEnvironment.getApplication(), R.raw.usb, "usb_s.db");
        Activity_usb_db_s a = Robolectric.buildActivity(Activity_usb_db_s.class).setup().get();
        assertEquals(17, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(3, searchVendorName(a, "logitech"));
    }
}
