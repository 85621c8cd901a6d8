/*
 * Shows an adjustable shunt regulator as a three-tab pager and keeps a PreferenceTL431Data holding
 * the chosen voltage tolerance. onCreate builds the tab adapter from new fragments on a fresh
 * start, or from the instances saved under "fragment0" to "fragment2" after recreation.
 * openFileBrowser and openPreferenceScreen start child activities with distinct request codes.
 * onActivityResult either passes a picked CSV name to the component-value fragment or replaces
 * preferenceData with the object the preference screen returns. onDestroy writes that preference
 * back to SharedPreferences, and only if it changed.
 */
package com.norritec.group_basic.act_regulator_shunt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.tl431.Tl431CalFragment;
import app.tl431.Tl431CircuitFragment;
import app.tl431.Tl431CompFragment;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.DarkModeHelper;
import pager.TabPagerAdapter;

/**
 * @brief TL431 Shunt Regulator Activity
 */
public class Activity_431_tab extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;

    final int REQUEST_CODE_FIRST = 1000;
    /**
     * REQUEST_OPEN_FILE and REQUEST_PREFERENCE tell the two child results apart in
     * onActivityResult.
     */
    final int REQUEST_OPEN_FILE = 1001;
    final int REQUEST_CODE_THIRD = 1002;
    final int REQUEST_PREFERENCE = 1003;


    final int TAB_CIRCUIT = 0;
    final int TAB_COMPONENT_VALUE = 1;
    /**
     * Tab positions must match the order in which onCreate adds the fragments; the tab titles and
     * loadFileIntoComponentTab use them.
     */
    final int TAB_SHUNT_REG = 2;

    /**
     * Current tolerance preference: created at the end of onCreate, replaced by the preference
     * screen's result, and saved in onDestroy.
     */
    public PreferenceTL431Data preferenceData;

    TabLayout tabLayout;
    TabPagerAdapter fragmentAdapter;

    public Activity_431_tab() {
    }


    /**
     * Passes the chosen file name to the component-value fragment through its saveResults. The
     * cast needs the fragment at TAB_COMPONENT_VALUE to be a Tl431CompFragment.
     */
    public void loadFileIntoComponentTab(String filename) {
        Tl431CompFragment frg = (Tl431CompFragment) fragmentAdapter.getItem(TAB_COMPONENT_VALUE);
        if (frg != null) {
            frg.saveResults(filename);
        }
    }

    /**
     * @brief Opens the file browser to pick a csv file
     */
    public void openFileBrowser() {
        Intent frm_intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();         //parameters collection

        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");//file filter
        // The picker's default folder is the application's share path.
        bundle.putString("DEF_FILE_OR_PATH", app.getSharePath());// default path
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);                        //Application  ICON
        bundle.putString("APP_NAME", getString(R.string.app_name));                     //APP NAME
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");                   //EXTERNAL STORAGE root folder
        frm_intent.putExtras(bundle);
        startActivityForResult(frm_intent, REQUEST_OPEN_FILE);
    }


    /**
     * The preference screen receives a copy, so its edits reach this activity only through the
     * parcel returned to onActivityResult.
     */
    public void openPreferenceScreen()
    {
        Bundle b = new Bundle();
        // copy loads from preferences and then overwrites the index, so the child starts from the
        // current in-memory index even if that index has not been saved yet.
        b.putParcelable("m_preferenceData", preferenceData.copy(context));

        Intent intent = new Intent(context, Activity_pref_tl431.class);
        intent.putExtras(b);

        startActivityForResult(intent, REQUEST_PREFERENCE);
    }

    /**
     * @param requestCode 1001 => open file done, 1003 => preference done.
     * Handle Fragment result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Nothing changes unless the child finished with RESULT_OK and extras; the preference
        // screen sets RESULT_OK only when its done item is chosen.
        switch (requestCode) {
            case REQUEST_PREFERENCE:
                if (result == null) return;
                if (resultCode != RESULT_OK) return;
                if (result.getExtras() == null) return;
                // The returned object replaces the field but reaches SharedPreferences only in
                // onDestroy.
                preferenceData = result.getExtras().getParcelable("m_preferenceData");
                break;

            case REQUEST_OPEN_FILE:
                if (result == null) return;
                if (resultCode != RESULT_OK) return;
                String filename = result.getStringExtra("FILENAME");
                // A missing FILENAME extra becomes an empty name, and an empty name is ignored.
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
        setContentView(R.layout.activity_431_tab);
        app = (Myapp) getApplication();
        // On a platform version below 7.0 the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setResult(RESULT_OK);
        setTitle(getString(R.string.adj_shunt_reg));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.adj_shunt_reg);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        ViewPager viewPager = findViewById(R.id.pager);
        // A fresh start creates the three fragments in tab order; a recreated activity takes the
        // restore branch below.
        if (savedInstanceState == null) {
            fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
            fragmentAdapter.addFragment(new Tl431CircuitFragment());
            fragmentAdapter.addFragment(new Tl431CompFragment());
            fragmentAdapter.addFragment(new Tl431CalFragment());

            viewPager.setAdapter(fragmentAdapter);
            TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(TAB_SHUNT_REG).setText(getString(R.string.shunt_regulator));

            if (DarkModeHelper.isDarkMode(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            }
        } else {
            // After recreation the saved fragment instances are fetched by key and reused, so the
            // adapter holds the fragments the fragment manager has already restored.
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
                    // position, keeping index i at tab i.
                    if (i == 0) fragmentAdapter.addFragment(new Tl431CircuitFragment());
                    if (i == 1) fragmentAdapter.addFragment(new Tl431CompFragment());
                    if (i == 2) fragmentAdapter.addFragment(new Tl431CalFragment());
                }
            }
            viewPager.setAdapter(fragmentAdapter);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(TAB_SHUNT_REG).setText(getString(R.string.shunt_regulator));

            if (DarkModeHelper.isDarkMode(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            }
        }

        // The preference is loaded from the stored index on every onCreate, whether the start is
        // fresh or a recreation.
        preferenceData = new PreferenceTL431Data(context);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // saveToPrefs compares the index with the stored one and writes only a changed value.
        preferenceData.saveToPrefs(context);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(logTag, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");

        // putFragment accepts only fragments attached to the fragment manager, so unattached ones
        // are skipped and onCreate recreates them.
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
