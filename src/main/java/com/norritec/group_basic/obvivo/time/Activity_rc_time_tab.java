/*
 * Hosts the RC time constant tools as two swiped tabs, a circuit view and a time constant view,
 * under a toolbar set up as the action bar. As with the filter screen, the result defaults to
 * CANCELED and becomes OK only on a Back key press. Menu actions go through SettingsLauncher. On
 * destroy only the storage locator's last folder is cleared.
 */
package com.norritec.group_basic.obvivo.time;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.storage.StorageLocator;

import app.obvivo.TimeConstantFragment;
import app.obvivo.TimeVectorFragment;
import launcher.SettingsLauncher;
import pager.TabPagerAdapter;

public class Activity_rc_time_tab extends MyLangCompat {
    TabPagerAdapter pagerAdapter;
    Context context = this;

    @Override
    public void onDestroy() {
        // Blanks the shared last-folder value held by the StorageLocator singleton before the
        // activity goes away.
        StorageLocator.getInstance().setLastFolder("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parallel-resistor tab layout is reused here, so it must provide toolbar, pager, tabs
        // and ll_banner ids.
        setContentView(R.layout.activity_res_parallel_tab);
        setTitle(getString(R.string.rc_time_constant));
        // The toolbar has to become the action bar for onCreateOptionsMenu's items to appear in
        // it.
        setSupportActionBar(findViewById(R.id.toolbar));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setResult(RESULT_CANCELED);

        // Initializing the ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new TimeVectorFragment());
        pagerAdapter.addFragment(new TimeConstantFragment());
        viewPager.setAdapter(pagerAdapter);

        // Initializing the TabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab texts are applied after setupWithViewPager builds the tabs. Index 0 is
        // TimeVectorFragment and index 1 is TimeConstantFragment, matching the addFragment order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Circuit");
        tabLayout.getTabAt(1).setText("Time constant");

        // Unlike the resource screens, this checks isBannerEnabled, not isAdEnabled, to decide
        // whether to collapse the banner row.
        if (((Myapp) getApplication()).isBannerEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Setting RESULT_OK before finish tells the caller the user left through Back, not
                // some other route.
                case KeyEvent.KEYCODE_BACK:
                    setResult(RESULT_OK);
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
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
            case R.id.menu_setting:
                /* Setting page */
                SettingsLauncher.openSettings(context);
                break;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                break;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                break;
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                break;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Tapping the banner asks the application object to show ads, using this activity as the
     * context.
     */
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).showAds(context);
    }

}
