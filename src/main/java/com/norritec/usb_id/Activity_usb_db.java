/*
 * Lists USB vendor and device pairs from usb.db by joining each device row to its vendor row, with
 * the rest of the query text supplied by the current SqlFilter. onResume and applyFilter both run
 * reloadData, which replaces the cursor, refreshes the adapter and updates the result count label.
 * The search dialog starts from the current filter and, on OK, its filter replaces it. A test menu
 * item pages through every device entry via UsbDeviceDb and runs each id text through IdTextUtil.
 * In the free version a notice is shown on create, and its Pro button opens the Pro version.
 */
package com.norritec.usb_id;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.version.ProChecker;
import com.norritec.database.MarkingDbHelper;
import com.norritec.common.MessageDialog;
import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.actions.MenuActions;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.usb_pci_s.IdTextUtil;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_usb_db extends AppCompatActivity {
    ListView listView;
    MarkingDbHelper dbHelper;
    SQLiteDatabase db;
    Context context = this;
    UsbAdapter adapter = null;
    Cursor cursor = null;
    TextView resultView;
    TextView infoView;
    /**
     * Starts as a default SqlFilter and is replaced as a whole by applyFilter.
     */
    SqlFilter filter = new SqlFilter();
    public static String TAG = "EECAL";

    public void initViews() {
        infoView = (TextView) findViewById(R.id.tv_info);
        resultView = (TextView) findViewById(R.id.tv_result);
        listView = (ListView) findViewById(R.id.lv);
        // The info label is always hidden on this screen; only the result count is shown.
        infoView.setVisibility(View.GONE);

        //banner
        if(((Myapp)getApplication()).isBannerEnabled()==false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_db);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        setTitle("USB ID");
        //init data
        dbHelper = new MarkingDbHelper(context, "usb.db", null, 1);
        db = dbHelper.getWritableDatabase();
        // The cursor is still null here; rows arrive when onResume calls reloadData.
        adapter = new UsbAdapter(context,cursor,true);

        listView.setAdapter(adapter);

        if (ProChecker.isFreeVersion()) {
            final MessageDialog msgDlg = new MessageDialog();
            msgDlg.setup(context, this, "Message", "It only show first 500 items in FREE version. If you want to show all items, please purchase the PRO version.", "OK", "Pro", R.drawable.ic_launcher);
            msgDlg.show();

            msgDlg.setListener(new OnDialogResultListener() {
                @Override
                public void onResult(String text, int result) {
                    // Only the Pro result opens the Pro version; any other result just leaves the
                    // dialog closed.
                    if (result != MessageDialog.RESULT_OK && result == MessageDialog.RESULT_PRO) {
                        MenuActions.openProVersion(context);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor is closed before the database and helper that own it.
        if (cursor != null)
            cursor.close();
        db.close();
        dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usb_id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_search:  //search
                showSearchDialog();
                break;

            case R.id.menu_test:
                // Runs the full scan on the calling thread and returns only after the last page.
                scanAllEntries();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void reloadData() {
        try {
            String szSQL;

            if (cursor != null)
                cursor.close();
            //make sql
            szSQL = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active , device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id " + filter.toSqlClause();
            cursor = db.rawQuery(szSQL, null);

            //check if record empty
            if (cursor.moveToFirst() == false) { cursor.close(); cursor = null; }
        } catch (Exception ex) {
            Log.i("EECAL", ex.getMessage());

            cursor = null;
        }
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v("EECAL", "count=" + adapter.getCount());
        // Runs after the adapter gets the new cursor, so the label matches the rows shown.
        updateResultCount();
    }

    public void updateResultCount() {
        resultView.setText("Results : " + adapter.getCount());
    }

    public void showSearchDialog() {
        final SearchDialog searchDlg = new SearchDialog();

        // The dialog is given the current filter, so it opens with the last search settings.
        searchDlg.setup(context, this, "Search", filter);
        searchDlg.show();

        searchDlg.setListener(new OnDialogResultListener() {
            @Override
            public void onResult(String text, int result) {
                // Only OK applies the dialog's filter; any other result keeps the current one.
                if (result == SearchDialog.RESULT_OK) {
                    applyFilter(searchDlg.getFilter());
                }
            }
        });
    }

    public void applyFilter(SqlFilter new_filter) {
        filter = new_filter;
        reloadData();
    }

    // pages through all entries and runs each id through IdTextUtil and back
    public void scanAllEntries() {
        ArrayList<UsbRecord> list = new ArrayList<UsbRecord>();
        long offset = 0;
        long pagesize = 1000;
        // Built once as "limit 1000", because the page size stays the same for every page.
        String szLimit = String.format(Locale.getDefault(), "limit " + pagesize);

        while (true) {
            //get 1000 entries each time
            String szOffset = String.format(Locale.getDefault(), "offset " + offset);
            // The two empty strings are passed as the first two query arguments, so every page is
            // read from the whole table.
            list = UsbDeviceDb.getDevices(context, "","",szLimit, szOffset);
            // The first empty page ends the loop; with 2500 rows the pages hold 1000, 1000 and
            // 500, and the fourth query at offset 2500 returns nothing.
            if (list.size() == 0) break;
            // Advances by the rows actually returned rather than by pagesize, so a short last page
            // still moves the offset to the true row count.
            offset += list.size();
            Log.d(TAG, "test_handler: offset=" + offset);
            for (int i = 0; i < list.size(); i++) {
                UsbRecord r = list.get(i);
                String id_db = r.idText;
                // Parses the stored id text and formats it again, so it can be compared with the
                // stored form.
                String id_new = IdTextUtil.format(IdTextUtil.parse(id_db));
                if (id_db.compareTo(id_new) == 0) {
                }
            }
        }
    }

    public void onBanner_click(View v) {
        ((Myapp)getApplication()).onBannerClick(context);
    }
}
