/*
 * Shows one example's HTML page in a WebView. The toolbar file item copies that example's attached
 * asset into the app's share folder and shares the copy. All input comes from the intent extras:
 * page paths, title, source kind and the parcelled AnalysisData. The source kind decides how a
 * path becomes a URL, and a dark-mode check picks between the light and dark page. Sharing the
 * attachment depends on DeviceUtils' enabled, unlocked and locked checks together with the item's
 * proOnly flag.
 */
package com.norritec.group_resource.act_cir_analysis;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.calc.DeviceUtils;
import app.util.DarkModeHelper;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.AndroidVersion;

public class Activity_webview_cir_analysis extends MyLangCompat {
    Context context = this;
    String html = "", html_dark = "";
    String title = "";
    String attachment = "";
    boolean bFileHtml = false;
    int html_src = 0;
    final int limit = 100;
    Myapp app;

    /**
     * The default instance is replaced by the parcelled item when extras exist.
     */
    AnalysisData data=new AnalysisData();

    /**
     * status starts true. It becomes false only when the device is neither enabled nor unlocked,
     * isLocked returns true, and the item is proOnly. A locked device therefore can still share
     * the RC spreadsheet example, whose proOnly is false, but gets the Pro message for the Python
     * and Octave examples.
     */
    public void openAttachment() {
        boolean status = true;
        if (DeviceUtils.isEnabled()) status = true;
        else if (DeviceUtils.isUnlocked(app)) status = true;
        else if (DeviceUtils.isLocked(app) && data.proOnly) status = false;

        if (status) {
            String destination = app.getSharePath() + "/" + FileShareUtils.getFileName(data.file);

            // The asset is copied before sharing because shareFile is given the copied destination
            // path, not the asset path.
            FileShareUtils.copyAsset(this, data.file, destination);
            FileShareUtils.shareFile(this,destination);
        } else {
            DialogHelper.showMessageDialog(context, "Message", "It is available in the Pro version");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_cir_analysis);

        // Lock small screens to portrait
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = ((Myapp) this.getApplication());

        Bundle bundle = getIntent().getExtras();
        // Bundle.getString returns null for an absent key, so each string is reset to "" to keep
        // the later length() call and URL concatenation from failing. html_src defaults to ASSET
        // when the key is absent.
        if (bundle != null) {
            html = bundle.getString("html");
            html_dark = bundle.getString("html_dark");
            title = bundle.getString("Title");
            attachment = bundle.getString("Attachment");
            if (html == null) html = "";
            if (title == null) title = "";
            if (attachment == null) attachment = "";
            if (html_dark == null) html_dark = "";
            bFileHtml = bundle.getBoolean("bFileHtml");
            html_src = bundle.getInt("html_src", AnalysisData.ASSET);
            data = bundle.getParcelable("AnalysisData");

            Logger.e("EECAL", "Activity_webview:onCreate() - strPrjFile = " + attachment);
        }
        setTitle(title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        WebView mywebview = (WebView) findViewById(R.id.webView1);
        // Settings are applied before loadUrl so the page loads with JavaScript, zoom controls and
        // file access already enabled.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setBuiltInZoomControls(true);
        mywebview.getSettings().setAllowFileAccess(true);

        // If no dark page was supplied, dark mode loads the same page as light mode.
        if (html_dark.length() == 0) html_dark = html;
        switch (html_src) {
            case AnalysisData.ASSET:
                // Android built-in function for loading asset. Need to prepend path with file:///android_asset/
                if (!DarkModeHelper.isDarkMode(this)) {
                    mywebview.loadUrl("file:///android_asset/" + html);
                } else {
                    mywebview.loadUrl("file:///android_asset/" + html_dark);
                }
                break;
            case AnalysisData.LOCAL:
                if (!DarkModeHelper.isDarkMode(this)) {
                    mywebview.loadUrl(html);
                } else {
                    mywebview.loadUrl(html_dark);
                }

                break;
            case AnalysisData.FILE:
                if (!DarkModeHelper.isDarkMode(this)) {
                    mywebview.loadUrl("file://" + html);
                } else {
                    mywebview.loadUrl("file://" + html_dark);
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_cir_analysis, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the file item is handled here. Other items go to the superclass.
        if (item.getItemId() == R.id.menu_file) {
            openAttachment();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
