package com.norritec.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_webview extends MyLangCompat {
    Context context=this;
    String htmlPath ="";
    String htmlDarkPath="";
    String title="";
    String attachmentPath="";
    boolean isFileHtml=false;
    final int REQUESTCODE=100;
    int htmlSource=0;
    Myapp app;
    /**
     * Needs the layout inflated and app assigned first, so onCreate calls it only after
     * setContentView and getApplication.
     */
    public void hideBannerIfDisabled() {
        if (!app.isBannerEnabled()) {
            LinearLayout llBanner = findViewById(R.id.ll_banner);
            llBanner.setVisibility(View.GONE);
        }
    }
    public void onBanner_click(View v)
    {
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        app=(Myapp) getApplication();
        hideBannerIfDisabled();

        // Each null string extra becomes "" so the length check and string joins below never see
        // null. With no extras at all, the fields keep their "" and 0 defaults.
        Bundle bundle = getIntent().getExtras();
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
            // A missing html_src reads as 0, which selects the asset branch.
            htmlSource= bundle.getInt("html_src",0);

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

        // When no dark page is given, dark mode falls back to the light page, so every branch
        // below has a path.
        if (htmlDarkPath.length()==0) htmlDarkPath = htmlPath;

        switch (htmlSource)
        {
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

            // Any other html_src value leaves the WebView blank.
            default:
                break;
        }
    }
}
