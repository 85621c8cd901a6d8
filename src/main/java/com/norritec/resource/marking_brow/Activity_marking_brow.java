/*
 * Browses a table of SMD marking codes in a local SQLite database, filtered by a search text
 * matched against the marking, device and parameter columns, and opens a web search for the device
 * of a tapped row. Search settings come from SearchMarkData, which is loaded from storage and
 * replaced by a caller-supplied one when the intent carries extras. The search dialog edits these
 * settings, and refreshResults turns them into a LIKE query with bound arguments. The database is
 * opened in onCreate and closed in onDestroy. onResume runs the first query, so cursor stays null
 * until then, and pressing Back hands the current settings back to the caller as the result.
 */
package com.norritec.resource.marking_brow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.database.MarkingDbHelper;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_marking_brow extends AppCompatActivity {
    Context context = this;
    ListView listView;
    SearchMarkData searchData;
    /**
     * Created with a null cursor; refreshResults later passes it each new cursor, or null when
     * nothing matched.
     */
    MarkingCursorAdapter adapter = null;
    /**
     * Either null or an open cursor that has been moved to its first row; it is closed before each
     * new query and in onDestroy.
     */
    Cursor cursor = null;
    MarkingDbHelper dbHelper;
    SQLiteDatabase db;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

        // hide banner
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_brow);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setResult(RESULT_CANCELED);

        // load search variables
        searchData = new SearchMarkData().load(context);

        // check if there is a search parameter
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Any extras bundle replaces the loaded settings with the parcel under searchMarkData,
            // the same key returnSearchResult sends back.
            searchData = bundle.getParcelable("searchMarkData");
        }

        // The helper is given the database name and version 1, and the writable handle it returns
        // is kept for every query until onDestroy.
        dbHelper = new MarkingDbHelper(context, "marking_v1.0.db", null, 1);
        db = dbHelper.getWritableDatabase();

        adapter = new MarkingCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openResult(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshResults();
    }

    public void refreshResults() {
        try {
            String strQuery;

            // Releases the previous result set before the field is replaced.
            if (cursor != null) {
                cursor.close();
            }

            // select conditions, search text is passed as bound arguments
            int count = 0;
            // Each checked column adds one LIKE test joined by OR, with one bound pattern per
            // test. For example, text 1A with marking and desc checked gives " where MARKING like
            // ? OR PARA like ?" with args %1A% and %1A%.
            String where = " where ";
            String pattern = "%" + searchData.searchText + "%";
            ArrayList<String> args = new ArrayList<>();
            if (searchData.matchMarking == true) {
                where += "MARKING like ?";
                args.add(pattern);
                count++;
            }
            if (searchData.matchDevice == true) {
                where += (count == 0) ? "" : " OR ";
                where += "DEVICE like ?";
                args.add(pattern);
                count++;
            }
            if (searchData.matchDesc == true) {
                where += (count == 0) ? "" : " OR ";
                where += "PARA like ?";
                args.add(pattern);
                count++;
            }

            // full table
            strQuery = "SELECT * FROM summary";
            String[] selectionArgs = null;

            // no search text -> full table
            if (searchData.searchText.length() != 0) {
                strQuery += where;
                selectionArgs = args.toArray(new String[0]);
            }


            Log.v("EECAL", "Query=" + strQuery);
            cursor = db.rawQuery(strQuery, selectionArgs);
            // An empty result is stored as null, which the adapter receives as no cursor and which
            // openResult treats as nothing to open.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception ex) {
            // Any query failure leaves cursor null, so the list shows no rows instead of the
            // activity stopping.
            Log.i("EECAL", ex.getMessage());
            cursor = null;
        }
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v("EECAL","DB size ="+adapter.getCount());
    }

    public void openResult(int index) {
        // Taps while no cursor is open are ignored; otherwise the cursor is moved to the tapped
        // position and that row is read.
        if (cursor == null) {
            return;
        }
        cursor.moveToPosition(index);
        SmdMarkData d = SmdMarkDataReader.fromCursor(context, cursor);
        searchWeb(d);
    }

    public void searchWeb(SmdMarkData markData) {

        // The row's device field forms the query of a web search, which opens in whatever app
        // handles ACTION_VIEW.
        String strUri = "http://www.google.com/#q=" + markData.device;
        Uri uri = Uri.parse(strUri);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_marking, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean rc = true;

        switch (item.getItemId()) {
            case R.id.menu_search:
                showSearchDialog();

                break;

            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;
    }

    public void showSearchDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_marking_search, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Search");
        alertDialog.setView(view);

        final CheckBox cb_marking = (CheckBox) view.findViewById(R.id.cb_marking);
        final CheckBox cb_device = (CheckBox) view.findViewById(R.id.cb_device);
        final CheckBox cb_para = (CheckBox) view.findViewById(R.id.cb_desc);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);

        cb_marking.setChecked(searchData.matchMarking);
        cb_device.setChecked(searchData.matchDevice);
        cb_para.setChecked(searchData.matchDesc);
        et_name.setText(searchData.searchText);

        alertDialog.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The text is trimmed before it is stored and placed inside the LIKE pattern.
                applySearch(et_name.getText().toString().trim(), cb_marking.isChecked(), cb_device.isChecked(), cb_para.isChecked());
            }
        });

        alertDialog.setNegativeButton(context.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        Dialog dlg = alertDialog.create();
        dlg.show();
    }

    public void applySearch(String searchText, boolean marking, boolean device, boolean desc) {
        // default to search desc (all unselected)
        if ((marking == false) && (device == false) && (desc == false)) {
            desc = true;
        }
        // The new settings change only in memory here; they leave this screen through
        // returnSearchResult.
        searchData.update(searchText, marking, device, desc);
        refreshResults();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back is consumed on key down, so the activity finishes with the search settings
                // and RESULT_OK instead of the default RESULT_CANCELED.
                case KeyEvent.KEYCODE_BACK:
                    returnSearchResult();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void returnSearchResult()
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("searchMarkData", searchData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
    // banner click
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).onBannerClick(context);
    }
}
