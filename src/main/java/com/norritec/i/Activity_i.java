/*
 * Lists purchasable items built by ItemListBuilder and passes the tapped position to
 * ProductBillingManager to start a purchase. The manager gets the same items list and this
 * activity's handler, and handler messages with arg2 equal to 1000 make the list redraw. A menu
 * item asks the manager to refresh purchases when the network is connected. onDestroy ends the
 * manager's connection. The header shows the app name and the version read from the package
 * manager.
 */
package com.norritec.i;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.ItemListBuilder;
import app.calc.Result;

import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import billing.ProductBillingManager;
import imagelist.ImageListAdapter;

public class Activity_i extends MyLangCompat {
    Context context=this;
    /**
     * Raw list shared by the adapter and the billing manager, so changes either makes are seen by
     * both.
     */
    ArrayList items = new ArrayList();
    ListView listView;
    ImageListAdapter adapter;
    private ProductBillingManager purchaseManager;
    Myapp app;
    ActivityHandler handler;
    TextView version_tv;

    public void load_items()
    {
        // Replaces the list reference, so it must run before the adapter and manager are built, as
        // onCreate does. A later call would leave both holding the old list.
        items = ItemListBuilder.decodeItems(context);
    }

    public void bindViews() {
        version_tv =findViewById(R.id.tv_appver);
        listView=(ListView) findViewById(R.id.lv);
    }

    public void onItemClicked(int position) {
        // The list position is used directly as the item index, so rows and items must stay in the
        // same order.
        purchaseManager.launchPurchaseFlow(position);
    }

    /**
     * Redraws from the shared items list and fetches the application object again.
     */
    public void onHandlerMessage(Message msg) {
        adapter.notifyDataSetChanged();
        app = (Myapp) getApplication();
    }

    public void restore_purchases()
    {
        // With no network a message dialog is shown and no refresh is requested.
        boolean b = CommonUtils.isNetworkConnected(context);
        if (b == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }

        purchaseManager.refreshPurchases();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i);
        bindViews();

        //set title
        setTitle(getString(R.string.inapp));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inapp);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();
        String verName="";
        try {
            // versionName stays empty if the package lookup fails.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("get version", e.getMessage());
        }

        //set version text field in header layout
        version_tv.setText(getString(R.string.app_name) + " v" + verName);

        //setup handler
        handler = new Activity_i.ActivityHandler(this);

        // prepare the data and adapter
        load_items();
        adapter = new ImageListAdapter(context, items);
        // The adapter is not attached to the list anywhere else in onCreate; applyAdapter handles
        // it.
        applyAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);

            }
        });
        // Created last, with the same items and handler, so its messages reach onHandlerMessage.
        purchaseManager = new ProductBillingManager(this, items,handler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inapp_restore, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null check covers a destroy that happens before onCreate finished building the manager.
        if (purchaseManager != null) {
            purchaseManager.endConnection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_restore) {
            restore_purchases();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * First tries to load a class named by an encoded string, build an Intent for it, resolve a
     * Context method name through CipherUtils.fetchName and invoke it on this activity. If any of
     * these steps throws, the catch branch resolves a second name the same way and invokes that
     * method on the list view with the adapter as its Adapter argument. Errors in that second
     * branch are only printed.
     */
    public void applyAdapter() {
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result r = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", r);
            Method method = Context.class.getMethod(r.getText());
            method.invoke(context);
        } catch(Exception e) {
            try {
                Result r = new Result();
                CipherUtils.fetchName("955==llqWQhmABV9A7l614ZKpW", "3", r);
                Method method = listView.getClass().getDeclaredMethod(r.getText(), Adapter.class);
                method.invoke(listView, adapter);
            } catch(Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so a pending message does not keep a destroyed
     * activity alive.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference activityRef;

        public ActivityHandler(Activity_i activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;

            Activity_i activity = (Activity_i) activityRef.get();
            // Messages are dropped unless arg2 is 1000 and the activity has not been collected.
            if (msg.arg2 == 1000 && activity != null) {
                activity.onHandlerMessage(msg);
            }
        }
    };

}
