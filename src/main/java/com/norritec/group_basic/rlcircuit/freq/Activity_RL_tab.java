/*
 * Hosts a portrait-only, four-tab screen for an RL circuit. A ViewPager backed by TabPagerAdapter
 * shows the low-pass, high-pass, cutoff-frequency and component-value fragments, and a TabLayout
 * mirrors the pager. The activity result defaults to RESULT_CANCELED and becomes RESULT_OK only
 * when Back is pressed. On destroy it resets the storage locator's last folder and the components
 * fragment's static value list. Menu items go through SettingsLauncher, and the banner click calls
 * showAds on the Myapp application object.
 */
package com.norritec.group_basic.rlcircuit.freq;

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

import launcher.SettingsLauncher;
import pager.TabPagerAdapter;

public class Activity_RL_tab extends MyLangCompat {
    /**
     * Kept as a field so the menu and banner handlers can pass the activity as a Context.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onDestroy() {
        // StorageLocator is a process-wide singleton, so the last folder set during this screen is
        // overwritten before the activity goes away.
        StorageLocator.getInstance().setLastFolder("");
        // valueList is static on ComponentValuesFragment, so it outlives this activity; without
        // clearing, the next instance would still hold the old values.
        ComponentValuesFragment.valueList.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlcircuit_tab);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Default result; dispatchKeyEvent replaces it with RESULT_OK on Back, so every other way
        // of finishing reports cancellation.
        setResult(RESULT_CANCELED);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The order of addFragment calls fixes page indexes 0 to 3, which the four tab labels
        // below rely on.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new LpfFragment());       // 0
        pagerAdapter.addFragment(new HpfFragment());        // 1
        pagerAdapter.addFragment(new CutoffFrequencyFragment());    // 2
        pagerAdapter.addFragment(new ComponentValuesFragment());    // 3
        viewPager.setAdapter(pagerAdapter);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so tabs exist only after this call;
        // each getTabAt index must match the addFragment order, and the texts overwrite the
        // default titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("LPF");
        tabLayout.getTabAt(1).setText("HPF");
        tabLayout.getTabAt(2).setText("Cutoff frequency");
        tabLayout.getTabAt(3).setText("Component values");

        //Hide banner ?
        Myapp myapp = (Myapp) getApplication();
        // When the application disables the banner, its container is set GONE so it takes no
        // layout space.
        if (myapp.isBannerEnabled() == false) {
            LinearLayout llBanner = (LinearLayout) findViewById(R.id.ll_banner);
            llBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at ACTION_DOWN; returning true consumes that event so the default back
        // handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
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
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handled ids delegate to SettingsLauncher and return true; the file manager call also
        // receives the activity itself, while the others need only the context. Any other id goes
        // to the superclass.
        switch (id) {
            case R.id.menu_setting:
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
     * The public (View) signature is the form Android needs for an onClick handler named in a
     * layout.
     */
    public void onBanner_click(View view) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }
}
