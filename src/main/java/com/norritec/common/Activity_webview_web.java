/*
 * Shows an HTML page in a WebView, like the plain page activity, and adds an options-menu item
 * that opens a separate web address. onCreate reads the extras, including "web", sets the title
 * and the WebView, and loads the page chosen by html_src and the dark-mode state. When the menu
 * item is picked, webUrl is handed to CommonUtils.openUrl. The banner row is hidden when the
 * application object says banners are off.
 */
package com.norritec.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.util.CommonUtils;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_webview_web extends MyLangCompat {
    Context context=this;
    String htmlPath ="";
    String htmlDarkPath="";
    String title="";
    String attachmentPath="";
    /**
     * Address opened by the menu item. It is read from the "web" extra and is "" when that extra
     * is absent.
     */
    String webUrl="";
    boolean isFileHtml=false;
    final int REQUESTCODE=100;
    int htmlSource=0;

    Myapp app;
    /**
     * Must run after setContentView and after app is assigned, and onCreate keeps that order.
     */
    public void hideBannerIfDisabled() {
        if (!app.isBannerEnabled()) {
            LinearLayout llBanner = findViewById(R.id.ll_banner);
            llBanner.setVisibility(View.GONE);
        }
    }
    /**
     * webUrl is passed unchanged, so without a "web" extra the empty string is what CommonUtils
     * receives.
     */
    public void openWebLink()
    {
        CommonUtils.openUrl(context,webUrl);
    }

    public void onBanner_click(View v)
    {
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_web);

        app=(Myapp) getApplication();
        hideBannerIfDisabled();

        Bundle bundle = getIntent().getExtras();
        // Null string extras become "" so the length check and string joins below never see null.
        if (bundle != null)
        {
            htmlPath = bundle.getString("html");
            htmlDarkPath= bundle.getString("html_dark");
            title = bundle.getString("Title");
            attachmentPath =bundle.getString("Attachment");
            if (htmlPath==null) htmlPath="";
            if (title == null) title = "";
            if (attachmentPath == null) attachmentPath = "";
            if (htmlDarkPath==null) htmlDarkPath="";

            isFileHtml= bundle.getBoolean("bFileHtml");
            // A missing html_src reads as 0 and selects the asset branch.
            htmlSource= bundle.getInt("html_src",0);

            webUrl= bundle.getString("web");
            if (webUrl==null) webUrl="";


            Logger.e("EECAL", "Activity_webview:onCreate() - strPrjFile = " + attachmentPath);
        }

        setTitle(title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        final WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);

        // Without a dark page, dark mode shows the light one.
        if (htmlDarkPath.length()==0) htmlDarkPath = htmlPath;

        switch (htmlSource)
        {
            // The path is used as given, so it must already be a complete URL.
            case 1:
                //remote html
                if (!DarkModeHelper.isDarkMode(this))
                {
                    webView.loadUrl(htmlPath);
                } else {
                    webView.loadUrl(htmlDarkPath);
                }
                break;

            case 2:
                //local html
                if (!DarkModeHelper.isDarkMode(this))
                {
                    webView.loadUrl("file://" + htmlPath);
                } else {
                    webView.loadUrl("file://" + htmlDarkPath);
                }
                break;

            case 0:
                //asset/html
                if (!DarkModeHelper.isDarkMode(this)) {
                    webView.loadUrl("file:///android_asset/" + htmlPath);
                }
                else webView.loadUrl("file:///android_asset/" + htmlDarkPath);
                break;

            // Unknown html_src values load nothing.
            default:
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_web, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The web item is handled here. Any other item, including the toolbar's own, goes to the
        // superclass.
        if (id == R.id.menu_web) {
            openWebLink();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
