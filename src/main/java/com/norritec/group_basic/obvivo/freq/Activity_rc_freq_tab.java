/*
 * Hosts four RC filter calculator fragments in a tabbed ViewPager: low-pass, high-pass, cutoff
 * frequency and component values. The result is CANCELED by default and becomes OK only when the
 * user leaves with the Back key. Overflow menu choices are forwarded to SettingsLauncher. On
 * destroy, shared state in StorageLocator and the component fragment's static list is reset.
 */
package com.norritec.group_basic.obvivo.freq;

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

public class Activity_rc_freq_tab extends MyLangCompat {
    TabPagerAdapter pagerAdapter;
    Context context = this;

    @Override
    protected void onDestroy() {
        // Both resets touch state that outlives this activity: the locator singleton's last folder
        // and the static dataList. Clearing them keeps the next instance from seeing entries left
        // by this one.
        StorageLocator.getInstance().setLastFolder("");
        Fragment_rc_component.dataList.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obvivo_freq_tab);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This stays the reported result if the activity ends any way other than the Back key
        // handled in dispatchKeyEvent.
        setResult(RESULT_CANCELED);

        // Initializing the ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new Fragment_rc_lpf());
        pagerAdapter.addFragment(new Fragment_rc_hpf());
        pagerAdapter.addFragment( new Fragment_rc_cutoff());
        pagerAdapter.addFragment(new Fragment_rc_component());
        viewPager.setAdapter(pagerAdapter);

        // Initializing the TabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page. The texts are set afterwards by
        // index, so indices 0 to 3 must follow the addFragment order above, and there must be as
        // many pages as indices.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("LPF");
        tabLayout.getTabAt(1).setText("HPF");
        tabLayout.getTabAt(2).setText("Cutoff frequency");
        tabLayout.getTabAt(3).setText("Component values");

        if (((Myapp) getApplication()).isBannerEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed: it sets RESULT_OK and finishes. Every other key
        // and action goes to the default dispatch.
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each known id runs one SettingsLauncher action and falls through to return true.
            // Unknown ids return whatever the superclass decides.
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
     * This banner calls showAds, unlike the resource screens, which call openBannerLink.
     */
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).showAds(context);
    }
}
