/*
 * Shows a list of calculator groups for the group index passed in the intent, and opens each
 * group's activity from a tap. A tap is allowed only when the group is free, or is a lite group
 * and the app is pro or the group is free in lite, or is an in-app group that is bought. Google
 * Play Billing runs in a chain: startBillingConnection, then queryPurchases, then
 * queryInAppDetails, then a delayed RefreshHandler message that redraws the list. A check result
 * from onCreate is passed through MessageHandler, which picks a dialog or action from each
 * message's arg1 and may post the next message. A second menu flow picks files and shares them.
 */
package com.norritec.g;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.inapp.InAppItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adapter.GroupAdapter;
import appmenu.MenuHelper;
import billing.BuyDialog;
import billing.PurchaseSync;
import billing.SkuList;
import dialog.DialogListener;
import dialog.MessageDialog;
import util.ActivityHelper;
import util.CheckResult;
import util.CheckUtil;
import util.CommonUtil;
import util.FileManipulate;
import util.MessageBox;
import util.NumberText;
import util.ScreenUtil;
import util.ShareUtil;
import util.StringCipher;

/**
 * Registered as the BillingClient's purchases listener, so purchase flow results arrive in
 * onPurchasesUpdated.
 */
public class Activity_g extends MyLangCompat implements PurchasesUpdatedListener {
    final String logTag = "EECAL";

    Myapp myApp;
    ListView listView;
    Context context = this;
    /**
     * Both handlers are created in onCreate before any billing or check callback can post to them.
     */
    RefreshHandler refreshHandler;
    MessageHandler messageHandler;

    /**
     * loadGroups replaces this list, and the adapter is built from whichever list is here at that
     * moment, so loading must come first.
     */
    ArrayList<GroupData> groups = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * Holds the product details list from queryPurchases, not owned purchases; it stays null until
     * a successful, non-empty response, and launchPurchase treats null as not yet loaded.
     */
    List purchases;
    /**
     * Holds the owned in-app purchases list from queryInAppDetails.
     */
    List skuDetails;

    /**
     * Set only by launchPurchase; handlePurchase and the acknowledge callback use it to find the
     * bought group, and -1 means no purchase was started.
     */
    int selectedIndex = -1;
    GroupAdapter adapter = null;

    int groupIdx = -1;

    CheckResult checkResult;

    /**
     * onActivityResult compares against the literal 1000, so this value and that check must stay
     * equal.
     */
    final int requestCode = 1000;
    final int initialSelection = 0;
    final String[] skus = {
            "sku_aldador_sfg"
    };

    /**
     * Delay in milliseconds for every message posted to MessageHandler.
     */
    final int delayMs = 5;

    /**
     * Starts the file manager in multi-file mode with a default path from FileManipulate; the
     * chosen files come back to onActivityResult and are shared there.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();

        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.file_selection));
        FileManipulate mFile = FileManipulate.getInstance();
        String def_datapath = mFile.getDefaultPath(context, this);
        b.putString("DEF_FILE_OR_PATH", def_datapath);
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");
        b.putBoolean("bLoadMultipleFiles", true);

        intent.putExtras(b);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as when the picker is left without a choice, is ignored.
        if (data == null) {
            return;
        }
        data.getStringExtra("FILENAME");

        if (requestCode == 1000) {
            ArrayList<String> str_arr = data.getExtras().getStringArrayList("FILENAME_SEL");

            // A missing or empty selection shares nothing.
            if (str_arr == null) {
                return;
            }
            if (str_arr.size() == 0) {
                return;
            }

            ShareUtil.shareFiles(context, str_arr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g);

        // portrait only below 7.0
        double ver = ScreenUtil.getScreenInches(this);
        // The negated test also sends a NaN size down the portrait branch.
        if (!(ver >= 7.0)) {
            setRequestedOrientation(1);
        }

        myApp = (Myapp) getApplication();

        Bundle b = getIntent().getExtras();
        // groupIdx is required; without extras the activity closes before any view or billing
        // setup.
        if (b != null) {
            groupIdx = b.getInt("groupIdx");
        } else {
            Log.d(logTag, "Activity_group: call should pass groupIdx");
            finish();
            return;
        }

        Log.d(logTag, "Activity_group : onCreate: ");
        setTitle(GroupData.getGroupTitle(context, groupIdx));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(GroupData.getGroupTitle(context, groupIdx));

        ActivityHelper.setup(this);
        findViews();

        // Must run before the adapter is built, since the adapter receives the list present at
        // that point.
        loadGroups();

        // Created here because onResume, which starts billing and its refresh callbacks, always
        // runs after onCreate.
        refreshHandler = new RefreshHandler(this);

        adapter = new GroupAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                onListItemClick(position);
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the key is absent, getInt returns 0, so the list scrolls toward the group whose
            // groupPos is 0.
            int sel_pos = extras.getInt("sel_pos");
            scrollToGroup(sel_pos);
        }

        // Must exist before the first message is posted below.
        messageHandler = new MessageHandler(this);
        checkResult = CheckUtil.check(context, "939=DMVzJMPfpmV9DsWbJsP972CQnZ", "271==BfgWIk");


        Message msg = new Message();
        // arg1 is parsed from the decrypted text after its first three characters; MessageHandler
        // derives its cases the same way to choose the handler, and the check result travels as
        // obj.
        msg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("458==YQbIXRPRAB883BRoY", "328ANB").substring(3), 0);
        msg.obj = checkResult;
        messageHandler.sendMessageDelayed(msg, delayMs);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculator, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items return true; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_rate:
                MenuHelper.rateApp(context);
                break;
            case R.id.menu_about:
                MenuHelper.showAbout(context);
                break;
            case R.id.menu_share:
                MenuHelper.shareApp(context);
                break;
            case R.id.menu_moreapp:
                MenuHelper.moreApps(context);
                break;
            case R.id.menu_setting:
                MenuHelper.openSettings(context);
                break;
            case R.id.menu_filemanager:
                MenuHelper.openFileManager(context, this);
                break;
            case R.id.menu_sharefile:
                openFileManager();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new BillingClient is built and connected on every resume, so product details and
        // purchase flags are fetched again each time the screen returns.
        startBillingConnection();
    }

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    public void loadGroups() {
        groups = GroupData.loadGroupList(context, groupIdx);
    }

    public void refreshAdapter(Message msg) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a groupPos to an adapter index, keeping the last match: groupPos values [3, 5, 5] with
     * group_pc 5 give index 2, and no match leaves index 0.
     */
    public void scrollToGroup(int group_pc) {
        int adapter_pos = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (group_pc == groups.get(i).groupPos) {
                adapter_pos = i;
            }
        }

        // The 25 ms delay lets the list lay out before scrolling.
        smoothScrollDelayed(25, adapter_pos);
    }

    public void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other result nothing is
                // queried and the list keeps its current flags.
                if (billingResult.getResponseCode() == 0) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Out-of-range positions and missing network stop the purchase before any billing call.
     */
    public void launchPurchase(final int pos) {
        if (pos < 0 || pos >= groups.size()) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            MessageBox.show(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        // With no product details loaded yet, this tap only reconnects and requeries; no billing
        // flow opens, so the user must tap again after the data arrives.
        if (purchases == null) {
            startBillingConnection();
            queryInAppDetails();

        } else {
            // Recorded before the flow opens so handlePurchase can match the returned product to
            // this group.
            selectedIndex = pos;
            // Looks up the group's sku in the stored product details list.
            ProductDetails skuDetails = GroupData.findProductDetails(groups.get(pos).inAppItem.sku, purchases);
            skuDetails.b();
            BillingFlowParams productDetailsParamsList =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(r3.d_2.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetails)
                                            .build()))
                            .build();
            // The outcome of this flow is reported later through onPurchasesUpdated.
            billingClient.launchBillingFlow(this, productDetailsParamsList);
        }
    }

    /**
     * Fetches product details for the products listed by the groups; a successful, non-empty
     * answer is stored, copied into the groups, and then followed by the owned purchases query.
     */
    public void queryPurchases() {
        if (billingClient.isReady()) {
            QueryProductDetailsParams obj = QueryProductDetailsParams.newBuilder().setProductList(GroupData.getProductList(groups)).build();

            billingClient.queryProductDetailsAsync(obj, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List purchases) {
                    // On failure or an empty list, the stored details and the groups stay as they
                    // were and the chain stops here.
                    if (billingResult.getResponseCode() == 0 && !purchases.isEmpty()) {
                        Activity_g.this.purchases = purchases;
                        GroupData.updateProductDetails(purchases, Activity_g.this.groups);
                        queryInAppDetails();
                    }
                }
            });

        } else {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The second button leads to the pro upgrade; the first only closes the dialog.
     */
    public void showUpgradeDialog() {
        MessageDialog dlg = new MessageDialog();
        dlg.setupTwoButtons(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                if (id == MessageDialog.BUTTON_SECOND) {
                    MenuHelper.goPro(context);
                }
            }
        });
    }

    /**
     * Picks the route by group type: a bought in-app group, a permitted lite group, or any free
     * group opens its activity with the group and groupIdx, and adds mat_dim only when
     * needsDimension is true.
     */
    public void onListItemClick(int pos) {
        Log.d(logTag, "ListItem_handler: pos=" + pos);
        GroupData o = groups.get(pos);

        if (o.isInApp) { //Is in app purchase
            if (groups.get(pos).inAppItem.purchased) {  // already purchased
                Bundle b = new Bundle();
                b.putParcelable("GroupData", o);
                b.putInt("groupIdx", o.groupIdx);
                if (o.needsDimension()) {
                    b.putInt("mat_dim", o.matDim);
                }
                Intent intent = new Intent(context, o.activityClass);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                // An in-app group not yet bought goes to the buy dialog, which can still open it.
                startPurchaseOrOpen(pos);
            }
        } else if (o.isLite) { //lite
            if (myApp.isPro() || o.isFreeInLite()) {
                Bundle b = new Bundle();
                b.putParcelable("GroupData", o);
                b.putInt("groupIdx", o.groupIdx);
                if (o.needsDimension()) {
                    b.putInt("mat_dim", o.matDim);
                }
                Intent intent = new Intent(context, o.activityClass);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                // A lite group is blocked unless the app is pro or isFreeInLite returns true.
                showUpgradeDialog();
            }
        } else { //free
            Bundle b = new Bundle();
            b.putParcelable("GroupData", o);
            b.putInt("groupIdx", o.groupIdx);
            if (o.needsDimension()) { //need dimension
                b.putInt("mat_dim", o.matDim);
            }
            Intent intent = new Intent(context, o.activityClass);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Receiving this message ends a MessageHandler chain, because nothing further is posted.
     */
    public void handleNoopMessage(Message msg) {

    }

    /**
     * Shows a one-button dialog with a decrypted resource text; the first button posts a new
     * message without obj, so the next step receives no check result.
     */
    public void showInfoMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // Messages without a check result are dropped here.
        if (msg.obj == null) {
            return;
        }

        CheckResult l = (CheckResult) msg.obj;

        String s = StringCipher.decrypt(getString(R.string.jlaowgk796), "190AWE");
        MessageDialog mDlg = new MessageDialog();
        mDlg.setupOneButton(context, this, getString(R.string.MESSAGE), s, getString(R.string.OK), R.drawable.ic_launcher);
        mDlg.show();
        mDlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                if (id == MessageDialog.BUTTON_FIRST) {
                    Message msg = new Message();
                    msg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    messageHandler.sendMessageDelayed(msg, delayMs);
                }
            }
        });
    }

    /**
     * Shows a two-button dialog whose text is a decrypted template filled with the integer taken
     * from the digits of the decoded check data.
     */
    public void showConfirmMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.obj == null) {
            return;
        }

        CheckResult l = (CheckResult) msg.obj;

        String formattedString = String.format(StringCipher.decrypt(getString(R.string.ozp_fuqwam738), "144BGT"), CommonUtil.parseInt(NumberText.digits(StringCipher.decode(l.getData())), 0));
        MessageDialog mDlg = new MessageDialog();
        mDlg.setupTwoButtons(context, this, getString(R.string.MESSAGE), formattedString, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        mDlg.show();
        mDlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                // The first button posts a message without obj, while the other button forwards
                // the original check result to the next step.
                if (id == MessageDialog.BUTTON_FIRST) {
                    Message newmsg = new Message();
                    newmsg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    messageHandler.sendMessageDelayed(newmsg, delayMs);
                } else {
                    Message newmsg = new Message();
                    newmsg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
                    newmsg.obj = msg.obj;
                    messageHandler.sendMessageDelayed(newmsg, delayMs);
                }
            }
        });
    }

    /**
     * Opens the rating flow and then closes this activity.
     */
    public void rateAndFinish(Message msg) {
        MenuHelper.rateApp(context);
        finish();
    }

    /**
     * Compares the decrypted key in the check result with a decrypted resource value and posts one
     * of three next steps, always forwarding the same check result.
     */
    public void handleResultMessage(Message msg) {

        if (msg == null) {
            return;
        }
        if (msg.obj == null) {
            return;
        }

        CheckResult l = (CheckResult) msg.obj;

        if (StringCipher.decrypt(l.getKey(), "tu157").equals(StringCipher.decrypt(getString(R.string.BAXE538), "tu157"))) {
            Message newmsg = new Message();

            // With a matching key, validity chooses between two next steps; a different key takes
            // the third.
            if (l.isValid() == true) {
                newmsg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("583==jReDYUKSDW426XLrU", "328ANB").substring(3), 0);
            } else {
                newmsg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
            }
            newmsg.obj = msg.obj;
            messageHandler.sendMessageDelayed(newmsg, delayMs);
        } else {
            Message newmsg = new Message();
            newmsg.arg1 = CommonUtil.parseInt(StringCipher.decrypt("987==HWeHCUOWDA726ALrX", "328ANB").substring(3), 0);
            newmsg.obj = msg.obj;
            messageHandler.sendMessageDelayed(newmsg, delayMs);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.getResponseCode() == 0 && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                handlePurchase((Purchase) purchases.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on a purchase whose first product equals the sku of the group at selectedIndex; an
     * empty product list, selectedIndex of -1, or an out-of-range index means it is ignored.
     */
    public void handlePurchase(Purchase purchase) {
        String purchase_sku;
        boolean purchased = false;

        List<String> skus = purchase.b();

        if (skus.size() == 0) {
            return;
        }
        purchase_sku = skus.get(0); //only get 1st sku
        if (selectedIndex >= 0 && selectedIndex < groups.size()) {
            if (groups.get(selectedIndex).inAppItem.sku.equals(purchase_sku)) {
                purchased = true;
            }
        }

        if (purchased == false) {
            return;
        }
        // Acknowledges with the token from d() only when c() returns 1 and f() returns false; in
        // any other case this group's purchased flag is not changed here.
        if (purchase.c() == 1) {
            if (!purchase.f()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.d())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == 0) {
                            // selectedIndex is read when the callback runs, not when the purchase
                            // was received.
                            groups.get(selectedIndex).inAppItem.purchased = true;
                        }
                        // A refresh is posted whether or not the acknowledgement succeeded.
                        Message msg = new Message();
                        // arg2 of 1000 is the only value RefreshHandler acts on, and the 500 ms
                        // delay lets the flag change land before the list redraws.
                        msg.arg2 = 1000;
                        refreshHandler.sendMessageDelayed(msg, 500L);
                    }
                });
            }
        }
    }

    /**
     * Shows the buy dialog for an in-app group; its result either opens the group directly or
     * starts the purchase.
     */
    public void startPurchaseOrOpen(int pos) {
        if (pos < 0) {
            return;
        }
        InAppItem i = groups.get(pos).inAppItem;
        BuyDialog lDlg = new BuyDialog();
        String s6 = getString(R.string.buy);
        lDlg.setup(context, this, i.title, s6, i);
        lDlg.show();

        lDlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {

                // Opening here passes only the group, without groupIdx or mat_dim, unlike
                // onListItemClick.
                if (lDlg.buyClicked == false) { //run without in app purchase
                    GroupData o = groups.get(pos);
                    Bundle b = new Bundle();
                    b.putParcelable("GroupData", o);
                    Intent intent = new Intent(context, o.activityClass);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    launchPurchase(pos);
                }
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's looper, and any exception from scrolling is
     * dropped, so a failed scroll has no effect.
     */
    public void smoothScrollDelayed(long millisecond, final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception e) {

                }
            }
        }, millisecond);

    }

    /**
     * Fetches owned in-app purchases, marks the groups, syncs every known sku into the app object,
     * and schedules a list refresh; the callback runs for any response code.
     */
    public void queryInAppDetails() {
        QueryPurchasesParams skuDetailsParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();
        billingClient.queryPurchasesAsync(skuDetailsParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List skuDetailsList) {
                skuDetails = skuDetailsList;
                GroupData.updatePurchased(groups, skuDetails);

                ArrayList<String> skuList = SkuList.getAll();
                // PurchaseSync receives the full sku list, not only this screen's groups.
                PurchaseSync.update(myApp, skuList, skuDetails);

                Message msg = new Message();
                msg.arg2 = 1000;
                refreshHandler.sendMessageDelayed(msg, 500L);
            }
        });
    }

    /**
     * Holds the activity weakly so pending delayed messages don't keep a closed activity alive; if
     * the activity is gone or arg2 is not 1000, the message is dropped.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<Activity_g> activityRef;

        public RefreshHandler(Activity_g activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.arg2 == 1000) {
                    Activity_g activity = activityRef.get();
                    if (activity != null) {
                        activity.refreshAdapter(msg);
                    }
                }
            }
        }
    }

    /**
     * Compares arg1 against five values decrypted again for each message; the first match chooses
     * the activity method, and a message matching none is ignored.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<Activity_g> activityRef;

        public MessageHandler(Activity_g activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            if (msg.arg1 == CommonUtil.parseInt(StringCipher.decrypt("285==VOeFVUMPDY297VSsS", "328ANB").substring(3), 0)) {
                activityRef.get().handleResultMessage(msg);
            } else if (msg.arg1 == CommonUtil.parseInt(StringCipher.decrypt("994==EWfECVLWEX838BMtY", "328ANB").substring(3), 0)) {
                activityRef.get().showInfoMessage(msg);
            } else if (msg.arg1 == CommonUtil.parseInt(StringCipher.decrypt("135==lNzFUPMOYY354WOpT", "328ANB").substring(3), 0)) {
                activityRef.get().showConfirmMessage(msg);
            } else if (msg.arg1 == CommonUtil.parseInt(StringCipher.decrypt("292==yOfCVVJPEV759AOuX", "328ANB").substring(3), 0)) {
                activityRef.get().handleNoopMessage(msg);
            } else if (msg.arg1 == CommonUtil.parseInt(StringCipher.decrypt("793==TUfDAVKUEW546YNrV", "328ANB").substring(3), 0)) {
                activityRef.get().rateAndFinish(msg);
            }
        }
    }
}
