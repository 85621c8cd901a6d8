/*
 * Preferences screen for language, color theme and a vector-graphics switch, backed by a
 * PreferenceData that loads from and saves to shared preferences. Row taps go by position to
 * onOptionSelected, and the checkbox whose tag is "2" toggles the vector flag. The result starts
 * as RESULT_CANCELED and becomes RESULT_OK only through the done menu item; preferences are also
 * saved in onDestroy. A language change restarts this activity with its own intent, while a theme
 * change is applied in place and the list is redrawn.
 */
package com.norritec.act_preferences;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.dialog.ResultListener;
import app.util.CommonUtils;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import prefs.PreferenceAdapter;
import prefs.PreferenceHelper;
import prefs.ThemeDialog;

public class Activity_preferences extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;
    ListView listView;
    PreferenceData prefData;
    PreferenceAdapter adapter;

    /**
     * The view's tag holds the action number as text; the fallback 0 matches no case, so an
     * unparsable tag is ignored.
     */
    public void OnCheckBox_Click(View v) {
        String tag = (String)v.getTag();
        int iAction = CommonUtils.parseIntOr(tag, 0);

        switch (iAction) {
            case 2:  //vector
                toggleVector();
                break ;
        }
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        //banner handling
        Myapp app = (Myapp) getApplication();
        // When banners are disabled, the banner container is removed from the layout entirely.
        if(!app.isBannerEnabled()) {
            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
            bannerLayout.setVisibility(View.GONE);
        }
    }

    public void saveAndExit() {
        prefData.save(context);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Stores the index, applies the matching locale to the resources and saves it. It then
     * relaunches this same intent with FLAG_ACTIVITY_FORWARD_RESULT, so the relaunched copy's
     * result goes to the original caller, and finishes the current copy.
     */
    public void changeLanguage(int idx) {
        prefData.localeIdx = idx;
        prefData.applyLocale(context ,app);
        prefData.save(context);
        this.getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        this.startActivity(this.getIntent());
        this.finish();
    }

    public void changeTheme(int idx) {
        Logger.log(logTag, "change_theme: idx=" + idx);
        // The new index is saved before the theme is applied. notifyDataSetChanged then refreshes
        // the theme name that the list shows.
        prefData.darkThemeIdx =idx;
        prefData.save(context);
        PreferenceHelper.applyTheme(idx);

        adapter.notifyDataSetChanged();
    }

    public void onOptionSelected(int index) {
        switch (index) {
            case 0: /* language */
                showLanguageDialog();
                break;
            case 1: /* color theme */
                showThemeDialog();
                break;
            // The vector row does nothing when the row itself is tapped; its flag changes only
            // through OnCheckBox_Click.
            case 2: /* vector */
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Default result, so leaving by back reports a cancel to the caller.
        setResult(RESULT_CANCELED);
        // The field is set here because changeLanguage reads it; initViews fetches its own local
        // copy.
        app = (Myapp) getApplication();
        initViews();
        setTitle(R.string.preference);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.preference);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Loads the stored values; the adapter reads titles, values and check state from this
        // object.
        prefData = new PreferenceData(context);
        adapter = new PreferenceAdapter(context, prefData) ;
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onOptionSelected(i);
            }
        });
    }

    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_pref, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves again on destroy, so changes persist even when the screen is left without the done
        // item.
        prefData.save(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                saveAndExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void toggleVector() {
        prefData.toggleUseVector();
        adapter.notifyDataSetChanged();
    }

    public void showThemeDialog() {
        // The theme dialog is offered only on API 29 and above; older devices get a message
        // instead.
        if (Build.VERSION.SDK_INT >= 29) {
            final ThemeDialog dialog = new ThemeDialog();
            dialog.setup(context, this, getString(R.string.theme), prefData.darkThemeIdx);
            dialog.show();
            dialog.setOnResultListener(new ResultListener() {
                @Override
                public void onResult(String tag, int iResult) {
                    // The chosen index is applied only when the dialog reports okResult; any other
                    // result leaves the theme unchanged.
                    if (iResult == ThemeDialog.okResult) {
                        int idx = dialog.getSelectedIndex();
                        changeTheme(idx);
                    }
                }
            });
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.THEME_REQUIREMENT));
        }
    }

    public void showLanguageDialog() {
        final LanguageDialog dialog = new LanguageDialog();
        dialog.show(context, this, getString(R.string.language), prefData.localeIdx);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int iResult) {
                // The selected index is read only on okResult and passed to changeLanguage, which
                // restarts this screen.
                if (iResult == LanguageDialog.okResult) {
                    int index = dialog.selectedIndex;
                    changeLanguage(index);
                }
            }
        });
    }
}
