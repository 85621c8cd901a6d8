/*
 * Lists open-source licenses and opens the one tapped. Each LicenseItem carries a kind, a name and
 * a path. Asset entries open their bundled HTML page in the HTML viewer activity, and other
 * entries open their path as a web address. onCreate sets up the list view, toolbar and
 * edge-to-edge layout, then fills the list and binds it through LicenseAdapter.
 */
package com.norritec.act_opensource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import java.util.ArrayList;

public class Activity_opensource extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;

    ListView listView;
    /**
     * Raw list of LicenseItem entries shared with the adapter; a row's position is the index that
     * openLicense receives.
     */
    ArrayList items = new ArrayList();
    LicenseAdapter adapter;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

    }


    public void openLicense(int i) {
        LicenseItem item = (LicenseItem) items.get(i);
        // Asset entries go to the HTML viewer with the same path for the light and the dark page,
        // so both themes show one file.
        if (item.isAsset()) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.name);
            bundle.putString("ASSET_HTML", item.path);
            bundle.putString("ASSET_HTML_DARK", item.path);
            Intent it = new Intent(context, Activity_html.class);
            it.putExtras(bundle);
            startActivity(it);
        } else {
            // For non-asset entries the path is passed on as a URL.
            CommonUtils.openUrl(context,item.path);
        }
    }

    public Activity_opensource() {
    }

    /**
     * Appends without clearing, so every call adds four more rows.
     */
    public void loadLicenses() {
        Logger.log(logTag, "setup_array: ");
        // The first argument is the entry's kind: the three bundled HTML pages pass 0 and the web
        // entry passes 1, and openLicense tells them apart through isAsset.
        items.add(new LicenseItem(0, "quine-mccluskey", "open_lic/qm_lic.htm"));
        items.add(new LicenseItem(0, "java-crc", "open_lic/crc_lic.htm"));
        items.add(new LicenseItem(0, "JavaNet", "open_lic/javanet_lic.htm"));
        items.add(new LicenseItem(1, "Jama", "https://math.nist.gov/javanumerics/jama/"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opensource);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews must come before setAdapter, since listView is looked up there.
        initViews();
        setTitle("Open source licenses");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Open source licenses");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        loadLicenses();
        adapter = new LicenseAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openLicense(i);
            }
        });
    }
}
