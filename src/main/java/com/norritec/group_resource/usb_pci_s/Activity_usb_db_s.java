/*
 * Shows USB vendor and device rows from a local SQLite database file in a list, and lets the user
 * narrow them with a search dialog. onCreate opens usb_s.db and attaches an adapter that has no
 * cursor yet. onResume and each accepted search run reloadData, which builds the joined query from
 * the current DeviceFilter, hands the new cursor to the adapter and updates the count label. Only
 * one cursor is open at a time, and onDestroy closes it along with the database and its helper.
 */
package com.norritec.group_resource.usb_pci_s;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import database.DbOpenHelper;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import devicedb.DeviceFilter;
import devicedb.UsbCursorAdapter;
import devicedb.VendorDeviceDialog;

public class Activity_usb_db_s extends MyLangCompat {
    Context context = this;

    UsbCursorAdapter usbCursorAdapter;
    ListView listView;
    TextView infoText;
    TextView resultText;
    DbOpenHelper dbHelper;
    SQLiteDatabase db;
    /**
     * The one live query result; it is null before the first load and after any query that found
     * no rows or threw.
     */
    Cursor cursor = null;
    /**
     * A default filter is ready at construction so the first reload has a clause to build;
     * applySearch swaps in a new object.
     */
    DeviceFilter searchCriteria = new DeviceFilter();

    public void initViews() {
        infoText = findViewById(R.id.tv_info);
        resultText = findViewById(R.id.tv_result);
        listView = findViewById(R.id.lv);
        infoText.setVisibility(View.GONE);
        Myapp app = (Myapp) getApplication();
        // When the application reports banners disabled, the banner strip is removed from the
        // layout.
        if (!app.isBannerEnabled()) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void reloadData() {
        try {
            // The previous cursor is closed before a new query so at most one stays open; the
            // adapter keeps the closed one until setCursor below.
            if (cursor != null) {
                cursor.close();     // Close  old cursor object.
            }
            // Selects vendor columns, then device columns, joining each device to its vendor row;
            // the filter's clause is appended as is, so its text alone decides which rows remain.
            String sql = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active " +
                    ", device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id " + searchCriteria.buildWhereClause();
            cursor = db.rawQuery(sql, null);        // get new cursor object
            // A query with no rows is closed and set to null, so the adapter gets null for an
            // empty result as for an error.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception ex) {
            // Failures, including those from the filter's clause, are only logged; passing null
            // below then empties the list.
            Logger.logError("EECAL", ex.getMessage());
            cursor = null;
        }

        // Executes after both success and failure, so the list and the count always match the
        // latest query attempt.
        usbCursorAdapter.setCursor(cursor);          // Assign new cursor to listadapter
        usbCursorAdapter.notifyDataSetChanged();
        Logger.logDebug("EECAL", "count=" + usbCursorAdapter.getCount());

        updateResultCount();
    }

    public void showSearchDialog() {
        final VendorDeviceDialog dialog = new VendorDeviceDialog();
        // The dialog receives the current criteria object and its title.
        dialog.setup(context, this, "Search", searchCriteria);
        dialog.showDialog();

        // The listener is attached after the dialog is shown; any result id other than ok_code is
        // ignored and keeps the current filter.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == VendorDeviceDialog.ok_code) {
                    DeviceFilter newFilter = dialog.getElement();
                    applySearch(newFilter);
                }
            }
        });
    }

    public void updateResultBackground() {
        LinearLayout ll_result = findViewById(R.id.ll_result);
        boolean bDarkMode = DarkModeHelper.isDarkMode(this);
        if (!bDarkMode) {   // light mode?
            // ARGB colors; the ff alpha byte at the front makes both backgrounds opaque.
            ll_result.setBackgroundColor(0xffffffdb);   //  light yellow
        } else {
            ll_result.setBackgroundColor(0xff7f7f6d);   //  dark yellow
        }
    }

    public void updateResultCount() {
        resultText.setText("Results : " + usbCursorAdapter.getCount());
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_db);

        //-----Screen orientation
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Portrait is forced only when AndroidVersion reports a version below 7.0.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        this.setTitle("USB ID (Encryption)");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("USB ID (Encryption)");

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Opens version 1 of usb_s.db and keeps a writable handle for the activity's lifetime,
        // used by every reload.
        dbHelper = new DbOpenHelper(context, "usb_s.db", null, 1);
        db = dbHelper.getWritableDatabase();

        // Starts with no cursor; data comes from the first onResume, which relies on db and this
        // adapter being set here.
        usbCursorAdapter = new UsbCursorAdapter(context, cursor, true);
        listView.setAdapter(usbCursorAdapter);
        updateResultBackground();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usb_id, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logger.logDebug("EECAL", "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor can be null after an empty or failed load.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            showSearchDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the query with the current filter on every return to the foreground, including
        // right after onCreate.
        reloadData();

    }

    public void applySearch(DeviceFilter filter) {
        // reloadData reads the field, so the new filter must be stored before the reload.
        searchCriteria = filter;
        reloadData();
    }
}
