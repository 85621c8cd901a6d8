/*
 * Shows parts from one of two SQLite files, ttl.db by default or cmos.db when the launching
 * intent's TableIndex equals CMOS_TABLE_INDEX, by querying the summary table and handing the
 * cursor to TtlAdapter. onResume and applySearch both end in reloadData, which closes the previous
 * cursor, runs the query with the current searchClause and gives the adapter either the new cursor
 * or null when nothing matched. Tapping a row opens a web search for the part number, or, when the
 * row has a datasheet link, first asks whether to search or open that link. One search keyword per
 * table is kept in the "pref" preferences, read in onCreate and written back in onDestroy.
 */
package com.norritec.resource.ttlcmos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.database.CursorReader;
import com.norritec.database.MarkingDbHelper;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.storage.StorageLocator;
import com.norritec.fm.fileManager_activity;

import java.util.Locale;

public class Activity_ttl extends AppCompatActivity {
    ListView listView;
    MarkingDbHelper dbHelper;
    SQLiteDatabase db;
    Context context = this;
    TtlAdapter adapter = null;
    Cursor cursor = null;
    String defaultTableName = "nand";

    /**
     * Appended straight after "FROM summary", so it must be empty or start with a space and a
     * where clause; applySearch is the only shown code that sets it.
     */
    String searchClause = "";
    /**
     * Picks both the database file in onCreate and which slot of keywords the search dialog edits:
     * 0 is TTL, 1 is CMOS.
     */
    int tableIndex = 0;

    public static int TTL_TABLE_INDEX = 0;
    public static int CMOS_TABLE_INDEX = 1;

    String dbName = "ttl.db";
    /**
     * One remembered search term per table, indexed by tableIndex.
     */
    String keywords[] = new String[2];

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        //banner
        if(((Myapp)getApplication()).isBannerEnabled()==false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void loadKeywords() {
        // Missing keys fall back to the empty string, so both slots hold non-null strings after
        // this runs.
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);

        keywords[0] = preferences.getString("TTL_Keyword", "");
        keywords[1] = preferences.getString("CMOS_Keyword", "");
    }

    public void saveKeywords() {
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        String oldTTLkw = preferences.getString("TTL_Keyword", "");
        String oldCMOSkw = preferences.getString("CMOS_Keyword", "");

        // Writes only when a value differs from what is stored; commit writes synchronously before
        // returning.
        if ((oldTTLkw.compareTo(keywords[0]) != 0) || (oldCMOSkw.compareTo(keywords[1]) != 0)) {
            Log.v("EECAL", "keyword changed --> saving");
            preferences.edit().putString("TTL_Keyword", keywords[0]).putString("CMOS_Keyword", keywords[1]).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttl);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();

        //get bundle
        String title;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("Title");
            if (title == null) title = "";
            setTitle(title);
            // Bundle.getInt returns 0 for a missing key, so an intent without TableIndex opens the
            // TTL table with ttl.db.
            tableIndex = bundle.getInt("TableIndex");
            if (tableIndex == CMOS_TABLE_INDEX) {
                dbName = "cmos.db";
            }
        }

        // Only the remembered keywords are restored; searchClause starts empty, so the list opens
        // unfiltered while the search dialog is pre-filled with the last term.
        loadKeywords();
        //init data
        dbHelper = new MarkingDbHelper(context, dbName, null, 1);
        db = dbHelper.getWritableDatabase();
        // The cursor is still null here; rows first arrive when onResume calls reloadData.
        adapter = new TtlAdapter(context,cursor,true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                onItemSelected(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        // The cursor is closed before the database that produced it, and keywords are saved last.
        if (cursor != null)
            cursor.close();
        db.close();
        dbHelper.close();
        saveKeywords();

    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    public void reloadData() {
        try {
            String szSQL;

            // The previous cursor is closed before the field is overwritten, so each reload holds
            // only one open cursor.
            if (cursor != null)
                cursor.close();
            //make sql
            szSQL = "SELECT * FROM summary" + searchClause;
            cursor = db.rawQuery(szSQL, null);
            //check if record empty
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception ex) {
            Log.i("EECAL", ex.getMessage());

            // On a failed query the list is cleared instead of keeping stale rows.
            cursor = null;
        }
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();

        Log.v("EECAL", "DB size =" + adapter.getCount());
    }

    public void onItemSelected(int position) {
        // A null cursor means the list is empty, so there is no row to open.
        if (cursor == null) return;
        // The adapter shows this same cursor, so the list position is the cursor row.
        cursor.moveToPosition(position);
        final TTLData record = CursorReader.readTtlData(context,cursor);
        String datasheet = record.datasheetUrl;
        // Expects a non-null datasheet string; an empty one skips the choice dialog and goes
        // straight to the web search.
        if (record.datasheetUrl.length() == 0)
            openGoogle(record);
        else {
            LayoutInflater inflater = null;
            View view = null;
            // Declared final so the two button listeners below can close the dialog before acting.
            final AlertDialog alert;

            inflater = getLayoutInflater();
            view = inflater.inflate(R.layout.dialog_google, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Choose");

            builder.setView(view);
            alert = builder.create();

            Button btn_google = (Button) view.findViewById(R.id.btnGoogle);
            Button btn_download = (Button) view.findViewById(R.id.btnDownloadPDF);

            btn_google.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.cancel();
                    openGoogle(record);
                }
            });

            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.cancel();
                    downloadPdf(record);
                }
            });


            alert.show();
        }
    }

    public void openGoogle(TTLData record) {
        // The part number is appended as is after the query prefix of the search URL.
        Uri uri = Uri.parse("http://www.google.com/#q=" + record.partNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void downloadPdf(TTLData record) {
        String link = record.datasheetUrl;

        if (!link.startsWith("http")) {
            link = "http://" + link;
        }
        if (link.startsWith("http://www.nxp.com")) {
            // replace swaps every occurrence of the old host prefix in the link for the HTTPS
            // host.
            link = link.replace("http://www.nxp.com", "https://assets.nexperia.com");
            Log.d("EECAL", "download_pdf: new = " + link.toString());
        }

        Uri uri = Uri.parse(link);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_ttl, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_search:  //search
                showSearchDialog();
                break;
            case R.id.menu_dl_folder:       //open download folder
                openDownloadFolder();
                break;
            default:
                // Items not handled here return whatever the superclass decides.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void openDownloadFolder() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        bundle.putString("FILTER", "*.*");
        // The file manager starts at the shared download folder; the application's file manager
        // settings add their own values to the same bundle.
        bundle.putString("DEF_FILE_OR_PATH", StorageLocator.getInstance().getDownloadFolder());
        bundle.putInt("FLAG", 1);
        ((Myapp) getApplication()).fileManagerSetting.fillBundle(bundle);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    public void showSearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View vw = View.inflate(this, R.layout.dialog_search, null);
        final EditText searchEdit = (EditText) (vw.findViewById(R.id.editText1));
        // Pre-filled with the current table's keyword and fully selected, so typing replaces it.
        searchEdit.setText(keywords[tableIndex]);
        searchEdit.selectAll();
        final android.content.DialogInterface.OnClickListener okSearch =
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String q;

                        // Trimmed, so input made only of spaces counts as empty and clears the
                        // filter.
                        q = searchEdit.getText().toString().trim();
                        applySearch(q);
                    }
                };
        builder.setTitle("Search")
                .setIcon(R.drawable.ic_launcher)
                .setView(vw).setPositiveButton(context.getResources().getString(R.string.OK), okSearch).setCancelable(true);
        final AlertDialog dlg = builder.create();
        dlg.show();

        // Asks for the soft keyboard to be shown as soon as the dialog opens.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void applySearch(String q) {
        // Stored even when empty, so clearing the search also clears the remembered keyword.
        this.keywords[tableIndex] = q;

        if (q.length() == 0)
            this.searchClause = "";
        else {
            // "%%" is a literal percent sign after formatting; for q = "74'x" the result is "
            // where  DESC like '%74''x%' OR PARTNUM like '%74''x%' COLLATE NOCASE".
            String szFormat = " where  DESC like '%%%s%%' OR PARTNUM like '%%%s%%' COLLATE NOCASE";
            // quotes are doubled so the keyword stays inside the SQL string literal
            String escaped = q.replace("'", "''");
            searchClause = String.format(Locale.getDefault(), szFormat, escaped, escaped);
        }

        reloadData();
    }

    public void onBanner_click(View v) {
        ((Myapp)getApplication()).onBannerClick(context);
    }
}
