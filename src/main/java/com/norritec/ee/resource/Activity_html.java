/*
 * Shows one bundled HTML page chosen by whoever starts this screen: the TITLE extra becomes the
 * screen title, and the ASSET_HTML extra names a file in the app's asset folder, which a WebView
 * loads with JavaScript and zoom controls on. The banner row is hidden when the application object
 * reports ads as disabled.
 */
package com.norritec.ee.resource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_html extends AppCompatActivity {
    Context context = this;
    String assetHtml = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Get Asset html file name
        Intent mIntent = getIntent();
        Bundle extras = mIntent.getExtras();

        // With no extras, both fields keep their empty defaults, so the URL built below ends at
        // the bare asset prefix.
        if (extras != null) {
            title = extras.getString("TITLE");
            assetHtml = extras.getString("ASSET_HTML");
        }

        // Set activity title
        setTitle(title);

        // open html
        WebView myWebView;
        myWebView = (WebView) (findViewById(R.id.webView1));
        WebSettings webSettings = myWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        myWebView.loadUrl("file:///android_asset/" + assetHtml);

        if (((Myapp) getApplication()).isAdEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View view) {
        ((Myapp) getApplication()).openBannerLink(context);
    }
}
