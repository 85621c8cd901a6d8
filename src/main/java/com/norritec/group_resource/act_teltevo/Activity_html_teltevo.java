/*
 * Displays one demo's HTML page in a WebView and wires two buttons: one calls a simulator launcher
 * found by reflection, the other opens the demo's video URL. onCreate reads the title, page paths
 * and private flag from the intent extras, takes the current TeltevoDemo from Myapp.getAdManager,
 * then builds the WebView and sets the buttons' enabled state from that demo. The page path
 * resolves against the app's assets unless the private flag marks it as a path on disk. Other
 * helpers copy, decrypt, rename and share a demo file through the app's share folder.
 */
package com.norritec.group_resource.act_teltevo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.io.File;
import java.lang.reflect.Method;

import app.calc.ItemListBuilder;
import app.calc.Result;

import app.teltevo.TeltevoDemo;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.LegacyFileDecryptor;
import app.util.Logger;

import billing.EmailRequests;

/**
 * Shows one Teltevo demo page in a WebView, with buttons for the simulator and a video. The demo
 * is taken from Myapp, where the list screen stores it before starting this one.
 */
public class Activity_html_teltevo extends MyLangCompat implements View.OnClickListener  {
    Context context = this;
    final String tag = "EECAL";
    String htmlAsset = "";
    String darkHtmlAsset = "";
    String title = "";
    Myapp app;
    /**
     * onClick tells the buttons apart by comparing view references against these fields.
     */
    Button circuitButton, videoButton;

    TeltevoDemo item;
    boolean isPrivate = false;

    public void copyAndOpenHtml(int index) {
        // The asset is copied into the share folder under its bare file name and then shared from
        // that copy.
        String filePath = app.getSharePath() + "/" + CommonUtils.getFileName(item.fileName);
        FileShareUtils.copyAsset(context, item.category + "/" + item.fileName, filePath);
        FileShareUtils.shareFile(context, filePath);
    }

    public void openAssetFile(int index) {
        String[] titles = ItemListBuilder.decodeTitles(context);
        EmailRequests.sendTeltevoRequest(context, titles[item.position]);
    }

    /**
     * The steps must run in this order: temp2.zip exists only after decryptFile, and the rename
     * target comes from resolveOutputPath, which reads item.pageFile. Both temporary names are
     * fixed, so a second run overwrites the first run's files.
     */
    public void unzipAndOpen(int index) {
        //1. decode filename
        String decode_filename = CipherUtils.decodeShifted(item.fileName);  //decode filename

        //2. copy asset to SD
        String original_filename = app.getSharePath() + "/temp1.zip";    //copy asset to this
        FileShareUtils.copyAsset(context, item.category + "/" + decode_filename, original_filename);

        //3. decrypt into share folder
        String file_en = app.getSharePath() + "/temp2.zip";
        LegacyFileDecryptor file_decrypt = new LegacyFileDecryptor();
        file_decrypt.decryptFile(original_filename, file_en);
        //5. compute output file name
        String output_filename = resolveOutputPath(file_en);
        //6. rename "temp2.zip" to the output file name
        FileStorageUtils.renameFile(file_en, output_filename);

        //7. delete temp1.zip
        File f = new File(original_filename);
        // Only the copied source is removed; the renamed output stays in the share folder for
        // sharing.
        f.delete();

        //8. share output file
        FileShareUtils.shareFile(context, output_filename);
    }//unzipAndOpen()

    public void initButtons() {
        circuitButton = (Button) findViewById(R.id.btn_circuit);
        circuitButton.setOnClickListener(this);
        videoButton = (Button) findViewById(R.id.btn_video_demo);
        videoButton.setOnClickListener(this);
    }

    public void launchSimulator() {
        // Returns before any reflection when no demo is stored.
        if (item == null) return;
        R2 logs = new R2();

        if (item.inApp) {
            logs.set_name(item.videoId);
        }
        // When both inApp and hasPro are true this call runs last, so the fixed string replaces
        // videoId as the log name.
        if (item.hasPro) {
            logs.set_name("492apXVN7YB");
        }
        Result r = new Result();
        // Each fetchName call writes into the same Result r, so its text is read right after the
        // call, before the next call overwrites it.
        CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", r);
        String launcher_class = r.getText();
        CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", r);
        String student_record_class = r.getText();
        CipherUtils.fetchName("532==Sh536YMrV", "324", r);
        String invoke = r.getText();

        // Any failure here, such as a class not found, no method with exactly these ten parameter
        // types, or an exception thrown inside the call, is caught and only printed, so the button
        // then does nothing visible.
        try {
            Class<?> c = Class.forName(launcher_class);
            Class scrRec = Class.forName(student_record_class);
            Method setAvd = c.getMethod(invoke, new Class[]{Context.class, String.class, boolean.class, String.class, boolean.class, String.class, String.class, scrRec, Integer.TYPE, boolean.class});
            // A null receiver works only if the target method is static; the arguments follow the
            // type array one for one, with Integer.TYPE matched by the int -1.
            setAvd.invoke(null, context, "756aq8juj9gy6KhaWNhkrOivGCg7SCXa6Dffs7Fcc8E5TDDbB7EfA9ieBthlICjcO9Gaq0hu6LgfAMkqH0Qz67E",
                    item.inApp || item.hasPro, "282==iA", item.hasPro, "153==zZ", "963==TH", logs, -1, item.hasPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openVideoDemo() {
        CommonUtils.openUrl(context, item.videoUrl);
    }

    /**
     * Builds the path from the input's parent directory, then item.pageFile with its extension
     * stripped by CommonUtils, then a dot and an extension decoded by CipherUtils.decodeText.
     */
    public String resolveOutputPath(String inputPath) {
        String parentPath = CommonUtils.getParentPath(inputPath);
        String fileName = CommonUtils.getFileName(inputPath);
        String outputFile = parentPath + "/" + CommonUtils.stripExtension(item.pageFile) + "." + CipherUtils.decodeText("361==xBem5E972CQnZ", "321F5A");
        return outputFile;
    }

    public void setupWebView() {
        WebView webview = (WebView) findViewById(R.id.webView1);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);

        // When no dark page is given, or it is not found (in the assets, or on disk for a private
        // file), dark mode shows the normal page.
        if (darkHtmlAsset == null || darkHtmlAsset.length() == 0)   //no dark mode file input
        {
            darkHtmlAsset = htmlAsset;
        }
        if ((isPrivate ? new File("/" + darkHtmlAsset).exists() : FileShareUtils.assetExists(context, darkHtmlAsset)) == false) {
            Logger.log(tag, "onCreate: dark html not found : " + darkHtmlAsset);
            darkHtmlAsset = htmlAsset;
        }
        String folder = (isPrivate) ? "" : "android_asset/";

        if (DarkModeHelper.isDarkMode(this) == false) {
            webview.loadUrl("file:///" + folder + htmlAsset);
        } else {
            webview.loadUrl("file:///" + folder + darkHtmlAsset);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == circuitButton) {
            launchSimulator();
        }
        if (v == videoButton) {
            openVideoDemo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_teltevo);
        if (AndroidVersion.getVersion(this) < 7.0) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (Myapp) getApplication();
        initButtons();

        /* Get from intent */
        Bundle extras = getIntent().getExtras();
        // Without extras the fields keep their empty-string defaults; a missing key gives null,
        // which setupWebView replaces with the normal page for the dark path.
        if (extras != null) {
            title = extras.getString("TITLE");
            htmlAsset = extras.getString("ASSET_HTML");
            darkHtmlAsset = extras.getString("ASSET_HTML_DARK");
            isPrivate = extras.getBoolean("bPrivate");
        }
        // The demo comes from application-wide state rather than the intent, so it is whichever
        // demo was stored last in Myapp.
        item = app.getAdManager();
        setTitle(title);

        /* Set AppBar */
        Toolbar appbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        appbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* Setup webview */
        setupWebView();
        // item is dereferenced here, so this screen expects a demo to be stored in Myapp before it
        // starts.
        videoButton.setEnabled(item.getVideoEnabled());
        circuitButton.setEnabled(item.hasFile);
    }
}
