/*
 * Shows the delta-to-star formula page. onCreate sets the layout, calls hideBanner, which must
 * follow setContentView, sets up the toolbar and loads a local HTML asset into a WebView, choosing
 * the dark page when DarkModeHelper reports dark mode.
 */
package com.norritec.group_basic.stardelta;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_delta_equation extends MyLangCompat {

    Context context = this;

    /**
     * Removes the banner row when Myapp reports banners disabled; findViewById needs the content
     * view already set.
     */
    public void hideBanner() {
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a banner tap to Myapp.showAds with this activity as the context.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta_equation);

        // Locks the screen to portrait when AndroidVersion.getVersion reports less than 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hideBanner();


        setTitle(getString(R.string.formula));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.formula);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The page comes from the app's asset folder; JavaScript and file access are enabled on
        // this WebView before loading.
        WebView mWebView = (WebView) findViewById(R.id.webView1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        if (!DarkModeHelper.isDarkMode(this))
            mWebView.loadUrl("file:///android_asset/delta.htm");
        else
            mWebView.loadUrl("file:///android_asset/delta_dark.htm");
    }
}
