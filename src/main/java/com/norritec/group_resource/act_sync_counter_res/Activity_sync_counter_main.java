/*
 * Lists synchronous counter circuits from mod-4 to mod-16 and opens the one the user picks.
 * onCreate sets up the toolbar and list, loadCounterItems fills items with SyncCounterMainData
 * entries, and SyncCounterAdapter renders them. A row click goes to onCounterClicked, which blocks
 * pro entries while DeviceUtils reports the app locked. Otherwise it starts
 * Activity_sync_counter_webview with the title, the HTML asset, a derived dark-theme asset path
 * and the parcelled entry. When an entry has its own activityClass, that activity is started
 * instead.
 */
package com.norritec.group_resource.act_sync_counter_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.calc.DeviceUtils;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_sync_counter_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String logTag = "EECAL";

    ListView listView;
    SyncCounterAdapter adapter;

    //Sync defines

    final int itemIndex0 = 0;
    final int itemIndex1 = 1;
    final int itemIndex2 = 2;
    final int itemIndex3 = 3;
    final int itemIndex4 = 4;
    final int itemIndex5 = 5;
    final int itemIndex6 = 6;
    final int itemIndex7 = 7;
    final int itemIndex8 = 8;


    /**
     * Raw list of SyncCounterMainData in display order. A clicked row's position indexes it
     * directly, and the adapter reads the same list.
     */
    List items = new ArrayList();

    public Activity_sync_counter_main() {
    }

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Adds nine entries: two free mod-4 and mod-5 counters, then seven pro ones. The order
     * argument is stored, but rows appear in insertion order because the adapter numbers them by
     * position.
     */
    public void loadCounterItems() {
        items.add(new SyncCounterMainData(false,false,1, "Synchronous mod-4 up counter", "sync_mod4_up_counter/sync_mod4_counter.htm", "sync_mod4_up_counter/sync_mod4_counter.circ"));
        items.add(new SyncCounterMainData(false,false,1, "Synchronous mod-5 up counter", "sync_mod5_up_counter/sync_mod5_counter.htm", "sync_mod5_up_counter/sync_mod5_counter.circ"));


        items.add(new SyncCounterMainData(false,true,2, "Synchronous mod-6 up counter", "sync_mod_counter/sync_mod6_counter.htm", "sync_mod_counter/sync_mod6_counter.circ"));
        items.add(new SyncCounterMainData(false,true,3, "Synchronous mod-7 up counter", "sync_mod_counter/sync_mod7_counter.htm", "sync_mod_counter/sync_mod7_counter.circ"));
        items.add(new SyncCounterMainData(false,true,4, "Synchronous mod-8 up counter", "sync_mod_counter/sync_mod8_counter.htm", "sync_mod_counter/sync_mod8_counter.circ"));
        items.add(new SyncCounterMainData(false,true,5, "Synchronous mod-9 up counter", "sync_mod_counter/sync_mod9_counter.htm", "sync_mod_counter/sync_mod9_counter.circ"));
        items.add(new SyncCounterMainData(false,true,6, "Synchronous mod-10 up counter", "sync_mod_counter/sync_mod10_counter.htm", "sync_mod_counter/sync_mod10_counter.circ"));
        items.add(new SyncCounterMainData(false,true,7, "Synchronous mod-12 up counter", "sync_mod_counter/sync_mod12_counter.htm", "sync_mod_counter/sync_mod12_counter.circ"));
        items.add(new SyncCounterMainData(false,true,8, "Synchronous mod-16 up counter", "sync_mod_counter/sync_mod16_counter.htm", "sync_mod_counter/sync_mod16_counter.circ"));

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A pro entry while the app is locked shows a message and returns before any activity starts.
     * Free entries, and pro entries once unlocked, fall through to one of the launch branches.
     */
    public void onCounterClicked(int position) {
        SyncCounterMainData syncCounterMainData = (SyncCounterMainData) items.get(position);
        if (syncCounterMainData.isPro) {
            boolean bLock = DeviceUtils.isLocked(app);
            if (bLock) {
                DialogHelper.showMessageDialog(context, "Message", "It is available in the PRO version");
                return;
            }
        }


        // The constructor never sets activityClass, so every entry built by loadCounterItems takes
        // this web view branch.
        if (syncCounterMainData.activityClass == null) {
            Bundle bd = new Bundle();
            bd.putString("TITLE", syncCounterMainData.title);
            bd.putString("ASSET_HTML", syncCounterMainData.htmlAsset);
            // The dark path is the base name plus "_dark." plus the extension. For example,
            // "sync_mod_counter/sync_mod6_counter.htm" becomes
            // "sync_mod_counter/sync_mod6_counter_dark.htm". If that asset is missing, the web
            // view falls back to the plain page.
            String base = CommonUtils.stripExtension(syncCounterMainData.htmlAsset);
            CommonUtils.getParentPath(syncCounterMainData.htmlAsset);
            String htmlAssetDark = base + "_dark." + CommonUtils.getExtension(syncCounterMainData.htmlAsset);
            bd.putString("ASSET_HTML_DARK", htmlAssetDark);
            // The entry is sent so the web view can reach circuitFile for export. Only the fields
            // written by writeToParcel arrive on the other side; activityClass does not.
            bd.putParcelable("SyncCounterMainData", syncCounterMainData);
            Intent i = new Intent(context, Activity_sync_counter_webview.class);
            i.putExtras(bd);
            startActivity(i);
            return;
        } else {
            Bundle bd = new Bundle();
            // Starts the entry's own activity with an empty bundle, so that activity gets no title
            // or asset.
            Intent intent = new Intent(context, syncCounterMainData.activityClass);
            intent.putExtras(bd);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //lock to portrait below 7.0

        app = (Myapp) getApplication();
        setTitle("Synchronous counter");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Synchronous counter");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Runs after setContentView so R.id.lv resolves, and before setAdapter, which needs
        // listView.
        initListView();

        //load items to show
        loadCounterItems();
        adapter = new SyncCounterAdapter(context, items);
        listView.setAdapter(adapter);

        //click 1 row on list listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onCounterClicked(position);
            }

        });


    }



}
