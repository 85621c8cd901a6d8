/*
 * Browses an SMD marking database. It opens a SQLite file, queries the summary table using a
 * SearchMarkData (search text plus the columns to match), and shows the rows through
 * MarkingAdapter. Tapping a row starts a web search for its part number. The search settings come
 * from saved preferences or the launching intent, are changed through a dialog, and are handed
 * back to the caller when the user leaves. The activity owns the cursor: each query closes the
 * previous one, null means no rows, and onDestroy closes the cursor, database and helper.
 */
package com.norritec.group_smd_marking.marking_brow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.marking.MarkingAdapter;
import app.marking.MarkingDb;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import database.DbOpenHelper;

public class Activity_marking_brow extends MyLangCompat {
    Context context = this;
    ListView lv;
    MarkingAdapter adapter = null;
    DbOpenHelper dbHelper;
    SQLiteDatabase db;
    Cursor cursor = null;
    SearchMarkData searchMarkData;

    public void initViews() {
        lv = findViewById(R.id.lv);

        final Myapp myapp = (Myapp) this.getApplication();
        // The banner row is removed from the layout when the application reports banners as
        // disabled.
        if (myapp.isBannerEnabled() == false) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void openGoogleSearch(SmdMarkData smdMarkData) {
        // The part number becomes the q parameter of the search URL.
        String url = "http://www.google.com/search?q=" + smdMarkData.partNumber;
        CommonUtils.openUrl(context, url);
    }

    public void onItemOpen(int position) {
        // The cursor is null when the last query found nothing or failed, so taps are ignored
        // then.
        if (cursor == null) return;

        // The list position maps straight to the cursor row, because the adapter shows this same
        // cursor.
        cursor.moveToPosition(position);
        SmdMarkData smdMarkData = MarkingDb.readMarking(context, cursor);
        openGoogleSearch(smdMarkData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_brow);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.smd_marking));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.smd_marking);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // RESULT_CANCELED is the default until finishWithResult replaces it with RESULT_OK and the
        // current search.
        setResult(RESULT_CANCELED);
        // Both this callback and dispatchKeyEvent send back navigation to finishWithResult, so the
        // search settings are returned either way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        // Saved preferences give the starting search, and any extras on the launching intent
        // replace it.
        searchMarkData = new SearchMarkData().load(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchMarkData = bundle.getParcelable("searchMarkData");
        }
        dbHelper = new DbOpenHelper(context, "marking_v1.0.db", null, 1);
        db = dbHelper.getWritableDatabase();
        // The adapter starts with a null cursor. The first rows arrive when onResume calls
        // queryMarkings.
        adapter = new MarkingAdapter(context, cursor, true);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemOpen(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_marking, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.menu_search:
                showSearchDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requeried on every resume, including the first one after onCreate.
        queryMarkings();
    }

    /**
     * The dialog is pre-filled from the current search settings. Only the positive button applies
     * them, and cancel leaves searchMarkData unchanged.
     */
    public void showSearchDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_marking_search, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        final CheckBox chk_marking, chk_device, chk_para;
        final EditText et_name;
        alertDialog.setTitle(getString(R.string.SEARCH));
        alertDialog.setView(convertView);

        chk_marking = convertView.findViewById(R.id.cb_marking);
        chk_device = convertView.findViewById(R.id.cb_device);
        chk_para = convertView.findViewById(R.id.cb_desc);
        et_name = convertView.findViewById(R.id.et_name);

        chk_marking.setChecked(searchMarkData.bMarking);
        chk_device.setChecked(searchMarkData.bDevice);
        chk_para.setChecked(searchMarkData.bDesc);
        et_name.setText(searchMarkData.strSearch);

        alertDialog.setPositiveButton(getString(R.string.SEARCH), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applySearch(et_name.getText().toString().trim(), chk_marking.isChecked(), chk_device.isChecked(), chk_para.isChecked());
            }
        });
        alertDialog.setNegativeButton(context.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog ad = alertDialog.create();
        ad.show();
    }

    public void applySearch(String strSearch, boolean b_marking, boolean b_device, boolean b_para) {
        //check at least one checked
        if (b_marking == false && b_device == false && b_para == false) b_para = true;
        // When all three boxes come back unchecked, description matching is switched on, so a
        // non-empty search always builds a WHERE clause with at least one column.
        searchMarkData.set(strSearch, b_marking, b_device, b_para);
        queryMarkings();
    }

    /**
     * The conditions are joined with OR. For example, text "1A" with marking and device checked
     * builds " where MARKING like ? OR DEVICE like ?" with two "%1A%" arguments. The counter i
     * only decides whether " OR " is needed, which is why it is not incremented after the last
     * column.
     */
    public void queryMarkings() {
        String query = "";
        int i = 0;
        try {
            // The previous cursor is closed before it is replaced, so only one cursor is open at a
            // time.
            if (cursor != null) {
                cursor.close();
            }

            // the search text is bound as a LIKE argument instead of being written into the SQL
            String where = " where ";
            ArrayList<String> args = new ArrayList<>();

            if (searchMarkData.bMarking) { //marking checked
                where += "MARKING like ?";
                args.add("%" + searchMarkData.strSearch + "%");
                i++;
            }

            if (searchMarkData.bDevice) {  //device checked
                if (i != 0) where += " OR ";
                where += "DEVICE like ?";
                args.add("%" + searchMarkData.strSearch + "%");
                i++;
            }

            if (searchMarkData.bDesc) {  //description checked
                if (i != 0) where += " OR ";
                where += "PARA like ?";
                args.add("%" + searchMarkData.strSearch + "%");
            }

            query = "SELECT * FROM summary";
            String[] selectionArgs = null;
            if (searchMarkData.strSearch.length() != 0) { //all shown if no query words
                query += where;
                selectionArgs = args.toArray(new String[0]);
            }

            Logger.e("EECAL", "Query=" + query);
            cursor = db.rawQuery(query, selectionArgs);
            // A result with no rows is stored as null, the same way a failed query is, so the
            // adapter and the tap handler see one empty state.
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null; //cursor will be null if no result found.
            }

        } catch (Exception e) {
            Logger.d("EECAL", e.getMessage());
            cursor = null;
        }
        // The adapter receives the same cursor reference the activity later closes.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Logger.e("EECAL", "DB size =" + adapter.getCount());
    }


    @Override
    protected void onDestroy() {
        Logger.e("EECAL", "onDestroy");
        super.onDestroy();
        // The cursor is closed before the database, and the database before its helper.
        if (cursor != null) cursor.close();
        db.close();
        dbHelper.close();
    }

    public void onBanner_click(View view) {
        final Myapp myapp = (Myapp) this.getApplication();
        // Showing ads is delegated to the application object.
        myapp.showAds(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed, and it finishes with the result. All
        // other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finishWithResult();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void finishWithResult() {
        Bundle conData = new Bundle();
        // The search is stored under the same "searchMarkData" key that onCreate reads, so a
        // caller can launch the activity again with it.
        conData.putParcelable("searchMarkData", searchMarkData);
        setResult(RESULT_OK, new Intent().putExtras(conData));
        finish();
    }
}
