/*
 * Hosts a two-tab screen: a voltage divider fragment and a component value fragment, under one
 * toolbar whose menu opens settings, the file manager and about. The activity reports
 * RESULT_CANCELED from the start. It switches to RESULT_OK only when the user backs out through
 * the back key or the back dispatcher, and both paths call finishWithResult(). On destroy it
 * clears the shared ESeriesSettings note.
 */
package com.norritec.group_basic.act_voltage_divider;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import fragments.Fragment_component_value;
import fragments.Fragment_voltage_divider;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;

import launcher.SettingsLauncher;
import pager.TabPagerAdapter;

public class Activity_voltage_divider_tab extends MyLangCompat
{
    final String tag = "EECAL";
    TabPagerAdapter pagerAdapter;

    Context context = this;
    /**
     * Any finish that bypasses this method keeps the RESULT_CANCELED set in onCreate.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key is consumed here; its key-up and all other keys go to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finishWithResult();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltage_divider_tab);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Default result, so the caller sees a cancel unless a back handler overrides it.
        setResult(RESULT_CANCELED);

        setTitle(getString(R.string.voltage_divider));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.voltage_divider);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Modern back handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // Covers back navigation that arrives through the dispatcher rather than through the
            // key event handled above.
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        // 1. get a reference to the ViewPager from the layout
        ViewPager pager = findViewById(R.id.pager);

        // 2. Create the pager adapter
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // 3. Add fragments to it
        pagerAdapter.addFragment(new Fragment_voltage_divider());
        // The order of addFragment calls sets tab positions: the voltage divider is tab 0 and
        // component value is tab 1, matching the labels set below.
        pagerAdapter.addFragment(new Fragment_component_value());

        // 4. Set the ViewPager's adapter
        pager.setAdapter(pagerAdapter);

        // 5. Attach the TabLayout to the ViewPager
        TabLayout tabs = findViewById(R.id.tabs);

        // setupWithViewPager builds the tabs from the adapter, so getTabAt() returns tabs only
        // after this call.
        tabs.setupWithViewPager(pager);     // need this if use TabLayout

        tabs.getTabAt(0).setText(getString(R.string.voltage_divider));
        tabs.getTabAt(1).setText(getString(R.string.component_value));

        // The tab strip colour is set by hand here, so it follows dark mode only through this
        // check.
        if (DarkModeHelper.isDarkMode(this))
        {
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_dark)) ;
        }
        else
        {
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_light)) ;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting_file_about, menu);
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Cleared before super.onDestroy() so the shared ESeriesSettings singleton no longer
        // carries a note left while this screen was open.
        ESeriesSettings.getInstance().setNote("");  // clear note
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        int itemId = item.getItemId();
        // Each handled item returns true to mark the event consumed; other ids fall through to the
        // superclass.
        if (itemId == R.id.menu_filemanager)
        {
            SettingsLauncher.openFileManager(context, this);
            return true;
        }
        else if (itemId == R.id.menu_about)
        {
            SettingsLauncher.showAbout(context);
            return true;
        }
        else if (itemId == R.id.menu_setting)
        {
            SettingsLauncher.openSettings(context);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }
}
