/*
 * Hosts three LC-circuit fragments as tabs in a ViewPager and labels the tabs. It colours the tab
 * strip for light or dark mode and hides the banner row when the application reports banners as
 * disabled. The activity starts with RESULT_CANCELED and switches to RESULT_OK when the user
 * leaves with back, through either the key handler or the back-dispatcher callback. On a real
 * finish, onDestroy clears state shared with the fragments. The options menu forwards each item to
 * a SettingsLauncher helper.
 */
package com.norritec.group_basic.lccircuit.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;

import pager.TabPagerAdapter;
import fragment.CircuitFragment;
import fragment.ComponentValueFragment;
import fragment.ResonantFreqFragment;
import launcher.SettingsLauncher;

public class Activity_LC_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter pagerAdapter;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // If back is pressed, finish with RESULT_OK
                setResult(androidx.appcompat.app.AppCompatActivity.RESULT_OK);
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finish with RESULT_OK
     */
    public void finishWithResult() {
        // The result is set before finish so the caller receives RESULT_OK when the activity
        // closes.
        setResult(androidx.appcompat.app.AppCompatActivity.RESULT_OK);
        finish();
    }

    /**
     * Takes a View so it can act as a click handler. It asks the application object to show ads,
     * using this activity as the context.
     */
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).showAds(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lccircuit_tab);
        // lock to portrait orientation below 7.0
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Default result, so any exit other than the back paths reports RESULT_CANCELED to the
        // caller.
        setResult(androidx.appcompat.app.AppCompatActivity.RESULT_CANCELED);
        setTitle(getString(R.string.lc_circuit));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.lc_circuit);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        
        // Handle back button
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });
        ViewPager vp = findViewById(R.id.pager);
        // Fragments are added in tab order. The labels set below for indices 0 to 2 assume exactly
        // this order and count, since getTabAt returns null for a missing index.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new CircuitFragment());
        pagerAdapter.addFragment(new ResonantFreqFragment());
        pagerAdapter.addFragment(new ComponentValueFragment());
        vp.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter, so the labels must be set after
        // this call.
        tabLayout.setupWithViewPager(vp);
        tabLayout.getTabAt(0).setText(getString(R.string.circuit));
        tabLayout.getTabAt(1).setText(getString(R.string.resonant_Freq));
        tabLayout.getTabAt(2).setText(getString(R.string.component_value));

        // change tab color
        if (DarkModeHelper.isDarkMode(this) == false) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }

        // The banner row stays visible unless the application reports banners as disabled.
        Myapp myapp = (Myapp) getApplication();
        boolean bShowBanner = myapp.isBannerEnabled();
        if (bShowBanner == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton note and the static item cache so the next opening starts empty.
        // Only when finishing: a recreation (for example on rotation from 7.0 up, where orientation
        // is not locked) keeps them for the new tabs.
        if (isFinishing()) {
            ESeriesSettings.getInstance().setNote("");
            ComponentValueFragment.cachedItems.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Each handled id returns true to consume the selection; any other id falls through to the
        // superclass.
        switch (id) {
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                return true;
            case R.id.menu_moreapp:
                SettingsLauncher.openMoreApps(context);
                return true;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                return true;
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                return true;
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                return true;
            case R.id.menu_filemanager:
                // The only launcher call that also receives this activity as a second argument.
                SettingsLauncher.openFileManager(context, this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
