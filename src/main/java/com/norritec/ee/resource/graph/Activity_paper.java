/*
 * Displays one graph paper as an HTML page from the app assets and lets the user export its PDF.
 * onCreate reads the title, HTML asset name and PDF name from intent extras set by the caller,
 * then points a WebView at the asset URL. Choosing the export menu item copies the PDF asset into
 * the folder given by StorageLocator via FileCopier, asks the media scanner to index the copied
 * file, and reports the result in an alert. The banner row is hidden when the application reports
 * banners disabled.
 */
package com.norritec.ee.resource.graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.utils.StorageLocator;
import com.norritec.utils.AlertHelper;
import com.norritec.utils.FileCopier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Activity_paper extends AppCompatActivity
{
    Context context = this;
    /**
     * Empty defaults remain only when the intent carries no extras at all.
     */
    String asset_html = "", title = "", pdf_file = "";

    //============================================================================}
    //                                      lifecycle
    //============================================================================}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set to portrait mode

        //get parameters
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // A key missing from present extras makes getString return null, replacing the empty
            // default.
            title = extras.getString("TITLE");
            asset_html = extras.getString("ASSET_HTML");
            pdf_file = extras.getString("PDF_File");
        }

        setTitle(title);

        WebView webView = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled so the asset page's scripts can run; built-in zoom lets the user
        // scale the paper.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/" + asset_html);

        if (((Myapp) getApplication()).isBannerEnabled() == false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }




    //============================================================================}
    //                                  menu
    //============================================================================}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates menu_paper, which supplies the menu_exportpdf item handled below; returning
        // true lets the menu show.
        inflater.inflate(R.menu.menu_paper, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle item selection
        switch (item.getItemId())
        {
            // Returning true marks the item handled; any other item falls through to the
            // superclass.
            case R.id.menu_exportpdf:
                exportPdf();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void exportPdf()
    {
        InputStream in = null;
        File file;

        try
        {
            in = getAssets().open(pdf_file);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // Destination is the StorageLocator folder joined with the PDF name by a slash, e.g. the
        // folder path followed by /paper_smith.pdf.
        file = new File(StorageLocator.getInstance().getFolder() + "/" + pdf_file);

        // copy to phone
        int ret = FileCopier.copy(in, file);
        // Only ret == 0 is logged as success; any other value is reported and the export stops.
        if (ret == 0) {
            Log.v("EECAL", "Export success !");
        } else {
            // The alert names the file and target folder, and the return skips both the media scan
            // and the success alert.
            AlertHelper.showAlert(context, getString(R.string.app_name), String.format(Locale.getDefault(), "%s could not be copied to the folder %s", pdf_file, StorageLocator.getInstance().getFolder()));
            return;
        }

        //scan file with the media scanner
        String[] ss = {file.getAbsolutePath(), file.getAbsolutePath()};
        // Indexing the copied PDF in the media store lets other apps that browse it find the file;
        // the scan is asynchronous, so the success alert below does not wait for it.
        scanFiles(ss);

        AlertHelper.showAlert(context, getString(R.string.app_name), String.format(Locale.getDefault(), "%s is generated in the folder %s", pdf_file, StorageLocator.getInstance().getFolder()));
    }

    public void scanFiles(String[] files)
    {
        // Passing null for the MIME types lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(this, files, null, new MediaScannerConnection.OnScanCompletedListener()
        {
            // Runs once for each scanned path and only logs the path and the content URI it
            // received.
            public void onScanCompleted(String path, Uri uri)
            {
                Log.i("scanner", "scanned" + path + ":");
                Log.i("scanner", "->uri=" + uri);
            }
        });
    }


    /**
     * Bound from the layout's onClick; hands this activity's context to the application to open
     * the banner.
     */
    public void onBanner_click(View view)
    {
        ((Myapp)getApplication()).openBanner(context);
    }
}
