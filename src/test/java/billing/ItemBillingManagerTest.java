package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.telvanex.adapter.TelvanexAction;
import app.telvanex.adapter.TelvanexItem;

/** Soft-copy purchases: the store's unpaid answer keeps every item unbought. */
@RunWith(RobolectricTestRunner.class)
public class ItemBillingManagerTest {
    @Test
    public void unpaidAnswerKeepsItemsUnboughtAndOnlyAPurchaseMarksOne() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TelvanexItem> items = new ArrayList<>();
        items.add(new TelvanexItem("Formulas", "", new TelvanexAction("Formulas", "soft_copy_1", "", false, false)));
        items.add(new TelvanexItem("Languages", "", new TelvanexAction("Languages", "soft_copy_2", "", false, false)));
        int[] refreshes = {0};
        Handler h = new Handler(Looper.getMainLooper(), m -> {
            if (m.arg2 == 1000) refreshes[0]++;
            return true;
        });
        ItemBillingManager manager = new ItemBillingManager(a, items, h);
        manager.launchPurchaseFlow(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(items.get(0).detail.owned);
        assertFalse(items.get(1).detail.owned);
        assertEquals("", items.get(0).detail.subtitle);
        assertNull(shadowOf(a).getNextStartedActivity());

        manager.processPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"soft_copy_2\","
                + "\"purchaseState\":0,\"purchaseToken\":\"tok\",\"acknowledged\":true}", ""));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertFalse(items.get(0).detail.owned);
        assertTrue(items.get(1).detail.owned);
        assertEquals(1, refreshes[0]);
    }
}
