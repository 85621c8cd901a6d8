/*
 * Shows a list of seven purchasable items and sends each tap either to a purchase flow or, for an
 * owned item, to an email request. onCreate builds the items, wraps them in a TelvanexAdapter, and
 * hands the same list and a MainHandler to an ItemBillingManager, which handles purchases by list
 * position. The billing side reports back through the handler, and a message with arg2 set to 1000
 * makes the adapter redraw from the shared list. openMainView runs after the adapter exists and
 * makes reflective calls whose method names come from CipherUtils.fetchName.
 */
package com.norritec.group_telvanex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import billing.EmailRequests;
import billing.ItemBillingManager;
import app.calc.Result;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import app.telvanex.adapter.TelvanexAction;
import app.telvanex.adapter.TelvanexAdapter;
import app.telvanex.adapter.TelvanexItem;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.EdgeToEdgeHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Activity_telvanex_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    ListView listView;
    TelvanexAdapter adapter;
    Myapp app;
    /**
     * The adapter and the billing manager share this list, so a row's position here is the index
     * passed to launchPurchaseFlow and read back in onItemSelected.
     */
    ArrayList<TelvanexItem> items = new ArrayList<TelvanexItem>();

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a destroyed
     * activity alive; once the activity is collected, get() returns null and the message is
     * dropped.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<Activity_telvanex_main> activityRef;

        public MainHandler(Activity_telvanex_main activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            Activity_telvanex_main activity = activityRef.get();
            // Only messages tagged with arg2 1000 cause a refresh; no other field of the message
            // is read.
            if (msg.arg2 == 1000 && activity != null) {
                activity.refreshList(msg);
            }
        }
    }

    MainHandler handler;

    /**
     * The seven codes go, in this order, into the second TelvanexAction argument of the seven rows
     * built in loadItems.
     */
    final String productCode1 = "464=KKf75qizD8BpB6B7x6i582YRnV";
    final String productCode2 = "394q4ABb34IcE2BoWqf035lpM2B4c6f831BMmY";
    final String productCode3 = "527cSuhjI8ZsSoj619hnQ8Z8y4j254VOpS";
    final String productCode4 = "864gWrknF1DpVsg956krN1D5b8g136UMrR";
    final String productCode5 = "141aUodlC4BmOqd233dpK4B2u6d841BNmY";
    final String productCode6 = "4924ZpgqD7GnRve584guL7G3x1e622ZLnW";
    final String productCode7 = "816=RfFyWvdnJ4DtOsk250drR4D9u8k742ANnX";

    @Override
    public void onClick(View v) {

    }

    private ItemBillingManager billingManager;


    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void loadItems() {
        // Clearing first means a repeated call rebuilds the seven rows instead of appending
        // another seven.
        items.clear();

        items.add(new TelvanexItem(getString(R.string.telvanex_ee_formula), getString(R.string.sofcopy_prog_lang_dest),
                new TelvanexAction(context.getString(R.string.iap_telvanex_ee_formula), productCode1, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.sofcopy_prog_lang), getString(R.string.sofcopy_prog_lang_dest),
                new TelvanexAction(context.getString(R.string.iap_resource_prg_lang_short), productCode2, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.resource_part1_long), getString(R.string.resource_part1_desc),
                new TelvanexAction(context.getString(R.string.iap_resource_part1_short), productCode3, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.resource_part2_long), getString(R.string.resource_part2_desc),
                new TelvanexAction(context.getString(R.string.iap_resource_part2_short), productCode4, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.resource_part3_long), getString(R.string.resource_part3_desc),
                new TelvanexAction(context.getString(R.string.iap_resource_part3_short), productCode5, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.resource_part4_long), getString(R.string.resource_part4_desc),
                new TelvanexAction(context.getString(R.string.iap_resource_part4_short), productCode6, "", false, true)));
        items.add(new TelvanexItem(getString(R.string.resource_part1_4_long), getString(R.string.resource_part1_4_desc),
                new TelvanexAction(context.getString(R.string.iap_resource_part1_4_short),productCode7, "", false, true)));
    }

    public void startDownload(int pos) {
        // pos is a list position; the billing manager holds the same items list, so the position
        // names the same row there.
        billingManager.launchPurchaseFlow(pos);
    }

    public void onItemSelected(int position) {
        TelvanexAction action = items.get(position).detail;
        // owned is read from the row at tap time, so a purchase state written into the shared list
        // takes effect on the next tap without a reload.
        if (action.owned) {
            EmailRequests.sendTelvaNexRequest(context, action.url);
        } else {
            startDownload(position);
        }
    }


    public void refreshList(Message msg) {
        // The adapter reads the shared items list, so notifying it is enough to show the changes;
        // the message is not used.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telvanex);
        // When AndroidVersion.getVersion returns a value below 7.0, the screen is locked to
        // portrait; otherwise the orientation is left free.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.telvanex));


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.telvanex);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        loadItems();
        // Created before openMainView because the fallback there passes this adapter to the list
        // view by reflection; nothing else in onCreate attaches it.
        adapter = new TelvanexAdapter(context, items);

        openMainView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });

        // The handler has to exist before the billing manager, which receives it in its
        // constructor.
        handler = new MainHandler(this);
        billingManager = new ItemBillingManager(this, items, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.endConnection();
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openMainView() {
        try {
            // First tries to build an Intent for the class named by this string, then invokes on
            // the context the Context method that takes one Intent and whose name fetchName writes
            // into result.
            Class<?> activityClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, activityClass);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            Method method = Context.class.getMethod(result.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            try {
                Result result = new Result();
                CipherUtils.fetchName("955==llqWQhmABV9A7l614ZKpW", "3", result);
                Method method = listView.getClass().getDeclaredMethod(result.getText(), Adapter.class);
                method.invoke(listView, adapter);
            } catch (Exception e1) {
                // If this call fails too, the error is only printed, and the list view may be left
                // without an adapter.
                e1.printStackTrace();
            }
        }
    }
}
