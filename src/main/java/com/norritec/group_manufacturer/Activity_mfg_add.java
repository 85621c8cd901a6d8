/*
 * Adds one manufacturer record from three text fields. The button handler trims and requires every
 * field. It then rejects a name already present in the "mfg" table, counted through
 * DatabaseCounter, before inserting through ManufacturerDao. Success is confirmed in a dialog that
 * can only be closed with OK, which clears the fields for the next entry.
 */
package com.norritec.group_manufacturer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import database.DatabaseCounter;
import manufacturer.Manufacturer;
import manufacturer.ManufacturerDao;

public class Activity_mfg_add extends MyLangCompat {
    Context context = this;
    EditText nameField,productField,websiteField;
    /**
     * Filled once in onCreate; here its only use is the logged record count.
     */
    ArrayList<Manufacturer> items = new ArrayList<>();
    String dbType = "sqlite";

    public void OnBtnAdd(View v) {
        // Each field is trimmed, and the handler returns silently at the first blank one, so
        // nothing is stored or shown.
        String mfg_name = nameField.getText().toString().trim();
        if (mfg_name.length() == 0)
            return;
        String product = productField.getText().toString().trim();
        if (product.length() == 0)
            return;
        String website = websiteField.getText().toString().trim();
        if (website.length() == 0)
            return;

        // check duplicate record (quotes escaped to keep the name inside the SQL literal)
        String sql = String.format(Locale.getDefault(),"name='%s'", mfg_name.replace("'", "''"));
        // Duplicates are judged by name alone, so the same name with another product is also
        // refused. For the name it's the clause is name='it''s'.
        int count = DatabaseCounter.count(context, "mfg", sql, true);
        // Any count other than zero stops the insert and shows an error dialog instead.
        if (count != 0) {
            String strTitle = "Error";
            DialogHelper.showMessageDialog(context, strTitle, "Duplicate record !");
            return;
        }


        Manufacturer mfg = new Manufacturer(-1, mfg_name, product, website);
        // The record is stored before the confirmation appears, so the dialog reports a completed
        // insert.
        ManufacturerDao.insert(context, mfg);
        /* popup message box */
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Message")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Record is added.")
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Clearing on OK lets another record be entered without leaving
                                // the screen; cancel is disabled, so this is the only way out.
                                clearFields();
                            }
                        }
                ).setCancelable(false).create();
        dialog.show();
    }

    public void initViews() {
        nameField = findViewById(R.id.et_mfg);
        productField = findViewById(R.id.et_product);
        websiteField = findViewById(R.id.et_website);

        // With banners disabled, the banner container is set to GONE so it takes no space.
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);    //remove from UI
        }
    }

    public void clearFields() {
        nameField.setText("");
        productField.setText("");
        websiteField.setText("");
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mfg_add);
        // Below version 7.0 the screen is locked to portrait.
        if (AndroidVersion.getVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //for android verison < 7
        }

        initViews();

        // change title bar name
        setTitle(getString(R.string.add_mfg));

        Toolbar toolbar = findViewById(R.id.toolbar);    //call this before setSupportActionBar(toolbar)
        setSupportActionBar(toolbar);

        // action bar title
        toolbar.setTitle(R.string.add_mfg);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // read data
        ManufacturerDao.loadAll(context, items);
        // Logs how many records existed when the screen opened.
        Logger.info("EECAL", "count=" + items.size());
    }
}
