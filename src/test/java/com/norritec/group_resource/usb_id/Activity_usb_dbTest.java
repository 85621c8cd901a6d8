package com.norritec.group_resource.usb_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** USB ids: the free copy with its notice, vendor/device search, a bad hex id, self test. */
@RunWith(RobolectricTestRunner.class)
public class Activity_usb_dbTest {
    static void search(android.app.Activity a, String vendorId, String deviceName) {
        shadowOf(a).clickMenuItem(R.id.menu_search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_ven_id)).setText(vendorId);
        ((EditText) d.findViewById(R.id.et_dev_name)).setText(deviceName);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(android.app.Activity a) {
        return ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    @Test
    public void freeCopyListsAndVendorSearchNarrows() {
        Activity_usb_db a = Robolectric.buildActivity(Activity_usb_db.class).setup().get();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("FREE version"));
        assertEquals(17, rows(a));
        search(a, "403", "");
        assertEquals(3, rows(a));
        assertEquals("Results : 3", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        search(a, "zz", "");
        assertEquals(0, rows(a));
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_test)); // self test reads every page and returns
    }
}
