/*
 * Shows one LTspice example page from the app's assets in a WebView and lets the user share its
 * simulation file from the toolbar menu. onCreate reads the title, the HTML asset path, an
 * optional dark-mode asset path and the LtspiceEgData parcel from the intent extras. The dark path
 * falls back to the light one when it is missing or not found among the assets. The menu action
 * calls exportSimulation, which stops Pro items on a locked device; otherwise prepareSimFile
 * copies data.simAsset to the temp folder, turns it into a .zip when its extension matches a
 * decoded value, copies the result to the share folder and returns that path to
 * FileShareUtils.shareFile.
 */
package com.norritec.group_resource.ltspice;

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

import java.io.File;

import app.calc.DeviceUtils;
import app.util.DarkModeHelper;
import app.util.AndroidVersion;
import app.util.Base64Codec;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.FileUtils;
import app.util.LegacyFileDecryptor;
import app.util.Logger;

public class Activity_ltspice_webview extends MyLangCompat {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    String title = "";
    String assetHtml = "";
    String assetHtmlDark = "";
    LtspiceEgData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ltspice_webview);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("TITLE");
            assetHtml = extras.getString("ASSET_HTML");
            // Activity_ltspice_eg does not put this key, so when opened from that screen this is
            // null and the fallback below switches to assetHtml.
            assetHtmlDark = extras.getString("ASSET_HTML_DARK");
            data = (LtspiceEgData) extras.getParcelable("LtspiceEgData");
        }
        setTitle(title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);// enable javascript

        //used to support powerful zoom
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        if (assetHtmlDark == null || assetHtmlDark.length() == 0)
            assetHtmlDark = assetHtml;
        // A dark path that was supplied but has no matching asset is also replaced, so a missing
        // dark page falls back to the light page.
        if (FileShareUtils.assetExists(context, assetHtmlDark) == false) {
            Logger.log(logTag, "onCreate: dark html not found : " + assetHtmlDark);
            assetHtmlDark = assetHtml;
        }

        if (DarkModeHelper.isDarkMode(this)) //dark mode
            webView.loadUrl("file:///android_asset/" + assetHtmlDark);
        else
            webView.loadUrl("file:///android_asset/" + assetHtml);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ltspice_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_spice) {
            exportSimulation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void exportSimulation() {
        // data is the parcel read in onCreate. On a locked device a Pro item only shows a message,
        // and no file is copied or shared.
        if (DeviceUtils.isLocked(app) && data.isPro == true) {
            DialogHelper.showMessageDialog(context, "Message", "The Ltspice simulation circuit file is available in Pro version only !");
            return;
        }
        String file_from_asset = prepareSimFile();
        FileShareUtils.shareFile(context, file_from_asset);
    }

    public String zipFile(String fin) {
        LegacyFileDecryptor df = new LegacyFileDecryptor();
        // The output sits next to the input under the input's base name with a .zip extension;
        // prepareSimFile deletes the input afterwards.
        String fout = zipPath(fin);
        df.decryptFile(fin, fout);
        return fout;
    }

    public String zipPath(String s) {
        return CommonUtils.getParentPath(s) + "/" + CommonUtils.stripExtension(CommonUtils.getFileName(s)) + ".zip";
    }

    public String prepareSimFile() {
        // The extension to compare against is kept encoded and only turned into text through
        // decodeWithKey at comparison time.
        String sEnc[] = {"Qg=="};
        String ext = CommonUtils.getExtension(data.simAsset);
        String file_out = app.getTempPath() + "/" + CommonUtils.getFileName(data.simAsset);

        // Works on a temp copy so the asset itself stays unchanged; every intermediate file is
        // deleted before the method returns.
        FileShareUtils.copyAsset(context, data.simAsset, file_out);
        // The comparison ignores case, so upper- and lower-case forms of the extension both take
        // the zip path.
        if (ext.compareToIgnoreCase(decodeWithKey(sEnc[0])) == 0) {
            String zipfile = zipFile(file_out);
            FileUtils.deleteFile(file_out);
            file_out = zipfile;

        }
        // The share-folder copy is what gets returned and shared; the temp-folder file it came
        // from is deleted right after the copy.
        String filename = app.getSharePath() + "/" + CommonUtils.getFileName(file_out);
        CommonUtils.copyFile(new File(file_out), new File(filename));
        FileUtils.deleteFile(file_out);
        return filename;
    }

    public String decodeWithKey(String e) {
        // The key string is reversed before it is passed to Base64Codec.decodeXor, so decodeXor
        // receives the bytes in reverse order.
        String key = new String(new byte[]{89, 79, 85, 82, 95, 75, 69, 89});
        return Base64Codec.decodeXor(e, new StringBuilder(key).reverse().toString());
    }
}
