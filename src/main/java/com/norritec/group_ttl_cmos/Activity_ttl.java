/*
 * Shows a searchable list of logic chip records from a SQLite database, choosing between two
 * database files by the "TableIndex" extra in the launching intent. onCreate opens the database
 * and attaches a cursor adapter that starts empty. onResume and every search call requery_cursor,
 * which replaces the cursor with the rows of the summary table that match the current filter.
 * Search keywords are kept per table in keyword[], loaded from shared preferences at creation and
 * written back in onDestroy only when changed. Tapping a row either runs a web search for the part
 * number or offers a choice between that and opening a datasheet link.
 */
package com.norritec.group_ttl_cmos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.Locale;

import database.DbHelper;
import database.DbOpenHelper;
import app.ttl.TtlCursorAdapter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_ttl extends MyLangCompat {
    ListView listView;

    Context context = this;
    DbOpenHelper dbHelper;
    SQLiteDatabase db;
    TtlCursorAdapter adapter = null;
    Cursor cursor = null;
    String series_name = "nand";
    /**
     * WHERE clause appended to the summary query, with a leading space. Empty means all rows, and
     * only apply_keyword changes it, so the list starts unfiltered even when a saved keyword
     * exists.
     */
    String filter = "";
    /**
     * Selects both the keyword slot and the database. The value matching CMOS_TABLE_INDEX (1)
     * switches to cmos.db in onCreate, and any other value keeps ttl.db.
     */
    int table_index = 0;
    public static final int TABLE_TTL = 0;
    public static final int TABLE_CMOS = 1;
    /**
     * Not final, so assigning it changes which TableIndex value loads cmos.db and which rows get
     * the CMOS datasheet address.
     */
    public static int CMOS_TABLE_INDEX = TABLE_CMOS;
    public static int default_table_index = TABLE_TTL;
    /**
     * Read once when the helper is built in onCreate, so changing it later does not affect the
     * open database.
     */
    String dbname = "ttl.db";
    /**
     * One search keyword per table, indexed by table_index. Slot 0 is stored as TTL_Keyword and
     * slot 1 as CMOS_Keyword.
     */
    String[] keyword = new String[2];


    public void initListView()
    {
        listView = (ListView) findViewById(R.id.lv);

        // When the application reports banners disabled, the banner container is removed from the
        // layout; otherwise it is left as inflated.
        boolean b_ad = ((Myapp) getApplication()).isBannerEnabled();
        if (b_ad == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }


    public void search_google(TTLData ttl_data)
    {
        // The part number is appended as the query text, so part 7400 gives ...search?q=7400.
        String url = "http://www.google.com/search?q=" + ttl_data.part_num;
        CommonUtils.openUrl(context, url);
    }


    public void show_item_dialog(int position)
    {
        // requery_cursor leaves the cursor null for an empty or failed query, so taps are ignored
        // then.
        if (cursor == null)  return;
        cursor.moveToPosition(position);
        // Moves the shared cursor to the tapped row before converting it, so the record matches
        // the list position.
        TTLData ttl_data= DbHelper.fromCursor(context, cursor);

        // With no datasheet link there is nothing to choose, so the web search runs at once
        // without a dialog.
        if (ttl_data.pdf_url.length() == 0) {
            search_google(ttl_data);
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_google, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose");
        builder.setView(view);
        AlertDialog ad = builder.create();

        Button btnGoogle = (Button) view.findViewById(R.id.btnGoogle);
        Button btnDownloadPDF = (Button) view.findViewById(R.id.btnDownloadPDF);

        // Each button cancels the dialog before acting. ttl_data is captured here, so the action
        // uses the row read at tap time even if the cursor moves later.
        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.cancel();
                search_google(ttl_data);
            }
        });
        btnDownloadPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.cancel();
                download_pdf(ttl_data);
            }
        });
        ad.show();
    }

    public void load_keyword()
    {
        // Missing keys read as empty strings, which show as an empty search box.
        SharedPreferences prefs = getSharedPreferences("pref", 0);
        keyword[0] = prefs.getString("TTL_Keyword", "");
        keyword[1] = prefs.getString("CMOS_Keyword", "");
    }

    public void requery_cursor()
    {
        try {
            // Closes the previous cursor, then queries with the current filter. A result with no
            // rows is closed and stored as null, so an empty match and a query error end the same
            // way.
            if (cursor!=null) cursor.close();
            String query = "SELECT * FROM summary" + filter;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            Logger.d("EECAL", e.getMessage());
            cursor = null;
        }
        // Runs even when the cursor is null, so the list empties instead of keeping stale rows.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Logger.e("EECAL", "DB size =" + adapter.getCount());
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttl);
        // Versions below 7, as AndroidVersion reports them, are locked to portrait; the rest keep
        // the default orientation.
        if (AndroidVersion.getVersion(this)>=7)
        {
            //do nothing
        } else {
            //force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initListView();

        String title;
        Bundle bundle = getIntent().getExtras();
        // Title, toolbar, edge-to-edge setup and table choice happen only when extras are present.
        // Without extras the activity keeps table 0 and ttl.db.
        if (bundle != null) {
            title = bundle.getString("Title");
            if (title==null) title="";
            setTitle(title);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setTitle(title);
            EdgeToEdgeHelper.setupEdgeToEdge(this);

            // getInt gives 0 when TableIndex is absent, which selects the TTL table.
            table_index = bundle.getInt("TableIndex");

            if (table_index == CMOS_TABLE_INDEX) {
                dbname = "cmos.db";
            }
        }

        //load keywords
        load_keyword();

        // Opens a version 1 database with the chosen file name. This class only runs SELECT
        // queries on it.
        dbHelper=new DbOpenHelper(context, dbname, null, 1);
        db = dbHelper.getWritableDatabase();

        // The adapter starts with the null cursor. The first rows come from requery_cursor in
        // onResume, which runs after onCreate.
        adapter = new TtlCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                show_item_dialog(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_ttl, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logger.e("EECAL", "onDestroy");
        super.onDestroy();
        // Closes the cursor before the database and its helper, then saves the keywords, which
        // needs only shared preferences.
        if (cursor!=null) cursor.close();
        db.close();
        dbHelper.close();
        save_keyword();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        switch (id)
        {
            // The search item opens the keyword dialog; all other items go to the superclass.
            case R.id.menu_search:
                show_search_dialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requery_cursor();
    }

    public void save_keyword() {
        String old0, old1;
        String new0=keyword[0];
        String new1 = keyword[1];


        SharedPreferences prefs = getSharedPreferences("pref", 0);
        old0 = prefs.getString("TTL_Keyword", "");
        old1 = prefs.getString("CMOS_Keyword", "");

        // Writes only when either keyword differs from its stored value. For example, stored
        // "7400" and current "7400" in both slots skips the write. commit writes synchronously.
        if ((old0.compareTo(new0)!=0) || (old1.compareTo(new1)!=0))
        {
            Logger.e("EECAL", "keyword changed --> saving");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("TTL_Keyword", keyword[0]);
            editor.putString("CMOS_Keyword", keyword[1]);
            editor.commit();
        }
    }

    public void apply_keyword(String str)
    {
        // Stores the keyword in the current table's slot even when empty, so clearing the search
        // also clears the saved keyword for that table.
        keyword[table_index] = str;

        if (str.length() == 0) {
            filter = "";
        } else {
            // escape quotes so the keyword cannot break out of the SQL string literal
            String escaped = str.replace("'", "''");
            // %% in the format string produces a literal %, so keyword "ab" gives " where  DESC
            // like '%ab%' OR PARTNUM like '%ab%' COLLATE NOCASE", which matches the text anywhere
            // in either column.
            filter = String.format(Locale.getDefault(), " where  DESC like '%%%s%%' OR PARTNUM like '%%%s%%' COLLATE NOCASE", escaped, escaped);
        }
        requery_cursor();
    }

    public void download_pdf(TTLData ttl_data)
    {
        String url = ttl_data.pdf_url;
        // For the CMOS table the stored link is ignored and a fixed datasheet search address is
        // built from "CD" plus the part number, so 4011 ends in /key/CD4011.
        if (table_index == CMOS_TABLE_INDEX) {
            url = "http://search.datasheetcatalog.net/key/CD" + ttl_data.part_num;
        }
        if (url.startsWith("http") == false) {
            url = "http://" + url;
        }

        // Links on one host are rewritten to another host, keeping the rest of the path.
        if (url.startsWith("http://www.nxp.com")) {
            url = url.replace("http://www.nxp.com", "https://assets.nexperia.com");
            Logger.log("EECAL", "download_pdf: new = " + url.toString());
        }

        CommonUtils.openUrl(context, url);
    }

    public void show_search_dialog() {
        final Context c = this;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

        // set dialog_search.xml to alertdialog builder
        View promptView = View.inflate(this, R.layout.dialog_search, null);
        final EditText editText = (EditText) promptView.findViewById(R.id.editText1);
        // Prefills the current table's keyword and selects it, so typing replaces it.
        editText.setText(keyword[table_index]);
        editText.selectAll();

        // set dialog message
        alertDialogBuilder.setTitle("Search")
                .setIcon(R.drawable.ic_launcher)
                .setView(promptView)
                .setPositiveButton(c.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Trimmed, so input made only of spaces clears the filter.
                                String str = editText.getText().toString().trim();
                                apply_keyword(str);
                            }
                        })
                .setCancelable(true);

        final Dialog d = alertDialogBuilder.create();
        d.show();
        // Set after show so that the dialog window exists; it keeps the soft keyboard visible for
        // the text field.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
