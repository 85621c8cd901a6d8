package com.norritec.group_resource;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

// Show html in webview
public class Activity_html extends MyLangCompat {
    Context context = this;
    String assetHtml = "";
    String assetHtmlDark = "";
    String pageTitle = "";
    final String eecalTag = "EECAL";
    boolean isPrivate = false;

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without extras the fields keep their empty defaults; the keys here are upper case,
        // unlike the "html"/"Title" keys used for Activity_webview.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            pageTitle = bd.getString("TITLE");
            assetHtml = bd.getString("ASSET_HTML");
            assetHtmlDark = bd.getString("ASSET_HTML_DARK");
            isPrivate = bd.getBoolean("bPrivate");
        }
        setTitle(pageTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(pageTitle);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        WebView webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);      // enable JS
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);         // enable access android resource

        // An absent or empty dark path means the light page is used in both modes.
        if (assetHtmlDark == null || assetHtmlDark.length() == 0) {
            assetHtmlDark = assetHtml;
        }

        // A dark page name that is not found in assets (or private files) is logged and also falls
        // back to the light page.
        if (isPrivate ? !new File("/" + assetHtmlDark).exists()
                : !FileShareUtils.assetExists(context, assetHtmlDark)) {
            Logger.log(eecalTag, "onCreate: dark html not found : " + assetHtmlDark);
            assetHtmlDark = assetHtml;
        }
        String strAsset = "";
        if (!isPrivate) {
            strAsset = "android_asset/";
        }

        // The mode is checked once at creation, so the page shown matches the theme at launch.
        if (!DarkModeHelper.isDarkMode(this)) {
            webView.loadUrl("file:///" + strAsset + assetHtml);
        } else {
            webView.loadUrl("file:///" + strAsset + assetHtmlDark);
        }

        Myapp app = (Myapp) getApplication();
        // Banner visibility follows the app-wide setting, not anything passed in the extras.
        if (!app.isBannerEnabled()) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }
}
