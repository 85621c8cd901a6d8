/*
 * Shows three tabbed calculator pages for resistors in parallel, with an optional banner strip.
 * onCreate loads the layout, hides the banner when the application reports banners as disabled,
 * and then builds the ViewPager pages and tab labels in matching order. Both back paths end
 * through finishWithResult, which turns the initial RESULT_CANCELED into RESULT_OK. onDestroy
 * clears the static item list of the parallel find fragment and the shared ESeriesSettings note
 * only when the activity is truly finishing.
 */
package com.norritec.group_basic.ser_para.res;

import android.content.Context;
import android.content.Intent;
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
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import launcher.SettingsLauncher;
import resistor.Fragment_res_parallel_find;
import resistor.Fragment_res_parallel_multiple;
import resistor.Fragment_res_parallel_req;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;
import pager.TabPagerAdapter;

public class Activity_res_parallel_tab extends MyLangCompat {
    /**
     * Holds the activity as the Context for the menu launchers, the FAQ Intent and the ads call.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;

    final String logTag = "ParallelTab";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean return_value = true;

        // The back key's down event is consumed here and finishes the screen with RESULT_OK; every
        // other event goes through normal dispatch.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            return return_value;
        } else {
            return_value = super.dispatchKeyEvent(event);
        }

        return return_value;
    }

    public void finishWithResult() {
        // The result is set first so the caller receives RESULT_OK rather than the RESULT_CANCELED
        // from onCreate.
        setResult(RESULT_OK);
        finish();
    }

    public void updateBanner() {
        // For now the only banner work is hiding the banner when it is disabled.
        hideBanner();
    }

    public void openFaq() {
        // Extras for Activity_webview: the page path, a dark variant, and a toolbar title from the
        // resistors-in-parallel string.
        Bundle bd = new Bundle();
        bd.putInt("html_src", 0);
        bd.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        bd.putString("html_dark", "");
        bd.putString("Title", getString(R.string.resistors_in_parallel));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bd);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_parallel_tab);
        // The empty branch leaves orientation free; only below a reported version of 7.0 is the
        // screen locked to portrait.
        if (AndroidVersion.getVersion(this) >= 7.0) ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This must come after setContentView, because hideBanner looks up ll_banner in the
        // inflated layout.
        updateBanner();

        // This is the default result for the caller; only finishWithResult changes it.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.resistors_in_parallel));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.resistors_in_parallel);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Back requests that arrive through the dispatcher finish the screen the same way, with
        // RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Pages are added in tab order: 0 is Req, 1 is find, 2 is multiple.
        pagerAdapter.addFragment(new Fragment_res_parallel_req());
        pagerAdapter.addFragment(new Fragment_res_parallel_find());
        pagerAdapter.addFragment(new Fragment_res_parallel_multiple());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page, so the labels are set afterwards. Indices 0
        // to 2 are valid because three fragments were added.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Req");
        tabLayout.getTabAt(1).setText(getString(R.string.find_r1_r2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_res));

        // The colour is taken from the dark-mode state at creation only.
        if (DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        }

    }


    @Override
    public void onDestroy() {
        Logger.e(logTag, "onDestroy( )");
        // Cleanup runs only on a real finish; a destroy-and-recreate keeps the static list and the
        // note.
        if (isFinishing()) {
            Fragment_res_parallel_find.itemList.clear();
            ESeriesSettings.getInstance().setNote("");
        }
        super.onDestroy();
    }

    public void hideBanner() {
        // The banner is set to GONE only when isBannerEnabled returns false; otherwise it keeps
        // whatever visibility the layout gives it.
        boolean is_banner_enable;
        LinearLayout ll_banner;
        Myapp app = (Myapp) getApplication();

        is_banner_enable = app.isBannerEnabled();
        if (is_banner_enable == false) {
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * This has the public (View) signature that a layout android:onClick handler needs, and it
     * hands the click to the application's showAds.
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_res_parallel_lite, menu);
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

            case R.id.menu_faq:
                openFaq();
                break;
            // Unknown ids return the superclass answer; the handled cases end at return true.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }


}
