/*
 * Shows the HTML page for one counter circuit and lets the user share its circuit file. onCreate
 * reads the title, HTML asset, dark asset and parcelled SyncCounterMainData from the intent extras
 * and sets the toolbar title. loadWebPage then picks the dark or light page from the assets folder
 * according to DarkModeHelper. The menu_simfile item calls exportSimFile, which copies the circuit
 * asset into the app's share path and shares that copy. Both loadWebPage and exportSimFile rely on
 * the extras having been read first.
 */
package com.norritec.group_resource.act_sync_counter_res;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.DarkModeHelper;

public class Activity_sync_counter_webview extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    Myapp app;

    /**
     * These empty defaults stay in place when the intent carries no extras.
     */
    String assetHtml = "";
    String pageTitle = "";
    String darkAssetHtml = "";

    SyncCounterMainData counterData;

    public Activity_sync_counter_webview() {
    }

    public void setupViews() {

    }

    /**
     * The copy keeps the asset's file name under app.getSharePath(), so exporting the same counter
     * twice writes to the same path. Copying must finish before shareFile, which is given the
     * local copy rather than the asset.
     */
    public void exportSimFile() {
        String local_path = app.getSharePath() + "/" + CommonUtils.getFileName(counterData.circuitFile);
        FileShareUtils.copyAsset(context, counterData.circuitFile, local_path);
        FileShareUtils.shareFile(context, local_path);
    }

    public void loadWebPage() {
        WebView webview = findViewById(R.id.webView1);

        // 1. Load Web View. use asset folder html file
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);
        // Uses the light page when the dark extra is missing or empty, and again when the named
        // dark asset does not exist. That way dark mode never loads a missing page just because a
        // dark variant is absent.
        if (darkAssetHtml == null || darkAssetHtml.length()==0){
            darkAssetHtml = assetHtml;
        }
        if (!FileShareUtils.assetExists(context,darkAssetHtml)){
            Logger.log(logTag, "onCreate: dark html not found : " + darkAssetHtml);
            darkAssetHtml = assetHtml;
        }
        //3. Check dark asset.
        if (DarkModeHelper.isDarkMode(this)) {
            webview.loadUrl("file:///android_asset/" + darkAssetHtml);
        } else {
            webview.loadUrl("file:///android_asset/" + assetHtml);
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter_webview);
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //lock to portrait below 7.0

        app = (Myapp) getApplication();
        setupViews();

        // get parameter
        Bundle b = getIntent().getExtras();
        // Without extras the strings keep their empty defaults and counterData stays null.
        if (b != null) {
            pageTitle = b.getString("TITLE");
            assetHtml = b.getString("ASSET_HTML");
            darkAssetHtml = b.getString("ASSET_HTML_DARK");
            counterData = b.getParcelable("SyncCounterMainData");
        }
        setTitle(pageTitle);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(pageTitle);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        loadWebPage();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies menu_simfile, which onOptionsItemSelected handles; other
        // items go to the superclass.
        getMenuInflater().inflate(R.menu.menu_sync_counter_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_simfile) {
            exportSimFile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }

}
