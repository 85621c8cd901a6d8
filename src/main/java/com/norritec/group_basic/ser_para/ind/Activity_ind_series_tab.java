/*
 * Shows three tabbed calculator pages for inductors in series. onCreate adds the fragments to a
 * TabPagerAdapter behind a ViewPager and names the TabLayout tabs in that order. The back key and
 * the back dispatcher both call finishWithResult, so the caller receives RESULT_OK rather than the
 * RESULT_CANCELED set at creation. onDestroy empties the static item list of the series find
 * fragment and resets the shared ESeriesSettings note, but only when the activity is actually
 * finishing.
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

import inductor.Fragment_ind_series_find;
import inductor.Fragment_ind_series_leq;
import inductor.Fragment_ind_series_multiple;
import launcher.SettingsLauncher;

import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;
import pager.TabPagerAdapter;

public class Activity_ind_series_tab extends MyLangCompat {
    /**
     * Used as the Context for the SettingsLauncher calls and the FAQ Intent.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;
    final String logTag = "ParallelTab";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean return_value = true;

        // Only the back key's down event ends the screen here, and returning true consumes it. Any
        // other event goes to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            return return_value;
        } else {
            return_value = super.dispatchKeyEvent(event);
        }

        return return_value;
    }

    public void finishWithResult() {
        // Calling setResult before finish() makes RESULT_OK the value the caller sees.
        setResult(RESULT_OK);
        finish();
    }

    public void openFaq() {
        // These extras are passed to Activity_webview. The title comes from the
        // inductors-in-series string.
        Bundle bd = new Bundle();
        bd.putInt("html_src", 0);
        bd.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        bd.putString("html_dark", "");
        bd.putString("Title", getString(R.string.inductors_in_series));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ind_series_tab);
        // Below a reported version of 7.0 the screen is fixed to portrait; otherwise orientation
        // is left unchanged.
        if (AndroidVersion.getVersion(this) >= 7.0)
            ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The caller sees this value unless finishWithResult runs.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.inductors_in_series));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inductors_in_series);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // This keeps back handling from the dispatcher consistent with dispatchKeyEvent: both
        // finish with RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The addFragment order fixes the page order that the tab labels below rely on.
        pagerAdapter.addFragment(new Fragment_ind_series_leq());
        pagerAdapter.addFragment(new Fragment_ind_series_find());
        pagerAdapter.addFragment(new Fragment_ind_series_multiple());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after setupWithViewPager reads the adapter, so the labels follow it.
        // Indices 0 to 2 match the three pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Leq");
        tabLayout.getTabAt(1).setText(getString(R.string.find_l1_l2));       // L1, L2
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_ind));

        // The background is picked once from the dark-mode state when the screen is created.
        if (DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        }
    }


    @Override
    public void onDestroy() {
        Logger.e(logTag, "onDestroy( )");
        // The cleanup is skipped when the activity is destroyed only to be recreated, so entries
        // in the static list survive that case and are cleared only on a real exit.
        if (isFinishing()) {
            Fragment_ind_series_find.itemList.clear();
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
            // Unhandled items go to the superclass and return its result; handled ones end at
            // return true.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }

}
