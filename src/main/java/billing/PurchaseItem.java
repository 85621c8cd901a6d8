/*
 * Holds one purchasable product's display and state fields, and forwards a completed purchase to a
 * handler method found by reflection. attachDetails stores the details, copies their name into
 * title and sets purchasable, the flag ProductBillingManager filters on when it queries prices.
 * withStatus stores a StatusInfo and sets ready.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.calc.Result;
import app.util.CipherUtils;

public class PurchaseItem {

    public ProductDetails details;

    public int quantity = 0;

    public String title = "";

    public String subtitle = "";

    public String summary = "";

    public String priceText = "";

    public boolean selected = false;

    public int count = 0;

    public String token = "";

    public boolean loading = false;

    public boolean queried = false;

    public boolean checked = false;

    public boolean pending = false;

    public int rank = -1;

    public boolean purchasable = false;

    public boolean confirmed = false;

    public boolean ready = false;

    /**
     * Starts with an empty key and code -1; ready stays false until withStatus replaces it.
     */
    public StatusInfo status=new StatusInfo("", -1);


    public boolean isReady() {
        return ready;
    }


    public PurchaseItem withStatus(StatusInfo status) {
        ready = true;
        this.status = status;
        return this;
    }

    public PurchaseItem attachDetails(ProductDetails details) {
        this.details = details;
        this.title = details.name;
        purchasable = true;
        return this;
    }



    /**
     * Returns quietly for a null purchase or one with no product ids; only the first id is passed
     * on.
     */
    public static void dispatchToHandler(Context context, ArrayList items, Purchase purchase)
    {
        if (purchase == null) {
            return;
        }

        List<String> productIds = purchase.getProducts();
        if (productIds.size() == 0) {
            return;
        }

        String productId = productIds.get(0);

        purchase.getOrderId();

        // Resolve the handler class and method names, then invoke the handler reflectively
        Result result = new Result();
        // Class and method names come from CipherUtils.fetchName into one shared Result. Each
        // getText is read right after its fetch, so the order of these calls matters.
        CipherUtils.fetchName("111==hdmCIcmiVfO6jfvl4dp0HbzWHemCoMu03Z512YKnV", "", result);
        String className = result.getText();

        CipherUtils.fetchName("418==of512YKnV", "", result);
        String handlePurchasePlayMethodName = result.getText();

        // 1 is Purchase.PurchaseState.PURCHASED, so a pending purchase passes false.
        boolean isPurchased = purchase.getPurchaseState() == 1;

        R2 sr = new R2();

        String oId=purchase.getOrderId();
        String pToken =purchase.getPurchaseToken();

        try {
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getMethod(handlePurchasePlayMethodName,Context.class,
                    String.class,
                    boolean.class,
                    String.class,
                    String.class,
                    R2.class);

            // The target must be a public static method with exactly this parameter list, since
            // the receiver is null. Any failure, such as a missing class or method, is printed and
            // swallowed, so the caller still posts its message and acknowledges.
            m.invoke(null,context, productId, isPurchased, oId,pToken,sr);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
