/*
 * Shows one graph paper HTML asset in a WebView and lets the user export the matching PDF from the
 * options menu. onCreate copies the title, HTML name and PDF name from the launching intent's
 * extras into fields. exportPdf later uses pdfFile twice: as the asset name to read and as the
 * output file name in the share directory. It then passes the written file to FileShareUtils.
 */
package com.norritec.group_resource.graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.util.Logger;

/**
 * Setup paper activity. Display graph paper and let user export pdf.
 */
public class Activity_paper extends MyLangCompat {
    Context context = this;

    /**
     * Start as empty strings, so an activity launched with no extras still has non-null values
     * here.
     */
    String assetHtml = "";
    String title = "";
    String pdfFile = "";

    /**
     * Export pdf file and share it
     */
    public void exportPdf() {
        /* open input file */
        InputStream is = null;

        // On IOException the stack trace is printed and execution continues with is still null.
        try {
            is = getAssets().open(pdfFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // For PDF_File "paper_smith.pdf", the file becomes paper_smith.pdf directly under the
        // directory that ESeriesSettings returns.
        String outfile = ESeriesSettings.getInstance().getShareDirectory(context, this) + "/" + pdfFile;
        File file = new File(outfile);
        int cnt = CommonUtils.writeStream(is, file);

        // Only a return value of 0 from writeStream counts as success; any other value skips both
        // logging and sharing.
        if (cnt == 0) {
            Logger.info("EECAL", "Export success !");
            FileShareUtils.shareFile(context, file.getAbsolutePath());
        }
    }

    /**
     * Show ads
     *
     * @param v clicked view
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();

        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /* Get data to display */
        Bundle b = getIntent().getExtras();

        // Bundle.getString returns null for a missing key, so an extras bundle lacking one of
        // these keys replaces that empty default with null.
        if (b != null) {
            title = b.getString("TITLE");
            assetHtml = b.getString("ASSET_HTML");
            pdfFile = b.getString("PDF_File");
        }

        /* set title bar */
        this.setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* setup webview */
        WebView wv = findViewById(R.id.webView1);
        // These settings are applied before loadUrl, so the page loads with JavaScript and file
        // access enabled; built-in zoom controls let the user zoom the grid.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.loadUrl("file:///android_asset/" + assetHtml);

        // hide banner when it is not enabled
        Myapp app = (Myapp) getApplication();
        if (app.isBannerEnabled() == false) {
            LinearLayout layout = findViewById(R.id.ll_banner);

            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_paper, menu);
        // Returning true makes the inflated menu_paper menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The export item consumes the click; every other id goes to the superclass.
        if (id == R.id.menu_exportpdf) {
            exportPdf();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
