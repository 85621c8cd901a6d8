/*
 * Hosts a three-tab screen: a ViewPager whose adapter holds the circuit, component value and
 * regulator calculator fragments in the order the TAB_ constants assume. It owns one
 * PreferenceLM317Data, which is built in onCreate, swapped for the copy the preference screen
 * returns, and saved in onDestroy. The file manager and the preference screen are started for a
 * result, and onActivityResult forwards the chosen file name or the new preferences to the
 * component value fragment. Attached fragments are stored in the saved state under "fragment0" to
 * "fragment2" and reattached on restore.
 */
package com.norritec.group_basic.act_regulator_volt_3pin;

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

import app.calc.DeviceUtils;
import app.adapter.linear.CircuitFragment;
import app.adapter.linear.CompCalcFragment;
import app.adapter.linear.LinearCalcFragment;
import pager.TabPagerAdapter;
import launcher.SettingsLauncher;
import app.util.DarkModeHelper;
import app.util.AndroidVersion;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_linear_tab extends MyLangCompat {
    final String TAG = "EECAL";
    Context context = this;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    final int REQ_FIRST = 1000;
    final int REQ_FILE_MANAGER = 1001;
    final int REQ_SPARE = 1002;
    final int REQ_PREFERENCE = 1003;
    Myapp app;
    TabLayout tabLayout;
    TabPagerAdapter pagerAdapter;

    /**
     * Adapter positions; they hold only because onCreate adds the fragments in this order, and the
     * getItem casts rely on it.
     */
    final int TAB_CIRCUIT = 0;
    final int TAB_COMPONENT_VALUE = 1;
    final int TAB_VOLTAGE_REG = 2;

    /**
     * Null until the end of onCreate, and replaced as a whole by the object the preference screen
     * returns.
     */
    public PreferenceLM317Data preferenceData;


    /**
     * The cast assumes position TAB_COMPONENT_VALUE holds a CompCalcFragment.
     */
    public void passFileNameToFragment(String str) {
        CompCalcFragment frag;
        frag = (CompCalcFragment) pagerAdapter.getItem(TAB_COMPONENT_VALUE);
        if (frag != null) {
            frag.shareResults(str);
        }
    }

    /**
     * Opens the file manager on csv files, starting in the share directory; the chosen name comes
     * back through onActivityResult under REQ_FILE_MANAGER.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");
        b.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");

        intent.putExtras(b);
        startActivityForResult(intent, REQ_FILE_MANAGER);
    }

    public void openPreferences() {
        Bundle bundle = new Bundle();
        // The preference screen gets the in-memory preferenceData.
        bundle.putParcelable("m_preferenceData", preferenceData);

        // The preference screen edits a parcelled copy, so nothing here changes until
        // onActivityResult takes the returned copy.
        Intent intent = new Intent(context, Activity_pref_lm317.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREFERENCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle b;
        switch (requestCode) {
            case REQ_FILE_MANAGER: //File manager
                if ((data == null) || (resultCode != RESULT_OK)) {
                    break;
                }
                //get filename and path from filemanager
                String filename = data.getStringExtra("FILENAME");
                // Turning null into an empty string lets one length check reject both a missing
                // name and an empty one.
                if (filename == null) filename = "";
                if (filename.length() == 0) break;

                passFileNameToFragment(filename);
                break;

            case REQ_PREFERENCE: //preference
                if ((data == null) || (resultCode != RESULT_OK)) {
                    break;
                }
                b = data.getExtras();
                if (b == null) break;

                // The returned copy replaces the whole object, so onDestroy later saves the edited
                // values.
                preferenceData = b.getParcelable("m_preferenceData");
                Logger.log(TAG, "onActivityResult: idx=" + preferenceData.toleranceIndex);

                CompCalcFragment frag;
                frag = (CompCalcFragment) pagerAdapter.getItem(TAB_COMPONENT_VALUE);
                if (frag != null) {
                    // Lets the fragment react to the changed tolerance choice.
                    frag.onDataChanged();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_tab);
        app = (Myapp) this.getApplication();

        // Devices for which getVersion reports a value below 7.0 are locked to portrait.
        if (!(AndroidVersion.getVersion(Activity_linear_tab.this) >= 7.0))
        {
            this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	//set to portrait mode
        }

        // RESULT_OK is set up front, so the caller receives it however this screen closes.
        this.setResult(RESULT_OK);
        this.setTitle(getString(R.string.three_terminals_voltage_regulator));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.three_terminals_voltage_regulator);

        EdgeToEdgeHelper.setupEdgeToEdge(this);


        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // A fresh start builds all three fragments; a restart instead reuses the fragments the
        // FragmentManager restored from the bundle.
        if (savedInstanceState == null) {
            pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
            pagerAdapter.addFragment(new CircuitFragment());
            pagerAdapter.addFragment(new CompCalcFragment());
            pagerAdapter.addFragment(new LinearCalcFragment());
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
            tabs.setupWithViewPager(viewPager);
            tabs.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabs.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabs.getTabAt(TAB_VOLTAGE_REG).setText(getString(R.string.VOLTAGE_REG));
            if (!DarkModeHelper.isDarkMode(this)) {
                tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        } else {
            Logger.log(TAG, "onSaveInstanceState: restore ");
            pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
            Fragment[] fragment = new Fragment[3];
            // The keys must match the ones onSaveInstanceState writes. A fragment that was not
            // attached at save time is absent from the bundle and is rebuilt new, so the adapter
            // still gets three fragments in tab order.
            for (int i = TAB_CIRCUIT; i < 3; i++) {
                fragment[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                Logger.log(TAG, "restore instance bundle: fragment" + i + " " + fragment[i]);

                if (fragment[i] != null) {
                    pagerAdapter.addFragment(fragment[i]);
                } else { // initially no fragments
                    if (i == TAB_CIRCUIT) {
                        pagerAdapter.addFragment(new CircuitFragment());
                    }
                    if (i == TAB_COMPONENT_VALUE) {
                        pagerAdapter.addFragment(new CompCalcFragment());
                    }
                    if (i == TAB_VOLTAGE_REG) {
                        pagerAdapter.addFragment(new LinearCalcFragment());
                    }
                }
            }
            viewPager.setAdapter(pagerAdapter);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(TAB_CIRCUIT).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(TAB_COMPONENT_VALUE).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(TAB_VOLTAGE_REG).setText(getString(R.string.VOLTAGE_REG));
            if (!DarkModeHelper.isDarkMode(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        }

        // Loaded from stored preferences on every create, including after a restore.
        preferenceData = new PreferenceLM317Data(context);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings menu appears only when DeviceUtils.isUnlocked(app) is true; returning false
        // shows no options menu.
        if (DeviceUtils.isUnlocked(app)) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the in-memory preferences, including a copy taken from the preference screen.
        preferenceData.saveToPreferences(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != R.id.menu_setting) {
            return super.onOptionsItemSelected(item);
        }
        else{
            SettingsLauncher.launch(context);
            return  true;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.log(TAG, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");

        //==============================first try to save instance if fragment has being added==============================
        for (int i = TAB_CIRCUIT; i < pagerAdapter.getCount(); i++) {
            Fragment frag = pagerAdapter.getItem(i);
            {
                if (frag.isAdded()) {
                    getSupportFragmentManager().putFragment(savedInstanceState, "fragment" + i, frag);
                    Logger.log(TAG, "onSaveInstanceState: fragment" + i + " -> added ");
                } else {
                    Logger.log(TAG, "onSaveInstanceState: fragment" + i + " -> not added ");
                }
            }
        }
    }
}
