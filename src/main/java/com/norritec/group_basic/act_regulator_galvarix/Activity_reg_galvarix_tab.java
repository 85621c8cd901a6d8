/*
 * Shows the series voltage regulator as a three-tab pager and sends a CSV file picked in the file
 * manager activity to the fragment in the component-value tab. onCreate fills the tab adapter with
 * new fragments on a fresh start. After recreation it instead reuses the instances that
 * onSaveInstanceState stored under the keys "fragment0" to "fragment2", so the tab positions keep
 * the same order. openFileBrowser starts the picker with REQUEST_OPEN_FILE, and onActivityResult
 * passes any non-empty returned name on to loadFileIntoComponentTab. The settings menu appears
 * only when DeviceUtils.isUnlocked reports true for the application.
 */
package com.norritec.group_basic.act_regulator_galvarix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.alvevex.SeriesRegCalcFragment;
import app.alvevex.SeriesRegCircuitFragment;
import app.alvevex.SeriesRegCompFragment;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;
import launcher.SettingsLauncher;
import app.calc.DeviceUtils;
import app.util.DarkModeHelper;
import pager.TabPagerAdapter;

/**
 * @brief Regulator_galvarix Activity
 */
public class Activity_reg_galvarix_tab extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;

    final int REQUEST_CODE_FIRST = 1000;
    /**
     * Request code given to startActivityForResult in openFileBrowser; onActivityResult matches it
     * to recognise the picker's answer.
     */
    final int REQUEST_OPEN_FILE = 1001;
    final int REQUEST_CODE_THIRD = 1002;
    final int REQUEST_PREFERENCE = 1003;


    /**
     * Tab positions must match the order in which onCreate adds the fragments, because both the
     * tab titles and loadFileIntoComponentTab look fragments up by these numbers.
     */
    final int TAB_CIRCUIT = 0;
    final int TAB_COMPONENT_VALUE = 1;
    final int TAB_VOLTAGE_REG = 2;



    TabLayout tabLayout;
    /**
     * Holds the three tab fragments; it is rebuilt in each onCreate, and onSaveInstanceState walks
     * it to store the fragments.
     */
    TabPagerAdapter fragmentAdapter;

    public Activity_reg_galvarix_tab() {
    }


    /**
     * Hands a chosen file name to the component-value fragment through its shareResult;
     * onActivityResult calls this only once a non-empty name has come back.
     */
    public void loadFileIntoComponentTab(String filename) {
        // The cast holds only while the fragment at TAB_COMPONENT_VALUE is a SeriesRegCompFragment.
        SeriesRegCompFragment frg = (SeriesRegCompFragment) fragmentAdapter.getItem(TAB_COMPONENT_VALUE);
        if (frg != null) {
            frg.shareResult(filename);
        }
    }

    /**
     * @brief Opens the file browser to pick a csv file
     */
    public void openFileBrowser() {
        // Picker options travel as intent extras in a Bundle, and the answer comes back to
        // onActivityResult under REQUEST_OPEN_FILE.
        Intent frm_intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();         //parameters collection

        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");//file filter
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));//default path
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);                        //Application  ICON
        bundle.putString("APP_NAME", getString(R.string.app_name));                     //APP NAME
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");                   //EXTERNAL STORAGE root folder
        frm_intent.putExtras(bundle);
        startActivityForResult(frm_intent, REQUEST_OPEN_FILE);
    }

    /**
     * @param requestCode 1001 => open file done.
     * Handle Fragment result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // The superclass gets the result first; this activity acts only on REQUEST_OPEN_FILE and
        // ignores every other request code.
        super.onActivityResult(requestCode, resultCode, result);

        switch (requestCode) {
            case REQUEST_OPEN_FILE:
                // A cancelled pick, or one with no data, returns without touching the tabs.
                if (result == null) return;
                if (resultCode != RESULT_OK) return;
                String filename = result.getStringExtra("FILENAME");
                // A missing FILENAME extra is turned into an empty name, and an empty name is
                // skipped, so only a real name reaches the fragment.
                if (filename == null) filename = "";
                if (filename.length() != 0) {
                    loadFileIntoComponentTab(filename);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_tab);
        app = (Myapp) getApplication();
        // On a platform version below 7.0 the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The result is set to RESULT_OK up front, so the caller receives it however this activity
        // is closed.
        setResult(RESULT_OK);
        setTitle(getString(R.string.Galvarix_series_voltage_regulator));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Galvarix_series_voltage_regulator);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        ViewPager viewPager = findViewById(R.id.pager);
        // A fresh start creates the three fragments in tab order; a recreated activity takes the
        // restore branch below.
        if (savedInstanceState == null) {
            fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
            fragmentAdapter.addFragment(new SeriesRegCircuitFragment());
            fragmentAdapter.addFragment(new SeriesRegCompFragment());
            fragmentAdapter.addFragment(new SeriesRegCalcFragment());

            viewPager.setAdapter(fragmentAdapter);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(TAB_VOLTAGE_REG).setText(getString(R.string.VOLTAGE_REG));

            // The tab strip background follows the dark or light mode reported by DarkModeHelper.
            if (DarkModeHelper.isDarkMode(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            }
        } else {
            // After recreation the fragment manager has already restored the fragments. The saved
            // instances are fetched by key and reused, instead of putting new, unattached
            // instances into the adapter.
            Logger.log(logTag, "onSaveInstanceState: restore ");
            fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());

            Fragment[] frags = new Fragment[3];
            for (int i = 0; i < frags.length; i++) {
                frags[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                Logger.log(logTag, "restore instance bundle: fragment" + i + " " + frags[i]);
                if (frags[i] != null) {
                    fragmentAdapter.addFragment(frags[i]);
                } else {
                    // A position with no saved entry gets a new fragment of the type for that
                    // position, so index i still ends up at tab i.
                    if (i == 0) fragmentAdapter.addFragment(new SeriesRegCircuitFragment());
                    if (i == 1) fragmentAdapter.addFragment(new SeriesRegCompFragment());
                    if (i == 2) fragmentAdapter.addFragment(new SeriesRegCalcFragment());
                }
            }
            viewPager.setAdapter(fragmentAdapter);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(TAB_VOLTAGE_REG).setText(getString(R.string.VOLTAGE_REG));

            if (DarkModeHelper.isDarkMode(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false when the app is not unlocked keeps the options menu, and with it the
        // settings entry, from showing.
        if (DeviceUtils.isUnlocked(app)) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_setting) {
            SettingsLauncher.launch(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(logTag, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");

        // putFragment accepts only fragments attached to the fragment manager, so unattached ones
        // are skipped; onCreate then creates a fresh instance for their position.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            Fragment f = fragmentAdapter.getItem(i);
            if (f.isAdded()) {
                getSupportFragmentManager().putFragment(outState, "fragment" + i, f);
                Logger.log(logTag, "onSaveInstanceState: fragment" + i + " -> added ");
            } else {
                Logger.log(logTag, "onSaveInstanceState: fragment" + i + " -> not added ");
            }
        }
    }
}
