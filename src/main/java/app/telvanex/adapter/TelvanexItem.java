/*
 * Pairs a display name and product id with a TelvanexAction, and marks an item owned in its detail
 * when a billing Purchase names it.
 */
package app.telvanex.adapter;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class TelvanexItem {
    String name;
    String productId;

    public TelvanexAction detail;

    public boolean owned;

    public TelvanexItem(String name, String productId, TelvanexAction info) {
        this.name = name;
        this.productId = productId;
        this.detail = info;

        owned = true;
    }

    public static int indexOfProduct(ArrayList<TelvanexItem> in_list, String product_id) {
        int index = -1;
        // The loop has no break, so with several matches the last index wins; for example, matches
        // at 1 and 4 return 4. No match returns -1.
        for (int i = 0; i < in_list.size(); i++) {
            // Matches against detail.url, not productId.
            if (product_id.equals(in_list.get(i).detail.url)) {
                index = i;
            }
        }
        return index;
    }

    public static void applyPurchase(Context context, ArrayList<TelvanexItem> in_list, Purchase purchase) {
        if (purchase == null)
            return;

        // Only the first product of the purchase is looked up.
        List<String> product_id = purchase.getProducts();
        if (product_id.size() == 0)
            return;
        int idx = indexOfProduct(in_list, product_id.get(0));
        if (idx != -1) {
            TelvanexItem item = in_list.get(idx);
            // Sets detail.owned, which TelvanexAdapter reads; the item's own owned field is left
            // unchanged.
            item.detail.owned = true;
            in_list.set(idx, item);
        }
    }
}
