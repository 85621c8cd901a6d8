/*
 * Lists manufacturer records and lets the user search, open, edit and add them. One ArrayList is
 * shared by ManufacturerDao calls and ManufacturerAdapter. Loading, searching and editing change
 * that list in place, then notifyDataSetChanged redraws it. A tap opens the record's website, and
 * a long press opens an edit dialog that writes back to the list and database. The add screen is
 * started for a result; on return the full list is reloaded.
 */
package com.norritec.group_manufacturer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import adapter.ManufacturerAdapter;
import manufacturer.Manufacturer;
import manufacturer.ManufacturerDao;

public class ActivityBrowse extends MyLangCompat {
    /**
     * The same instance is handed to the adapter and every DAO call. Replacing it would detach the
     * adapter from later loads.
     */
    ArrayList<Manufacturer> items;
    EditText searchInput;
    ListView listView;
    Context context = this;
    ManufacturerAdapter adapter;
    /**
     * Ties openAddScreen to onActivityResult; only results with this code reload the list.
     */
    final int requestCode = 1000;
    String dbType = "sqlite";


    public void OnBtnSearch_Click(View v) {
        hideKeyboard();
        String str_search = searchInput.getText().toString();
        // An empty box reloads every record, and the "No items found" dialog is only possible for
        // a non-empty search.
        if (str_search.length() == 0) {
            ManufacturerDao.loadAll(context, items);
        } else {
            // escape quotes so the input stays inside the SQL literals
            String keyword = str_search.replace("'", "''");
            // The fragment matches the keyword anywhere in DESC or NAME. Typing it's becomes
            // it''s, giving " DESC LIKE '%it''s%' OR NAME LIKE '%it''s%' ".
            String sql = " DESC LIKE '%" + keyword + "%' OR NAME LIKE '%" + keyword + "%' ";
            ManufacturerDao.search(context, items, sql);

            if (items.size() == 0) {
                String strTitle = getString(R.string.app_name);
                DialogHelper.showMessageDialog(context, strTitle, "No items found !");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * show edit dialog
     *
     * @param index selected position
     * @param mfg   Manufacturer object
     */

    public void showEditDialog(int index, Manufacturer mfg) {
        EditText et_mfg, et_product, et_website;
        // A null record opens no dialog.
        if (mfg == null) {
            return;
        }
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.dialog_mfg_modify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.MODIFY));
        builder.setView(v);
        et_mfg = (EditText) v.findViewById(R.id.et_mfg);
        et_product = (EditText) v.findViewById(R.id.et_product);
        et_website = (EditText) v.findViewById(R.id.et_website);
        et_mfg.setText(mfg.getName());
        et_product.setText(mfg.getProduct());
        et_website.setText(mfg.getWebsite());

        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String mfg_name = et_mfg.getText().toString().trim(), product = et_product.getText().toString().trim(), website = et_website.getText().toString().trim();
                // If any trimmed field is blank, nothing is saved and the record keeps its old
                // values.
                if (mfg_name.length() == 0 || product.length() == 0 || website.length() == 0) {
                    return;
                }
                // index is the long-pressed position, so the edit replaces the same row in items.
                updateItem(index, mfg, mfg_name, product, website);
            }
        });

        builder.setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // The window comes from the created dialog, so the keyboard is forced open for the edit
        // fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    public void initViews() {
        listView = findViewById(R.id.listView1);
        searchInput = findViewById(R.id.et_input);
        // With banners disabled, the banner container is set to GONE so it takes no space.
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);    //remove from UI
        }
    }

    // hide keyboard
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void openAddScreen() {
        Intent i = new Intent(context, Activity_mfg_add.class);
        startActivityForResult(i, requestCode);
    }


    // update db and display.
    public void updateItem(int index, Manufacturer mfg, String mfg_name, String product, String website) {
        if (mfg == null)
            return;
        // Mutates the object in place; the list slot, database row and displayed row then all
        // reflect the new values.
        mfg.update(mfg_name, product, website);
        items.set(index, mfg);
        ManufacturerDao.update(context, mfg);
        adapter.notifyDataSetChanged();
    }

    /**
     * call result
     *
     * @param request  request code
     * @param result   code create from setResult()
     * @param imported returned intent
     */
    @Override
    protected void onActivityResult(int request, int result, Intent imported) {
        // Reloads whatever result code the add screen returns, so a back press also refreshes the
        // list.
        if (request != requestCode)
            return;
        ManufacturerDao.loadAll(context, items);
        adapter.notifyDataSetChanged();
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        if (AndroidVersion.getVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //for android verison < 7
        }
        // Created before the first load and before the adapter, which both use this list.
        items = new ArrayList<Manufacturer>();
        initViews();
        setTitle(getString(R.string.manufacturer));
        Toolbar toolbar = findViewById(R.id.toolbar);    //call this before setSupportActionBar(toolbar)
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.manufacturer);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Read from database
        ManufacturerDao.loadAll(context, items);
        Logger.info("EECAL",  "count=" + items.size());

        adapter = new ManufacturerAdapter(context, items);
        listView.setAdapter(adapter);
        // clicked one item, display url in browser
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.info("EECAL",  "selected=" + position);
                // position indexes items directly, so it relies on the adapter showing items in
                // list order.
                openWebsite(items.get(position).getWebsite());
            }
        });
        // Long click one item, show edit dialog
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
                Logger.info("EECAL",  "long click selected=" + index);
                Manufacturer mfg = items.get(index);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                showEditDialog(index, mfg);
                return true;
            }
        });
        // Keeps the keyboard hidden at start even though the search box can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // Create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mfg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add entry is handled here; other items go to the superclass.
        if (item.getItemId() == R.id.menu_add) {
            openAddScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // open the website url
    public void openWebsite(String url) {
        CommonUtils.openUrl(context, url);
    }
}
