/*
 * Shows three tabbed calculator pages for resistors in series, with an optional banner strip.
 * onCreate loads the layout, hides the banner when the application has banners disabled, and
 * builds the pager pages and tab labels in the same order. The back key and the back dispatcher
 * both end through finishWithResult, so the caller gets RESULT_OK instead of the initial
 * RESULT_CANCELED. On a real finish, onDestroy clears the static item list of the series find
 * fragment and resets the shared ESeriesSettings note. This screen inflates R.menu.main and has no
 * FAQ entry.
 */
package com.norritec.group_basic.ser_para.res;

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
import com.norritec.aldador.R;

import launcher.SettingsLauncher;
import resistor.Fragment_res_series_find;
import resistor.Fragment_res_series_multiple;
import resistor.Fragment_res_series_req;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;
import pager.TabPagerAdapter;

public class Activity_res_series_tab extends MyLangCompat {
    /**
     * Used as the Context for the SettingsLauncher calls and for showAds.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;
    final String logTag = "SeriesTab";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean return_value = true;

        // The back key's down event finishes the screen and is consumed by returning true; all
        // other events go to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            return return_value;
        } else {
            return_value = super.dispatchKeyEvent(event);
        }

        return return_value;
    }

    public void finishWithResult() {
        // Setting RESULT_OK before finish() overrides the RESULT_CANCELED from onCreate.
        setResult(RESULT_OK);
        finish();
    }

    public void updateBanner() {
        hideBanner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_series_tab);
        // Orientation is locked to portrait only when the reported version is below 7.0.
        if (AndroidVersion.getVersion(this) >= 7.0) ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This runs after setContentView because hideBanner needs ll_banner from the inflated
        // layout.
        updateBanner();

        // This is what the caller receives if the activity ends without finishWithResult.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.resistors_in_series));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.resistors_in_series);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // This sends dispatcher back requests to finishWithResult too, so both back paths report
        // RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the page indices that the tab labels below use.
        pagerAdapter.addFragment(new Fragment_res_series_req());
        pagerAdapter.addFragment(new Fragment_res_series_find());
        pagerAdapter.addFragment(new Fragment_res_series_multiple());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Labels can be set only after setupWithViewPager has created a tab for each of the three
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Req");
        tabLayout.getTabAt(1).setText(getString(R.string.find_r1_r2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_res));

        if (DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        }
    }


    @Override
    public void onDestroy() {
        Logger.e(logTag, "onDestroy( )");
        // This is skipped when the activity is destroyed only to be recreated, so the static list
        // survives that case.
        if (isFinishing()) {
            Fragment_res_series_find.itemList.clear();
            ESeriesSettings.getInstance().setNote("");
        }
        super.onDestroy();
    }

    public void hideBanner() {
        boolean is_banner_enable;
        LinearLayout ll_banner;
        com.norritec.aldador.Myapp app = (com.norritec.aldador.Myapp) getApplication();

        is_banner_enable = app.isBannerEnabled();
        // The banner strip is removed from the layout only when the application reports banners as
        // disabled.
        if (is_banner_enable == false) {
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * This fits the public (View) signature used by layout onClick handlers, and it passes the
     * click to the application's showAds.
     */
    public void onBanner_click(View v) {
        com.norritec.aldador.Myapp app = (com.norritec.aldador.Myapp) getApplication();
        app.showAds(context);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;
            case R.id.menu_rate: //*************RATE********************************
                SettingsLauncher.rateApp(context);
                break;
            case R.id.menu_moreapp:  //***********MORE APP*****************************
                SettingsLauncher.showMoreApps(context);
                break;
            case R.id.menu_setting:  //***********SETTING*****************************
                SettingsLauncher.openSettings(context);
                break;
            case R.id.menu_filemanager: //**********FILE MANAGER*************************
                SettingsLauncher.openFileManager(context, this);
                break;
            case R.id.menu_about:  //*************ABOUT US*****************************
                SettingsLauncher.showAbout(context);
                break;
            // Items not matched above, including any FAQ entry in the menu, fall to the
            // superclass.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }


}
