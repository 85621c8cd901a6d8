/*
 * Hosts the monostable timer screens as three tabs for the circuit, pulse and component values,
 * paged by a TabPagerAdapter under a TabLayout. The caller sees RESULT_CANCELED unless the user
 * leaves with the back key, which sets RESULT_OK. On destruction only the shared last-folder value
 * in StorageLocator is reset. The menu items go through SettingsLauncher, and banner taps go to
 * the application object.
 */
package com.norritec.group_basic.timer555;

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

public class Activity_timer_monostable_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter  pagerAdapter;

    @Override
    protected void onDestroy() {
        // Resets the folder kept by the StorageLocator singleton before the superclass teardown.
        // This screen has no static fragment state to clear.
        StorageLocator m = StorageLocator.getInstance();
        m.setLastFolder("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_monostable_tab);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Default result for every exit except the back key intercepted in dispatchKeyEvent.
        setResult(RESULT_CANCELED);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The order of addFragment calls fixes the tab order: circuit, pulse, then component
        // values.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new MonostableCircuitFragment());
        pagerAdapter.addFragment(new MonostablePulseFragment());
        pagerAdapter.addFragment(new MonostableComponentFragment());
        pager.setAdapter(pagerAdapter);

        TabLayout tl = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after setupWithViewPager reads the adapter. Labelling them earlier, or
        // using an index past the three pages, would make getTabAt return null.
        tl.setupWithViewPager(pager);
        tl.getTabAt(0).setText("Circuit");
        tl.getTabAt(1).setText("Pulse");
        tl.getTabAt(2).setText("Component values");

        Myapp app = (Myapp) getApplication();
        if (app.isBannerEnabled() == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down sets RESULT_OK, finishes the activity and returns true, so the
        // superclass never handles that press.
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

    // options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Menu items are routed to SettingsLauncher and report true as handled. openFileManager also
     * gets this activity, and unknown items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                return true;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                return true;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                return true;
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                return true;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                return true;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A banner tap asks the application object to show ads.
     */
    public void onBanner_click(View v) {
        Myapp m = (Myapp) getApplication();
        m.showAds(context);
    }
}
