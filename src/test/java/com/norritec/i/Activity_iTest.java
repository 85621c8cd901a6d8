package com.norritec.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.PurchaseItem;

/** In-app items: shown with the version; the unpaid answer keeps every item unbought. */
@RunWith(RobolectricTestRunner.class)
public class Activity_iTest {
    @Test
    public void itemsStayUnboughtAfterRestore() {
        Activity_i a = Robolectric.buildActivity(Activity_i.class).setup().get();
        assertEquals(a.getString(R.string.app_name) + " v1.0", ((TextView) a.findViewById(R.id.tv_appver)).getText().toString());
        shadowOf(a).clickMenuItem(R.id.menu_restore);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object o : a.items) assertFalse(((PurchaseItem) o).details.purchased);
    }
}
