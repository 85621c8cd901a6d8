/*
 * Browses a bundled SQLite table of PCI vendors and devices, with a search dialog that narrows the
 * rows. onCreate copies the packaged data into pci.db, choosing a 500-record resource when the app
 * is not unlocked. It then opens that file and binds a PciCursorAdapter that starts with no
 * cursor. The first query runs in onResume, and every later query also goes through requery.
 * requery replaces the adapter's cursor and refreshes the result count, and applySearchFilter
 * feeds it the filter returned by VendorDeviceDialog. The cursor, the database and the helper are
 * closed in onDestroy.
 */
package com.norritec.group_resource.usb_id;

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

import app.calc.DeviceUtils;
import devicedb.DeviceFilter;
import devicedb.PciCursorAdapter;
import devicedb.VendorDeviceDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import database.DatabaseCopier;
import database.DbOpenHelper;
import launcher.SettingsLauncher;

public class Activity_pci_db extends MyLangCompat {
    TextView infoView, resultView;
    ListView listView;
    Context context = this;
    Myapp app;
    SQLiteDatabase database;
    DbOpenHelper dbHelper;
    Cursor cursor = null;
    PciCursorAdapter adapter;
    /**
     * Current search criteria. Its buildWhereClause text is appended to the join query in requery,
     * and the same object is handed to the search dialog.
     */
    DeviceFilter searchFilter = new DeviceFilter();

    public void initViews() {
        infoView = (TextView) findViewById(R.id.tv_info);
        resultView = (TextView) findViewById(R.id.tv_result);
        listView = (ListView) findViewById(R.id.lv);
        infoView.setVisibility(View.GONE);

        Myapp app = (Myapp) getApplication();
        boolean is_hide_banner = !app.isBannerEnabled();

        if (is_hide_banner) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Closes any previous cursor before opening a new one, so the adapter never holds a stale
     * cursor. A query that returns no rows or throws leaves cursor null, and that null is what the
     * adapter receives before the count is refreshed.
     */
    public void requery() {
        try {
            if (cursor != null) {
                cursor.close();
            }

            // Each row joins a device to its vendor through device.vendor_table_id. The filter
            // text is appended straight after the join, so it must be something valid in that
            // position, such as a WHERE clause or nothing.
            String s = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active " +
                    ", device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id " + searchFilter.buildWhereClause();
            cursor = database.rawQuery(s, null);
            // moveToFirst returning false means zero rows; that empty cursor is closed here
            // instead of being handed to the adapter.
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }

        } catch (Exception e) {
            // Any database error is logged with its message only, and the list falls back to no
            // cursor instead of ending the activity.
            Logger.logWarning("EECAL", e.getMessage());
            cursor = null;
        }

        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Logger.logInfo("EECAL", "count=" + adapter.getCount());
        updateResultCount();
    }

    /**
     * Copy the bundled database from raw resources
     */
    public void copyDatabaseFromAssets() {
        // Unlocked installs get the full table and others get the 500-record resource. Both are
        // written under the same pci.db name, so the rows onCreate opens depend on the unlock
        // state when the copy runs.
        boolean pro = DeviceUtils.isUnlocked(app);
        if (!pro) {
            // FREE version, copy 500 records
            DatabaseCopier.copy(context, R.raw.pci_500, "pci.db");
            return;
        }
        DatabaseCopier.copy(context, R.raw.pci, "pci.db");

    }

    public void showSearchDialog() {
        final VendorDeviceDialog dialog = new VendorDeviceDialog();
        dialog.setup(context, this, "Search", searchFilter);
        dialog.showDialog();
        // Only the OK result applies the dialog's filter; any other result leaves the current
        // filter and list as they were.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == VendorDeviceDialog.ok_code) {
                    applySearchFilter(dialog.getElement());
                }
            }
        });
    }

    public void applyResultTheme() {
        LinearLayout ll_result = findViewById(R.id.ll_result);
        boolean is_night = DarkModeHelper.isDarkMode(this);
        // Sets one of two fixed backgrounds for the result bar, chosen by whether dark mode is
        // active.
        if (!is_night) {
            ll_result.setBackgroundColor(0xFFFFFFDB);
        } else {
            ll_result.setBackgroundColor(0xFF7F7F6D);
        }
    }

    public void onBanner_click(View view) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pci_db);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        // set toolbar title
        setTitle("PCI ID");
        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("PCI ID");

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The copy has to run before DbOpenHelper opens pci.db below, because every query reads
        // the tables from the copied file.
        copyDatabaseFromAssets();

        String db_filename = "pci.db";
        dbHelper = new DbOpenHelper(context, db_filename, null, 1);
        database = dbHelper.getWritableDatabase();

        // The adapter is built with the still-null cursor; rows appear once onResume calls
        // requery.
        adapter = new PciCursorAdapter(this, cursor, true);
        listView.setAdapter(adapter);

        // When locked, the dialog's Pro button reports cancelCode, which opens the settings
        // screen; OK triggers nothing further.
        boolean free = DeviceUtils.isLocked(app);
        if (free) {
            ConfirmDialog alert = new ConfirmDialog();
            String message = "It only show first 500 items in FREE version. If you want to show all items, please purchase the PRO version.";
            alert.setup(this, this, "Message", message, "OK", "Pro", R.drawable.ic_launcher);
            alert.showDialog();
            alert.setListener(new ResultListener() {
                @Override
                public void onResult(String result, int id) {
                    if (id == ConfirmDialog.okCode) {

                    } else if (id == ConfirmDialog.cancelCode) {
                        SettingsLauncher.openSettings(context);
                    }
                }
            });
        }

        applyResultTheme();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usb_id, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logger.logInfo("EECAL", "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor is closed before the database that produced it, and the helper is closed
        // last.
        if (cursor != null) cursor.close();
        database.close();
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
        // Re-running the query on each resume reloads the list using whatever filter is current.
        requery();
    }

    public void updateResultCount() {
        resultView.setText("Results : " + adapter.getCount());
    }

    /**
     * apply search filter and re query database
     */
    public void applySearchFilter(DeviceFilter element) {
        // Replaces the filter outright rather than merging fields, so the dialog's result defines
        // the whole new search.
        searchFilter = element;
        requery();
    }
}
