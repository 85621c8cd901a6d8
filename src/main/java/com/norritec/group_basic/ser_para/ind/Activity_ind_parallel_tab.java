/*
 * Shows three tabbed calculator pages for inductors in parallel. onCreate adds the fragments to a
 * TabPagerAdapter behind a ViewPager and labels the TabLayout tabs in the same order. The back key
 * and the back dispatcher both end the screen through finishWithResult, which replaces the
 * RESULT_CANCELED set at start with RESULT_OK. onDestroy clears the static item list of the find
 * fragment and the shared ESeriesSettings note, but only when the activity is truly finishing.
 */
package com.norritec.group_basic.ser_para.ind;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import inductor.Fragment_ind_parallel_find;
import inductor.Fragment_ind_parallel_leq;
import inductor.Fragment_ind_parallel_multiple;
import launcher.SettingsLauncher;

import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;
import pager.TabPagerAdapter;

public class Activity_ind_parallel_tab extends MyLangCompat {
    /**
     * Kept as a field so the menu handlers and the FAQ Intent can use the activity as their
     * Context.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;
    final String logTag = "ParallelTab";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean return_value = true;

        // Only the back key's ACTION_DOWN is consumed: the screen finishes with RESULT_OK, and
        // returning true stops any further back handling. ACTION_UP and all other keys take the
        // normal dispatch path.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            return return_value;
        } else {
            return_value = super.dispatchKeyEvent(event);
        }

        return return_value;
    }

    public void finishWithResult() {
        // The result is set before finish() so the caller receives RESULT_OK instead of the
        // RESULT_CANCELED set in onCreate.
        setResult(RESULT_OK);
        finish();
    }

    public void openFaq() {
        // These extras are read by Activity_webview: the page path, a dark variant, and a toolbar
        // title taken from the string resource.
        Bundle bd = new Bundle();
        bd.putInt("html_src", 0);
        bd.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        bd.putString("html_dark", "");
        bd.putString("Title", getString(R.string.inductors_in_parallel));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ind_parallel_tab);
        // The empty branch leaves orientation free; the screen is locked to portrait only when the
        // reported version is below 7.0.
        if (AndroidVersion.getVersion(this) >= 7.0)
            ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This is the default result for the caller; only finishWithResult replaces it.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.inductors_in_parallel));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inductors_in_parallel);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Back requests that reach the dispatcher go to the same finishWithResult, so this path
        // also reports RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments are added in tab order: page 0 is Leq, page 1 is find, page 2 is multiple.
        pagerAdapter.addFragment(new Fragment_ind_parallel_leq());
        pagerAdapter.addFragment(new Fragment_ind_parallel_find());
        pagerAdapter.addFragment(new Fragment_ind_parallel_multiple());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page, so the labels must be set after it.
        // getTabAt(0) through getTabAt(2) exist because three fragments were added.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Leq");
        tabLayout.getTabAt(1).setText(getString(R.string.find_l1_l2));       // L1, L2
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_ind));

        // The colour is chosen once, from the dark-mode state at creation.
        if (DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        }
    }


    @Override
    public void onDestroy() {
        Logger.e(logTag, "onDestroy( )");
        // isFinishing is false when the system destroys the activity without finishing it, such as
        // for a configuration change. In that case the static list and the note are kept.
        if (isFinishing()) {
            Fragment_ind_parallel_find.itemList.clear();
            ESeriesSettings.getInstance().setNote("");
        }
        super.onDestroy();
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
            // Unknown ids are left to the superclass and return its answer; every handled case
            // ends at return true.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }


}
