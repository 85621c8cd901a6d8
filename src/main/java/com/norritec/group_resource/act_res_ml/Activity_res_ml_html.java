/*
 * Shows one machine-learning resource page in a WebView and offers menu actions to open a worked
 * example or share the Python or notebook file. onCreate reads the title, the light and dark HTML
 * paths, the pro flag and the serialized MenuItem2 from the intent extras, then calls
 * unpackMlResources before loading the page from the app's files directory. unpackMlResources
 * copies a bundled archive out of assets, decrypts it through extractArchive when its extension
 * matches the decoded key, and unzips it into machine_learning/. It then records the version,
 * which needsZipDownload checks on later launches. Which options menu appears depends on the
 * MenuItem2's menu mode, and the gated actions show an upgrade dialog on locked devices.
 */
package com.norritec.group_resource.act_res_ml;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import java.io.File;

import app.calc.DeviceUtils;
import app.menulist.MenuItem2;
import app.util.Base64Codec;
import app.util.CommonUtils;
import app.util.DarkModeHelper;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileDecryptor;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.FileUtils;
import app.util.Logger;

public class Activity_res_ml_html extends MyLangCompat {
    Myapp app;
    MenuItem2 mlData;
    Context context = this;
    final String logTag = "EECAL";
    boolean isPro;


    String assetHtml = "";
    String assetHtmlDark = "";
    String title = "";


    /**
     * Returns true when the MenuItem2 reports a newer zip version or when the file named by
     * get_zip_filename is missing from the files directory; otherwise the unpack step is skipped.
     */
    public boolean needsZipDownload() {
        if (mlData.is_new_zip_version_available(context)) {
            return true;
        } else {
            final String fn = app.getFilesPath() + "/" + MenuItem2.get_zip_filename();
            final File files = new File(fn);
            if (files.exists() == false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Steps in order: delete the old copy, copy the asset, decrypt if needed, clear the target
     * directory, unzip, then store the version, so the version is recorded only after unzipFiles
     * returns.
     */
    public void unpackMlResources() {
        if (needsZipDownload() == false) {
            return;
        }
        Logger.log(logTag, "c");

        final String assetZip = MenuItem2.get_zip_filename();
        // Holds an encoded value; decodeKey turns it into the extension compared below.
        final String[] keys = {"REhI"};

        final String ext = CommonUtils.getExtension(assetZip);
        final String zipFile = app.getFilesPath() + "/" + FileShareUtils.getFileName(assetZip);
        FileUtils.deleteFile(zipFile);
        FileShareUtils.copyAsset(context, assetZip, zipFile);

        String unzipFileName = zipFile;

        // compareToIgnoreCase returning 0 means the two strings are equal ignoring case. On a
        // match the copy is decrypted into a .zip and the encrypted copy is deleted; otherwise the
        // copied file itself is unzipped.
        if (ext.compareToIgnoreCase(decodeKey(keys[0])) == 0) {
            unzipFileName = extractArchive(zipFile);
            FileUtils.deleteFile(zipFile);
        }

        final String fileDir = app.getFilesPath() + "/machine_learning/";
        // Clearing the directory first removes files left from an earlier version before the new
        // ones are unzipped.
        FileUtils.deleteRecursive(fileDir);
        FileStorageUtils.unzipFiles(context, unzipFileName, fileDir, new String[]{}, false);
        mlData.set_resource_machine_learning_version(context);
    }

    // Decrypts the file into a .zip beside it and returns the path of that .zip
    public String extractArchive(final String encryptedPath) {
        FileDecryptor fd = new FileDecryptor();
        // The output is a .zip beside the input, and any existing file there is deleted first so
        // the decryptor writes a fresh one.
        final String dstFile = buildZipPath(encryptedPath);
        FileUtils.deleteFile(dstFile);
        fd.decryptFile(encryptedPath, dstFile);
        return dstFile;
    }

    // Decodes a stored value with the reversed local key
    public String decodeKey(final String enc) {
        final byte[] bc = "KEY_PLACEHOLDER".getBytes();
        String localKey = new String(bc);
        // Reverses the characters, so for example "abc" would become "cba", and that reversed
        // string is the key passed to decodeXor.
        String fKey = new StringBuilder(localKey).reverse().toString();
        return Base64Codec.decodeXor(enc, fKey);
    }


    public void setupBanner() {
        hideBannerIfFree();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_web);
        app = (Myapp) this.getApplication();
        setupBanner();
        Bundle bd = this.getIntent().getExtras();

        // getString returns null for an absent key, so each missing string is replaced with an
        // empty string before its length is checked or it is joined into a path.
        if (bd != null) {
            title = bd.getString("TITLE");
            assetHtml = bd.getString("ASSET_HTML");
            assetHtmlDark = bd.getString("ASSET_HTML_DARK");
            if (title == null) {
                title = "";
            }
            if (assetHtml == null) {
                assetHtml = "";
            }
            if (assetHtmlDark == null) {
                assetHtmlDark = "";
            }
            isPro = bd.getBoolean("bPro");
            mlData = (MenuItem2) bd.getSerializable("MLResData");
        }
        setTitle(title);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Unpacking runs before loadUrl so the HTML files are in the files directory when the page
        // is loaded.
        unpackMlResources();
        WebView wv = (WebView) findViewById(R.id.webView1);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);

        // An empty dark path falls back to the light one; Activity_res_ml_main passes the same
        // path for both anyway.
        if (assetHtmlDark.length() == 0) {
            assetHtmlDark = assetHtml;
        }
        String datadir = app.getFilesPath() + "/";
        if (DarkModeHelper.isDarkMode(this) == false) {
            wv.loadUrl("file:///" + datadir + this.assetHtml);
        } else {
            wv.loadUrl("file:///" + datadir + this.assetHtmlDark);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The MenuItem2's mode flags are checked in this order; returning false shows no options
        // menu.
        if (mlData.is_menu_no_code()) {
            return false;
        } else if (mlData.is_menu_with_code()) {
            getMenuInflater().inflate(R.menu.menu_res_ml_free, menu);
            return true;
        } else if (mlData.is_menu_with_code_pro_only()) {
            getMenuInflater().inflate(R.menu.menu_res_ml_pro, menu);
            return true;
        }
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_example:
                openExample();
                return true;
            case R.id.menu_ipynb:
                openNotebook();
                return true;
            case R.id.menu_py:
                openPython();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the output path used by extractArchive: the source's parent directory, a slash, the
     * file name with its extension removed, and ".zip", so the decrypted file sits beside the
     * encrypted one.
     */
    public String buildZipPath(final String src) {
        String path = CommonUtils.getParentPath(src);
        String name = CommonUtils.getFileName(src);
        return path + "/" + CommonUtils.stripExtension(name) + ".zip";
    }

    /**
     * A locked device gets the upgrade dialog and nothing opens. listidx 9 and 6 map to their own
     * example pages; every other index opens the naive bayes example.
     */
    public void openExample() {
        if (DeviceUtils.isLocked(app)) {
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.lite_limitation));
            return;
        }
        String str="";

        switch (mlData.listidx)
        {
            case 9:
                str = "machine_learning/ml_multiper_classifier.html";
                break;
            case 6:
                str = "machine_learning/eg_svm.html";
                break;
            default:
                str = "machine_learning/eg_naive_bayes.html";
        }

        final String fn = app.getFilesPath() + "/" + str;

        Bundle bd = new Bundle();
        bd.putString("ASSET_HTML", fn);

        // Set dark mode html
        String htmldark = CommonUtils.stripExtension(fn) + "_dark." + CommonUtils.getExtension(fn);
        String path = CommonUtils.getParentPath(fn);
        bd.putString("ASSET_HTML_DARK", htmldark);


        bd.putString("TITLE", mlData.strTitle);
        bd.putBoolean("bPrivate", true);
        Intent intent = new Intent(context, Activity_html.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * Sharing is blocked only when the device is locked and the item is pro-only with code; items
     * in free-code mode can be shared even when locked.
     */
    public void openPython() {
        if (DeviceUtils.isLocked(app) && mlData.is_menu_with_code_pro_only()){
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.lite_limitation));
            return;
        }

        String path = app.getFilesPath() + "/" + mlData.strPyFilename;
        FileShareUtils.shareFile(context, path);
    }

    public void openNotebook() {
        if (DeviceUtils.isLocked(app) && mlData.is_menu_with_code_pro_only()){
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.lite_limitation));
            return;
        }

        // The notebook path comes from the MenuItem2's strIpynbFilename, resolved against the
        // files directory where unpackMlResources extracted the archive.
        String path = app.getFilesPath() + "/" + mlData.strIpynbFilename;
        FileShareUtils.shareFile(context, path);
    }

    /**
     * When banners are enabled the layout is left as it is; otherwise the banner container is
     * hidden.
     */
    public void hideBannerIfFree() {
        if (app.isBannerEnabled()) {
            return;
        }
        LinearLayout view = (LinearLayout) findViewById(R.id.ll_banner);
        view.setVisibility(View.GONE);
    }
}
