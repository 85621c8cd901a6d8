/*
 * Lists USB vendors and devices from a bundled SQLite file and narrows them through a
 * vendor/device search dialog. onCreate copies a full or 500-record resource into usb.db,
 * depending on whether the app is unlocked, opens it, and binds a UsbCursorAdapter that starts
 * empty. requery, run on every resume and after each accepted search, swaps in a fresh joined
 * cursor and updates the result line. A test menu entry pages through DeviceDatabase and runs
 * every device name through TextTransform. The cursor, database and helper are released in
 * onDestroy.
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

import java.util.ArrayList;
import java.util.Locale;

import app.calc.DeviceUtils;
import devicedb.DeviceDatabase;
import devicedb.DeviceFilter;
import devicedb.DeviceRecord;
import devicedb.UsbCursorAdapter;
import devicedb.VendorDeviceDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import text.TextTransform;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import database.DatabaseCopier;
import database.DbOpenHelper;
import launcher.SettingsLauncher;

public class Activity_usb_db extends MyLangCompat {
    /**
     * Public tag shared by every log line this activity writes.
     */
    public static String logTag = "EECAL";
    TextView infoView, resultView;
    ListView listView;
    Context context = this;
    Myapp app;
    SQLiteDatabase database;
    DbOpenHelper dbHelper;
    Cursor cursor = null;
    UsbCursorAdapter adapter;
    /**
     * Holds the active search criteria; requery appends its buildWhereClause output to the join,
     * and the dialog receives this object when opened.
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
     * Closes the old cursor first, so only the newest query's cursor stays open. An empty result
     * or an exception ends with a null cursor, which the adapter then receives before the count
     * label is rewritten.
     */
    public void requery() {
        try {
            if (cursor != null) {
                cursor.close();
            }

            // Each row pairs a device with its vendor via device.vendor_table_id; the appended
            // filter text has to be valid SQL after an inner join, such as a WHERE clause or
            // nothing.
            String s = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active , device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id " + searchFilter.buildWhereClause();
            cursor = database.rawQuery(s, null);
            // A cursor with no first row is closed and dropped, so the adapter gets null rather
            // than an empty result set.
            if (cursor.moveToFirst() == false) { cursor.close(); cursor = null; }

        } catch (Exception e) {
            // Failures are logged by message only and leave the list with no cursor.
            Logger.logWarning(logTag, e.getMessage());
            cursor = null;
        }

        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Logger.logInfo(logTag, "count=" + adapter.getCount());
        updateResultCount();
    }

    /**
     * Copy the bundled database from raw resources
     */
    public void copyDatabaseFromAssets() {
        // Locked installs get the 500-record resource and unlocked ones the full table, both saved
        // as usb.db, so the rows shown follow the unlock state at copy time.
        boolean pro = DeviceUtils.isUnlocked(app);
        if (!pro) {
            // FREE version, copy 500 records
            DatabaseCopier.copy(context, R.raw.usb_500, "usb.db");
            return;
        }
        DatabaseCopier.copy(context, R.raw.usb, "usb.db");
    }

    public void showSearchDialog() {
        final VendorDeviceDialog dialog = new VendorDeviceDialog();
        dialog.setup(context, this, "Search", searchFilter);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                // Only OK applies the edited filter; cancelling keeps the previous search.
                if (id == VendorDeviceDialog.ok_code) {
                    applySearchFilter(dialog.getElement());
                }
            }
        });
    }

    public void applyResultTheme() {
        LinearLayout ll_result = findViewById(R.id.ll_result);
        boolean is_night = DarkModeHelper.isDarkMode(this);
        // Chooses between two fixed background colours for the result bar according to dark mode.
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
        setContentView(R.layout.activity_usb_db);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        // set toolbar title
        setTitle("USB ID");
        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("USB ID");

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Runs before DbOpenHelper opens usb.db below, because the query tables come from this
        // copied file.
        copyDatabaseFromAssets();

        String db_filename = "usb.db";
        dbHelper = new DbOpenHelper(context, db_filename, null, 1);
        database = dbHelper.getWritableDatabase();

        // Bound with the still-null cursor; the list fills when onResume calls requery.
        adapter = new UsbCursorAdapter(this, cursor, true);
        listView.setAdapter(adapter);

        // When locked, the dialog's Pro button returns cancelCode and opens the settings screen;
        // OK does nothing further.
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
        Logger.logInfo(logTag, "LogActivityEx:onDestroy");
        super.onDestroy();
        // Closes the cursor before its database, then the helper.
        if (cursor != null) cursor.close();
        database.close();
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_search) {
            showSearchDialog();
            return true;
        }
        // Runs the paging self-test synchronously inside this menu callback.
        if (id == R.id.menu_test) {
            runSelfTest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list with the current filter every time the screen returns to the
        // foreground.
        requery();
    }

    public void updateResultCount() {
        resultView.setText("Results : " + adapter.getCount());
    }

    /**
     * apply search filter and re query database
     */
    public void applySearchFilter(DeviceFilter element) {
        // The new filter replaces the old one entirely before the list is re-queried.
        searchFilter = element;
        requery();
    }

    /**
     * Reads the device table in pages of up to 1000 records, stopping at the first empty page. For
     * each record, it passes the device name through TextTransform.prepare and then transform, and
     * compares the result with the stored name. For example, pages of 1000, 1000 and 340 rows move
     * the offset to 1000, 2000 and 2340, and the empty fourth page ends the loop.
     */
    public void runSelfTest() {
        ArrayList<DeviceRecord> result = new ArrayList<>();
        long max = 1000;

        long offset = 0;

        // The limit text is built once and reused for every page; only the offset text changes
        // between pages.
        String limit_method = String.format(Locale.getDefault(), "limit " + max);
        String offset_method = String.format(Locale.getDefault(), "offset " + offset);
        while (true) {
            ArrayList<DeviceRecord> ref_records = DeviceDatabase.queryDevices(context, "", "", limit_method, offset_method);
            // An empty page is the loop's only exit, so it depends on queryDevices returning no
            // rows once the offset passes the end.
            if (ref_records.size() == 0) break;

            // Advancing by the returned count rather than max keeps the offset right when a page
            // comes back short.
            offset += ref_records.size();
            offset_method = String.format(Locale.getDefault(), "offset " + offset);

            Logger.logDebug(logTag, "test_handler: offset=" + offset);
            for (int i = 0; i < ref_records.size(); i++) {
                DeviceRecord rec = ref_records.get(i);

                String r = TextTransform.prepare(rec.deviceName);
                String converted = TextTransform.transform(r);
                int res = rec.deviceName.compareTo(converted);
            }
        }

    }
}
