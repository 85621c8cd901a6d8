/*
 * Shows one resource page in a WebView with two optional buttons, taking the resource from
 * Myapp.getResDetail rather than from the intent. loadPage either loads the page straight from the
 * app assets or calls loadLocalPage. loadLocalPage copies the linked files to the share path,
 * decrypts those whose decoded names end in 'z', and loads the resulting .htm file. The circuit
 * button runs showDialog, which calls a static method looked up by reflection, and the video
 * button opens the resource's subtitle as a URL. downloadFiles and downloadZipFiles copy asset
 * files to the share path and pass them to FileShareUtils for sharing.
 */
package com.norritec.group_resource.act_res_detail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.ItemListBuilder;
import app.calc.Result;
import app.calc.TutorialData;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.LegacyFileDecryptor;
import billing.EmailRequests;

public class Activity_html_res_detail extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    
    Button circuitButton;
    ResourceItem resource;

    WebView webView;
    Button videoButton;
    Myapp app;

    /**
     * Forwards to downloadFiles, which makes its own checks on resource.
     */
    public void onDownloadFiles(int cnt) {
        downloadFiles();
    }

    public void onDownloadZips(int cnt) {
        downloadZipFiles();
    }

    /**
     * titles is indexed by resource.badgeIcon, so badgeIcon must be a valid index into the decoded
     * title array.
     */
    public void openFile(int cnt) {
        String[] titles = ItemListBuilder.decodeTitles(context);
        EmailRequests.sendTeltevoRequest(context, titles[resource.badgeIcon]);
    }


    /**
     * Must run before loadPage because it assigns webView. The "Get" label and the hidden video
     * button are only defaults, and onCreate overrides them from the resource.
     */
    public void bindViews() {
        circuitButton = findViewById(R.id.btn_circuit);
        circuitButton.setOnClickListener(this);
        circuitButton.setText("Get");

        videoButton = findViewById( R.id.btn_video_demo );
        videoButton.setOnClickListener( this );
        videoButton.setVisibility(View.GONE);

        // declare webview
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);

        // allow file access
        ws.setAllowFileAccess(true);
    }

    /**
     * Returns without doing anything when there is no resource, when hasFiles is false, or when
     * pyFiles is empty.
     */
    public void downloadFiles() {
        if (resource == null) return;
        if( resource.hasFiles() ==false ) return;
        if (resource.pyFiles.length == 0) return;
        // copy each file from the assets to the share folder, then share them
        int sz = resource.pyFiles.length;
        ArrayList<String> ziplist = new ArrayList<>();
        for (int i = 0; i < sz; i++) {
            // The source is read from assetDir, and the destination is the share path plus
            // CommonUtils.getFileName of each entry.
            String src = app.getSharePath() + "/" + CommonUtils.getFileName(resource.pyFiles[i]);
            FileShareUtils.copyAsset(context, resource.assetDir + "/" + resource.pyFiles[i], src);
            ziplist.add(src);
        }

        FileShareUtils.shareFiles(context, ziplist);

    }

    /**
     * For each entry, the stored name is decoded with CipherUtils.decodeText and the asset is
     * copied to temp1.zip. LegacyFileDecryptor then decrypts it into temp2.zip, which is renamed
     * to the decoded name minus its last character. Both temp files are reused on each pass, so
     * each pass must finish these steps in this order.
     */
    public void downloadZipFiles() {
        if (resource == null) return;
        if( resource.hasIpynb == false ) return;
        if (resource.ipynbFiles.length == 0) return;

        final String PASSWORD = "321AxW";
        int sz = resource.ipynbFiles.length;

        ArrayList<String> flist = new ArrayList<>();
        for (int i = 0; i < sz; i++) {
            String fname = CipherUtils.decodeText(resource.ipynbFiles[i], PASSWORD);
            String zsrc = app.getSharePath() + "/temp1.zip";
            FileShareUtils.copyAsset(context, resource.assetDir + "/" + fname, zsrc);

            String zpass = app.getSharePath() + "/temp2.zip";
            LegacyFileDecryptor filePassword = new LegacyFileDecryptor();
            filePassword.decryptFile(zsrc, zpass);
            String fname_new = fname.substring(0, fname.length() - 1);  //remove the 'z' character at end.
            String dest = app.getSharePath() + "/" + fname_new;
            FileStorageUtils.renameFile(zpass, dest);
            flist.add(app.getSharePath() + "/" + fname_new);
        }
        // A single file is shared through shareFile, and several files through shareFiles.
        if (sz == 1)
            FileShareUtils.shareFile(context, flist.get(0));
        else
            FileShareUtils.shareFiles(context, flist);
    }

    /**
     * Each link entry is copied to the share path under its decoded name. An entry whose name ends
     * in 'z' is decrypted through temp2.zip and renamed without the 'z', so a decoded "page.htmz"
     * ends up as "page.htm". The last entry to yield an "htm" extension becomes the page that is
     * loaded.
     */
    public void loadLocalPage() {
        if( resource.hasLinks ==false) return;
        int sz = resource.linkUrls.length;
        final String PASSWORD = "321AxW";
        String htm_fname = "";

        // copy each linked file from the assets to the share folder
        for (int i = 0; i < sz; i++) {
            String fname_decrypted = CipherUtils.decodeText(resource.linkUrls[i], PASSWORD);
            String fname_ext = fname_decrypted.substring(fname_decrypted.length() - 1);

            String fname = app.getSharePath() + "/" + fname_decrypted;
            FileShareUtils.copyAsset(context, resource.assetDir + "/" + fname_decrypted, fname);

            if (fname_ext.compareTo("z") != 0) {     // fname does not end with 'z', use it as is
                String fname_ext_actual = CommonUtils.getExtension(fname_decrypted);

                if ((fname_ext_actual.compareTo("htm") == 0))
                    htm_fname = fname;
            } else {     // fname ends with 'z', decrypt it first
                String dest_fname = app.getSharePath() + "/temp2.zip";
                LegacyFileDecryptor filePassword = new LegacyFileDecryptor();
                filePassword.decryptFile(fname, dest_fname);

                // remove trailing 'z' for the real filename
                String new_fname = fname_decrypted.substring(0, fname_decrypted.length() - 1);
                String new_fname_path = app.getSharePath() + "/" + new_fname;
                FileStorageUtils.renameFile(dest_fname, new_fname_path);
                if ((CommonUtils.getExtension(new_fname).compareTo("htm") == 0))
                    htm_fname = new_fname_path;
            }
        }

        // load the HTML file from the local storage
        String url = "file://" + htm_fname;
        webView.loadUrl(url);
    }

    /**
     * rec's name is set from badgeText when hasBadge is true, then replaced by the fixed value
     * when pro is true, so pro wins when both hold.
     */
    public void showDialog() {
        if (resource == null) return;
        R2 rec = new R2();
        if (resource.hasBadge) rec.set_name(resource.badgeText);
        if (resource.pro) rec.set_name("492apXVN7YB");

        // Resolve the target class, the record class and the method by reflection, then invoke it
        final String targetClassNameEncoded = "664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV";
        final String recordClassNameEncoded = "116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV";
        final String methodNameEncoded = "532==Sh536YMrV";
        final String password = "324";
        Result r = new Result();

        // The same Result r is reused, so each getText is read right after its fetchName call and
        // before the next call overwrites it.
        CipherUtils.fetchName(targetClassNameEncoded, password, r);
        String targetClassName = r.getText();

        CipherUtils.fetchName(recordClassNameEncoded, password, r);
        String recordClassName = r.getText();

        CipherUtils.fetchName(methodNameEncoded, password, r);
        String methodName = r.getText();

        try {
            Class<?> targetClass = Class.forName(targetClassName);
            Class<?> recordClass = Class.forName(recordClassName);
            // The lookup needs this exact ten-parameter signature. Calling invoke with a null
            // receiver requires the method to be static.
            Method method = targetClass.getMethod(methodName,
                    Context.class, String.class, boolean.class, String.class, boolean.class, String.class,
                    String.class, recordClass, int.class, boolean.class);
            method.invoke(null,
                    context,
                    "732zoYF3XNChUABf2HiwTOdhsKfwCZh3PDTxdZcoUZGn18fnQ6Z7QYFyW9BaC6dgYojiDEgxQ6Bcn5jr1NdaCJfsE5Sw19B",
                    (resource.hasBadge || resource.pro), "153==zZ",
                    (resource.pro),
                    "282==iA",
                    "963==TH",
                    rec,
                    -1,
                    resource.badgeVisible
            );
        } catch (Exception e) {
            // Any failure in the lookup or in the call is printed and swallowed, so the button
            // then shows no visible effect.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == circuitButton) {
            showDialog();
        }
        if( v == videoButton )
        {
            openLink();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_res_detail);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();
        getIntent().getExtras();
        // The resource comes from shared app state and must be non-null, because its title is read
        // right after.
        resource = app.getResDetail();

        setTitle(resource.title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(resource.title);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Runs after bindViews, so webView is already assigned.
        loadPage();

        videoButton.setVisibility(resource.isEnabled()? View.VISIBLE:View.GONE);
        // The circuit button shows only when hasFiles is true, and actionText replaces the "Get"
        // default label.
        circuitButton.setVisibility( resource.hasFiles() ? View.VISIBLE: View.GONE );
        circuitButton.setText(resource.actionText);
    }


    public void openLink() {
        // The resource's subtitle field is used as the URL to open.
        CommonUtils.openUrl(context, resource.subtitle );
    }

    /**
     * If checkBase fails, or the resource has no links, the page loads directly from the bundled
     * assets. A page with links goes through loadLocalPage only when the resource is pro, or when
     * it has a badge whose badgeIcon isItemValid accepts. In every other case it loads from the
     * assets again.
     */
    public void loadPage() {
        String urlpath = resource.assetDir + "/" + resource.fileName;
        boolean has_link = resource.hasLinks;
        if (TutorialData.getInstance().checkBase() == false) {
            webView.loadUrl("file:///android_asset/" + urlpath);
        } else if (has_link == false)       //page without links to other docs embedded
        {
            webView.loadUrl("file:///android_asset/" + urlpath);
        } else if (resource.hasLinks == false)
        {
            webView.loadUrl("file://" + urlpath);
        } else if ((resource.isPro() && TutorialData.getInstance().checkBase()) ||
                (resource.hasBadge && TutorialData.getInstance().isItemValid(resource.badgeIcon))) {
            loadLocalPage();
        } else
        {
            webView.loadUrl("file:///android_asset/" + urlpath);
        }
    }
}
