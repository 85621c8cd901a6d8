/*
 * Shows a demo page in a WebView and lets the user open the demo's circuit file or its video link.
 * onCreate reads the title, the two page paths, the private flag and the item from the intent
 * extras. It then has setupWebView choose the default or dark page, and enables each button from
 * the item's flags. A circuit tap first runs the in-app check and then the pro check, and either
 * one can show a dialog and stop. Otherwise a free item's circuit is copied from the assets and
 * opened, an in-app item goes to InappHelper, and a pro item's zip is copied, decoded, extracted
 * and opened.
 */
package com.norritec.act_resource.act_teltevo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import teltevo.TeltevoItem;

import java.io.File;

import util.ZipUtil;
import util.FileDecoder;
import util.DarkModeUtil;
import util.ScreenUtil;
import util.ScrambleUtil;
import util.CommonUtil;
import util.FileUtil;

import dialog.DialogListener;
import dialog.MessageDialog;

import inapp.InappHelper;

/**
 * Shows one Teltevo demo page in a WebView, with buttons to open its circuit file or its video.
 * The item comes in as a Serializable extra from the list screen.
 */
public class Activity_html_teltevo extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Button circuitButton, videoButton;
    TeltevoItem item;
    Myapp app;

    String defaultHtmlPath = "";
    String darkHtmlPath = "";
    String title = "";
    /**
     * When true, the page paths are file paths on disk rather than asset paths; it decides both
     * how the dark page is checked for and which URL prefix is used.
     */
    boolean isPrivateAsset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_teltevo);
        // Screens smaller than 7 inches are locked to portrait; larger ones keep the default
        // orientation.
        if (!(ScreenUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        bindViews();

        // These keys must match the ones the list screen puts: TITLE, ASSET_HTML, ASSET_HTML_DARK,
        // bPrivate and teltevo.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            title = bd.getString("TITLE");
            defaultHtmlPath = bd.getString("ASSET_HTML");
            darkHtmlPath = bd.getString("ASSET_HTML_DARK");
            isPrivateAsset = bd.getBoolean("bPrivate");
            item = (TeltevoItem) bd.getSerializable("teltevo");
        }
        setTitle(title);
        setupWebView();
        // item is read here with no null check, so the caller must always put the "teltevo" extra.
        videoButton.setEnabled(item.is_HasVideo());
        circuitButton.setEnabled(item.bHasCircuitFile);

    }

    public void bindViews() {
        circuitButton = findViewById(R.id.btn_circuit);
        circuitButton.setOnClickListener(this);
        videoButton = findViewById(R.id.btn_video_demo);
        videoButton.setOnClickListener(this);
    }

    public void onCircuitClicked() {
        if (item == null) return;
        // bInappItem=true but not purchased
        if (item.bInappItem && !app.isInappPurchased(item.inappItemIdx)) {
            showInappDialog(item);
            return;
        }
        
        // bPro=true but not pro
        if (item.is_pro() && !app.isPro()) {
            showProDialog(item);
            return;
        }

        // free item: copy the circuit file from the assets and open it
        if (!item.bInappItem && !item.bPro) {
            // The copy is named by CommonUtil.getFileName(strCircuit). For example, asset path
            // "resource/teltevo" and circuit "io_led.circ" read resource/teltevo/io_led.circ and
            // write it into the work folder.
            String strExtractPath = app.getWorkFolder() + "/" + CommonUtil.getFileName(item.strCircuit);
            FileUtil.copyAsset(context, item.strAssetPath + "/" + item.strCircuit, strExtractPath);
            FileUtil.openFile(context, strExtractPath);
        }
        if (item.bInappItem) {
            String[] item_list = app.getInappProductIds(context);
            // inappItemIdx is used directly as an index into the product id array, so it must be
            // inside that array's bounds.
            String product_id = item_list[item.inappItemIdx];
            InappHelper.openItem(context, product_id);
            return;
        }
        if (item.is_pro()) {
            String strZipFile = ScrambleUtil.getZipName(item.strCircuit);
            // The zip always goes to the same temp1.zip in the work folder, so each pro open
            // overwrites the previous copy.
            String zipPath = app.getWorkFolder() + "/temp1.zip";
            FileUtil.copyAsset(context, item.strAssetPath + "/" + strZipFile, zipPath);

            //2. decode the copied zip into a second zip
            String path_to_delete = app.getWorkFolder() + "/temp2.zip";
            // The decoded output is written as a second zip, temp2.zip, in the same work folder.
            new FileDecoder().decode(zipPath, path_to_delete);

            //3. Extract file to folder
            String strOpenPath = extractHtmlPath(path_to_delete);
            ZipUtil.extract(path_to_delete, strOpenPath);

            //4. delete the copied zip
            File zip = new File(zipPath);
            zip.delete();

            //5. open
            FileUtil.openFile(context, strOpenPath);
        }
    }

    public void onVideoClicked() {
        CommonUtil.openLink(context, item.strVideoLink);
    }

    /**
     * Builds a path in the folder of the given zip, using the item's page file name without its
     * extension plus the extension that ScrambleUtil.decode returns. It reads item.strHtml, so
     * item must already be set.
     */
    public String extractHtmlPath(String strZipPath) {
        String strDir = CommonUtil.getFolder(strZipPath);
        CommonUtil.getFileName(strZipPath);

        String path = strDir + "/" + CommonUtil.getNameWithoutExt(item.strHtml) + "." + ScrambleUtil.decode("361==xBem5E972CQnZ", "321F5A");
        return path;
    }

    public void setupWebView() {
        WebView webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);

        // A dark page that is missing, empty or not found (in the assets, or on disk for a private
        // file) falls back to the default page, so dark mode always has a page to load.
        if ((darkHtmlPath == null) || (darkHtmlPath.length() == 0)) {
            darkHtmlPath = defaultHtmlPath;
        }
        // A private path gets a leading "/" and is checked on disk; any other path is looked up in
        // the app's assets.
        boolean darkExists = isPrivateAsset ? new File("/" + darkHtmlPath).exists()
                : FileUtil.assetExists(context, darkHtmlPath);
        if (!darkExists) {
            Log.d(logTag, "onCreate: dark html not found : " + darkHtmlPath);
            darkHtmlPath = defaultHtmlPath;
        }

        String prefix = "";

        if (isPrivateAsset == false) prefix = "android_asset/";
        if (DarkModeUtil.isDarkMode(Activity_html_teltevo.this) == false) {
            webView.loadUrl("file:///" + prefix + defaultHtmlPath);
        } else {
            webView.loadUrl("file:///" + prefix + darkHtmlPath);
        }


    }

    // ============ inapp dialog ============
    public void showInappDialog(TeltevoItem item) {
        String strMsg = getString(R.string.hmm_inapp_msg);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, Activity_html_teltevo.this, getString(R.string.MESSAGE), strMsg,
                getString(R.string.OK), getString(R.string.inapp), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                // Only the action button opens the purchase screen; any other button result does
                // nothing here.
                if (id == MessageDialog.BUTTON_ACTION) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void showProDialog(TeltevoItem item) {
        String strMsg = getString(R.string.function_available_in_pro);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, Activity_html_teltevo.this,
                getString(R.string.MESSAGE), strMsg, getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                if (id == MessageDialog.BUTTON_ACTION) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both checks run on every click, and each one matches only its own button.
        if (v == circuitButton) onCircuitClicked();

        if (v == videoButton) onVideoClicked();
    }
}
