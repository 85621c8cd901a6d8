/*
 * Shows one resource's detail page: the ResourceDetail arrives as a serializable extra, its HTML
 * is shown in a WebView, and the attachment and video buttons act on it. HTML loads straight from
 * the APK assets unless the user is paid and the page is marked encrypted, in which case
 * loadEncryptedHtml decrypts file names, copies, decodes and unzips files into the app work folder
 * and loads the result from there. The attachment button runs a chain of checks: free resources
 * are shared as plain copies, unowned in-app or pro items get a purchase dialog, owned in-app
 * items go to InappItemHandler, and pro items are decoded, unzipped and shared. onCreate must set
 * app and run initViews before loadHtmlPage, because both webView and app are used there.
 */
package com.norritec.act_resource.act_res_detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import resdetail.ResourceDetail;

import java.util.ArrayList;

import inapp.InappItemHandler;

import util.ZipUtil;
import util.FileDecoder;
import util.ScreenUtil;
import util.NameCipher;
import util.MiscUtil;
import util.FileShareUtil;

import dialog.DialogListener;
import dialog.MessageDialog;

public class Activity_html_res_detail extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context;
    ResourceDetail resourceDetail;
    Myapp app;
    WebView webView;
    Button btnCircuit;
    Button btnVideo;

    /**
     * The activity is its own Context; this reference is used for asset copies, sharing, dialogs
     * and intents.
     */
    public Activity_html_res_detail() {
        context = this;
    }

    /**
     * Needs the layout from setContentView. The "Get" text and hidden video button are only
     * defaults until onCreate sets them from the resource.
     */
    public void initViews() {
        btnCircuit = (Button) findViewById(R.id.btn_circuit);
        btnCircuit.setOnClickListener(this);
        btnCircuit.setText("Get");

        btnVideo = (Button) findViewById(R.id.btn_video_demo);
        btnVideo.setOnClickListener(this);
        btnVideo.setVisibility(View.GONE);
        //webview
        webView = (WebView) findViewById(R.id.webView1);

        // JavaScript, zoom and file access let pages from android_asset and from the work folder
        // run their scripts and reach neighbouring local files.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * Does nothing when there is no resource, no attachment flag or no plain names. Each asset
     * under strAssetPath is copied into the work folder under the name MiscUtil.getFileName gives,
     * and all copies are handed to one multi-file share.
     */
    public void copyPlainAttachments() {
        if (resourceDetail == null) return;
        if (!resourceDetail.is_hasAttachFile()) return;
        if (resourceDetail.plainFilenames.length == 0) return;
        int i;
        int n_file;
        ArrayList<String> filelist_complete;

        n_file = resourceDetail.plainFilenames.length;
        filelist_complete = new ArrayList<>();
        for (i = 0; i < n_file; i++) {
            String s;
            s = app.getWorkFolder() + "/" + MiscUtil.getFileName(resourceDetail.plainFilenames[i]);
            FileShareUtil.copyAsset(context, resourceDetail.strAssetPath + "/" + resourceDetail.plainFilenames[i], s);
            filelist_complete.add(s);
        }
        //share files
        FileShareUtil.shareFiles(context, filelist_complete);
    }

    /**
     * Does nothing when there is no resource, bAttachFile is false or there are no encrypted
     * names.
     */
    public void extractEncryptedAttachments() {
        if (resourceDetail == null) return;
        if (!resourceDetail.bAttachFile) return;
        if (resourceDetail.encryptFilenames.length == 0) return;

        int i;
        ArrayList<String> filelist_complete;
        int n_file;

        n_file = resourceDetail.encryptFilenames.length;
        filelist_complete = new ArrayList<>();
        for (i = 0; i < n_file; i++) {
            String s;

            // The asset's real name is recovered with NameCipher and a fixed key; only the
            // decrypted name exists in the asset folder.
            s = NameCipher.decrypt(resourceDetail.encryptFilenames[i], "FILENAME_KEY_PLACEHOLDER");           //decrypt file name

            // extract to folder
            String temp1, temp2, zip_file, title;
            // temp1.zip and temp2.zip are fixed names reused on every pass, so each attachment
            // overwrites the previous one's intermediates; only the unzipped folders persist.
            temp1 = app.getWorkFolder() + "/temp1.zip";
            FileShareUtil.copyAsset(context, resourceDetail.strAssetPath + "/" + s, temp1);
            zip_file = app.getWorkFolder() + "/temp2.zip";

            FileDecoder decompress = new FileDecoder();
            decompress.decode(temp1, zip_file);
            //unzip to target folder
            title = s.substring(0, s.length() - 1); //remove "z" at end

            // The folder name is the decrypted name minus its last character, so a name such as
            // "lab1z" unzips into workFolder/lab1. An empty decrypted name makes substring throw.
            ZipUtil.unzipFile(zip_file, app.getWorkFolder() + "/" + title);

            // The list holds unzipped folders, not files.
            filelist_complete.add(app.getWorkFolder() + "/" + title);

        }
        //share files
        if (filelist_complete.size() == 1)
            FileShareUtil.shareFile(context, filelist_complete.get(0));
        else
            FileShareUtil.shareFiles(context, filelist_complete);

    }

    /**
     * Returns at once unless bEncryptedHtm is set. Each name is decrypted and copied to the work
     * folder. Names ending in "z" are decoded and unzipped into a folder without the "z"; others
     * are used as copied. The last entry whose resulting name has the exact, case-sensitive
     * extension "htm" becomes the page, and if none does localPath_html stays empty.
     */
    public void loadEncryptedHtml() {
        if (resourceDetail.bEncryptedHtm == false) return;
        String[] encryptedFile = resourceDetail.strEncyptedHtms;
        int n_file = encryptedFile.length;
        String localPath_html = "";
        for (int i = 0; i < n_file; i++) {
            String s = NameCipher.decrypt(resourceDetail.strEncyptedHtms[i], "FILENAME_KEY_PLACEHOLDER");           //decrypt file name
            // Only the final character is kept; it decides between unzip and plain use.
            String Extract = s.substring(s.length() - 1);
            String localPath = app.getWorkFolder() + "/" + s;
            //extract file to local folder
            FileShareUtil.copyAsset(context, resourceDetail.strAssetPath + "/" + s, localPath);
            //unzip if file name ends with "z"
            if (Extract.compareTo("z") == 0) {
                //unzip to target folder
                String temp1_zip, title;
                // Same temp2.zip as in extractEncryptedAttachments, so the two must not run at
                // once.
                temp1_zip = app.getWorkFolder() + "/temp2.zip";
                FileDecoder decompress = new FileDecoder();
                decompress.decode(localPath, temp1_zip);

                //unzip to target folder (remove "z")
                title = s.substring(0, s.length() - 1); //remove "z" at end
                ZipUtil.unzipFile(temp1_zip, app.getWorkFolder() + "/" + title);

                if (MiscUtil.getExtension(title).compareTo("htm") == 0) {

                    localPath_html = app.getWorkFolder() + "/" + title;
                }
            } else {
                String ext;
                ext = MiscUtil.getExtension(s);
                if (ext.compareTo("htm") == 0) {
                    localPath_html = localPath;
                }
            }
        }
        //load html
        webView.loadUrl("file://" + localPath_html);
    }

    /**
     * Checks run in a fixed order. Free, non-in-app resources are shared plainly. An unowned
     * in-app item shows the in-app prompt; a pro resource without the pro version shows the pro
     * prompt. Only then does an owned in-app item go to InappItemHandler, and since that returns
     * first, a resource that is both in-app and pro is never extracted here.
     */
    public void onCircuitButtonClicked() {
        if (resourceDetail == null)
            return;

        //case 0 : plain text
        if ((resourceDetail.is_pro() == false) && (resourceDetail.bInappItem == false)) {
            copyPlainAttachments();
            return;
        }

        // case 1: item not purchased
        if (resourceDetail.bInappItem) {
            if (app.isInappItemOwned(resourceDetail.inappItemIdx) == false) {
                showInappPrompt(resourceDetail);
                return;
            }
        }
        if (resourceDetail.is_pro()) {
            if (app.isProVersion() == false) {
                showProPrompt(resourceDetail);
                return;
            }
        }

        // case 2: inapp-sourcecode
        if (resourceDetail.bInappItem) {
            String product_id[];
            String id;

            // inappItemIdx indexes this id array directly; an index past its end throws.
            product_id = app.getInappItemIds(context);
            id = product_id[resourceDetail.inappItemIdx];
            InappItemHandler.handleItem(context, id);
            return;
        }

        // case 3: pro  --> extract the source files
        if (resourceDetail.is_pro()) {
            // Reached only for pro resources when the pro version is owned.
            extractEncryptedAttachments();
            return;
        }

    }

    /**
     * Assumes onCreate already loaded resourceDetail.
     */
    public void openVideoLink() {
        MiscUtil.openLink(context, resourceDetail.strVideoLink);
    }

    /**
     * Users who are not paid always get the asset page. For paid users an unencrypted page also
     * comes from assets. An encrypted page is decrypted when the resource is pro or its in-app
     * item is owned; otherwise the asset page is shown.
     */
    public void loadHtmlPage() {
        String strHtml;
        strHtml = resourceDetail.strAssetPath + "/" + resourceDetail.strHtml;       //html page
        boolean bEncryptedHtm = resourceDetail.bEncryptedHtm;
        if (app.isPaidUser() == false) {
            webView.loadUrl("file:///android_asset/" + strHtml);
            return;
        }

        // paid user
        if (bEncryptedHtm == false)       //strHtml non-encrypted
            webView.loadUrl("file:///android_asset/" + strHtml);
        else {
            //userHtml is encrypted
            if (resourceDetail.bEncryptedHtm == false) { //not bEncryptedHtm
                webView.loadUrl("file://" + strHtml);
            } else {
                // isPaidUser is already true at this point, so the test depends only on is_pro.
                if (resourceDetail.is_pro() && (app.isPaidUser())) // pro user
                {
                    loadEncryptedHtml();
                } else {
                    if (resourceDetail.bInappItem && app.isInappItemOwned(resourceDetail.inappItemIdx))  //inapp user
                    {
                        loadEncryptedHtml();
                    } else {
                        webView.loadUrl("file:///android_asset/" + strHtml);
                    }
                }
            }
        }
    }

    // ask user to buy inapp source code
    public void showInappPrompt(final ResourceDetail obj) {
        // Dialog with OK and an in-app button. Only BUTTON_EXTRA acts, opening Activity_inapp; any
        // other result does nothing here.
        String msg;
        // prompt user to buy this item
        msg = getString(R.string.hmm_inapp_msg);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, this, getString(R.string.MESSAGE), msg, getString(R.string.OK), getString(R.string.inapp), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int which) {
                if (which == MessageDialog.BUTTON_EXTRA) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same flow as showInappPrompt, but with the pro message and a GOPRO button. It still opens
     * Activity_inapp.
     */
    public void showProPrompt(final ResourceDetail obj) {
        String msg;
        // prompt user to buy the pro version
        msg = getString(R.string.function_available_in_pro);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, this, getString(R.string.MESSAGE), msg, getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int which) {
                if (which == MessageDialog.BUTTON_EXTRA) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the two stored buttons.
        if (v == btnCircuit) {
            onCircuitButtonClicked();
        }
        if (v == btnVideo) {
            openVideoLink();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_res_detail);

        // Screens smaller than 7 inches are locked to portrait; 7 inches and above can rotate.
        if (!(ScreenUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();
        //get resource detail object
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "ResoureDetail" key must be spelled exactly as in
            // Activity_res_detail.openDetailPage. The caller must supply it, because setTitle
            // dereferences resourceDetail next.
            resourceDetail = (ResourceDetail) extras.getSerializable("ResoureDetail");
        }
        setTitle(resourceDetail.strName);
        loadHtmlPage();

        // The button flags are applied only after loadHtmlPage, and getButtonTitle replaces the
        // default "Get" label.
        btnVideo.setVisibility(resourceDetail.is_HasVideo() ? View.VISIBLE : View.GONE);
        btnCircuit.setVisibility(resourceDetail.is_hasAttachFile() ? View.VISIBLE : View.GONE);
        btnCircuit.setText(resourceDetail.getButtonTitle);
    }

}
