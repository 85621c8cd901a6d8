/*
 * Links a caller-owned list of TelvanexItem entries to Google Play Billing for one-time in-app
 * products. Construction builds the BillingClient and connects at once. After a successful setup,
 * owned purchases are replayed through processPurchase and prices are written into each item's
 * detail.subtitle. Purchases from launchPurchaseFlow come back through onPurchasesUpdated and take
 * the same processPurchase path, which marks items owned, calls TelvanexItem.applyPurchase and
 * acknowledges. Items are changed in place, and every change is reported only as a delayed message
 * to the handler.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.telvanex.adapter.TelvanexItem;

public class ItemBillingManager implements  PurchasesUpdatedListener {
    private final Context context;
    /**
     * Shared with the caller and mutated in place. Every element is cast to TelvanexItem, so any
     * other type throws ClassCastException. Items are matched to Play products by detail.url.
     */
    private final ArrayList items;
    /**
     * Gets a delayed Message with arg2 set to 1000 after any item change; the manager sends it
     * nothing else.
     */
    private final Handler handler;

    private BillingClient billingClient;
    private int selectedIndex = -1;

    public ItemBillingManager(Context context,ArrayList items,Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        // The connection starts here, so the billing callbacks can touch items soon after
        // construction; fields must already be assigned, which is why this call comes last.
        initBilling();
    }

    private void initBilling()
    {
        // Pending one-time purchases are allowed; they reach processPurchase in a non-PURCHASED
        // state and are skipped until Play reports them purchased.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .enableAutoServiceReconnection()
                .build();
        startConnection();
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases)
    {
        // Other response codes, such as a cancelled flow, and a null list are ignored without
        // notifying the handler.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                processPurchase(purchase);
            }
        }
    }

    public void endConnection()
    {
        if (billingClient != null) {
            if(billingClient.isReady()){
                billingClient.endConnection();
            }
        }
    }


    /**
     * Uses only the first product id and handles only the PURCHASED state. Every item whose
     * detail.url equals that id is marked owned, so duplicate entries are all marked. Example: a
     * purchase that is already owned and is replayed by queryPurchases on a later start finds its
     * items owned. bDataChanged stays false and no message is posted, but applyPurchase still
     * runs.
     */
    public void processPurchase(Purchase purchase) {
        List<String> productIds = purchase.getProducts();
        if (productIds != null && productIds.size() != 0) {
            String productId = productIds.get(0);

            if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED)
            {
                boolean bDataChanged=false;
                for(int i=0;i<items.size();i++){
                    if(((TelvanexItem)items.get(i)).detail.url.equals(productId))
                    {
                        if(!((TelvanexItem)items.get(i)).detail.owned){
                            ((TelvanexItem)items.get(i)).detail.owned=true;
                            bDataChanged=true;
                        }
                    }
                }
                // Once per purchase, after the loop: inside it, the first call already marked the
                // item and the change went unnoticed.
                TelvanexItem.applyPurchase(context,items,purchase);

                // The change is reported after 200 ms rather than at once.
                if (bDataChanged) {
                    Message msg = new Message();
                    msg.arg2 = 1000;
                    handler.sendMessageDelayed(msg, 200);
                }

                // Acknowledge if needed
                if (!purchase.isAcknowledged()) {
                    // Unacknowledged purchases are acknowledged with their token. The callback
                    // only reads the code, so a purchase still unacknowledged is sent again when
                    // it is next processed, for example by queryPurchases on the next connection.
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

                    billingClient.acknowledgePurchase(acknowledgeParams,billingResult -> {
                        billingResult.getResponseCode();
                    });
                }
            }
        }

    }

    /**
     * Out-of-range indexes return with nothing launched. Details for the single product are
     * queried first because launchBillingFlow takes a ProductDetails object, not just an id.
     */
    public void launchPurchaseFlow(int index)
    {
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;

        QueryProductDetailsParams productParams = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(((TelvanexItem)items.get(index)).detail.url).setProductType("inapp").build()
                ))
                .build();

        billingClient.queryProductDetailsAsync(productParams, (billingResult, productDetailsResult) -> {

            List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
            // A failed query or an unknown product id ends here, so no purchase sheet appears.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || productDetailsList == null
                    || productDetailsList.isEmpty()) {
                return;
            }

            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build()
                            ))
                            .build();

            // context must be an Activity, or this cast throws ClassCastException inside the
            // callback.
            billingClient.launchBillingFlow((Activity) context, flowParams);
        });
    }


    /**
     * Does nothing until the client is ready and items exist. Only items with detail.available are
     * included, all in one batched request.
     */
    public void queryProductDetails() {
        if (!billingClient.isReady() || items.isEmpty()) {
            return;
        }

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for(int i=0;i<items.size();i++) {
            if(((TelvanexItem)items.get(i)).detail.available) {
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(((TelvanexItem)items.get(i)).detail.url)
                        .setProductType("inapp")
                        .build()
                );
            }
        }

        QueryProductDetailsParams flowParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(flowParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult qpdr) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    boolean bDataChanged=false;
                    List<ProductDetails> productDetailsList = qpdr.getProductDetailsList();
                    if (productDetailsList != null) {
                        for (ProductDetails productDetails : productDetailsList) {
                            List<ProductDetails.OneTimePurchaseOfferDetails> offers = productDetails.getOneTimePurchaseOfferDetailsList();
                            if (offers != null && !offers.isEmpty()) {
                                // Only the first one-time offer's formatted price is used. It goes
                                // into detail.subtitle of every item with that product id, and
                                // bDataChanged is set on each match even when the price is
                                // unchanged.
                                String price = offers.get(0).getFormattedPrice();
                                for(int i=0;i<items.size();i++){
                                    if(((TelvanexItem)items.get(i)).detail.url.equals(productDetails.getProductId()))
                                    {
                                        ((TelvanexItem)items.get(i)).detail.subtitle=price;
                                        bDataChanged=true;
                                    }
                                }
                            }
                        }
                    }

                    if(bDataChanged)
                    {
                        Message msg = new Message();
                        msg.arg2 = 1000;
                        // A single message covers the whole batch of price updates, sent after 100
                        // ms.
                        handler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        });

    }


    /**
     * Returns the owned in-app purchases Play knows of. Each goes through processPurchase, so
     * owned flags are restored and unacknowledged purchases are acknowledged on every successful
     * connection.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            return;
        }

        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType("inapp")
                        .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams,new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result,
                                                     List<Purchase> list) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : list) {
                        processPurchase(purchase);
                    }
                }
            }
        });
    }


    public void startConnection()
    {
        // Purchases are queried before prices, but both calls are asynchronous, so their callbacks
        // may complete in either order.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                    queryProductDetails();
                }

            }
        });
    }
}
