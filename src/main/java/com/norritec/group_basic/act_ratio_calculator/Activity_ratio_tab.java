/*
 * Hosts two calculator fragments in a ViewPager with a TabLayout and returns an activity result to
 * its caller. The result starts as RESULT_CANCELED and becomes RESULT_OK when the user leaves.
 * This happens either through the back-press dispatcher callback or through a Back key-down event
 * caught in dispatchKeyEvent, and both paths set the result and then finish. The options menu
 * opens the about, file-manager or settings screens through SettingsLauncher. On destroy, the note
 * held by the shared ESeriesSettings instance is cleared.
 */
package com.norritec.group_basic.act_ratio_calculator;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import ratio.ComponentValueFragment;
import app.ratio.RatioCalFragment;
import launcher.SettingsLauncher;
import pager.TabPagerAdapter;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.AndroidVersion;
import app.util.ESeriesSettings;

/**
 * Tabbed container activity hosting:
 *   Tab 0 — {@link RatioCalFragment}
 *   Tab 1 — {@link ComponentValueFragment}
 *
 * When the user presses Back, the result is set to RESULT_OK before finishing.
 */
public class Activity_ratio_tab extends MyLangCompat {

    Context      context     = this;
    final String logTag      = "EECAL";

    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio_tab);

        // Portrait is forced only when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Default result until the user leaves with Back
        setResult(RESULT_CANCELED);

        setTitle(getString(R.string.ratio_R1_R2));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.ratio_R1_R2);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // ── Back → RESULT_OK and finish ──────────────────────────────────────
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // Registered with this activity as owner and enabled from the start, so back
            // navigation through the dispatcher always ends in finishWithResult.
            @Override public void handleOnBackPressed() { finishWithResult(); }
        });

        // ── Set up tabs ───────────────────────────────────────────────────────
        ViewPager pager = findViewById(R.id.pager);
        // Fragments are added before the adapter is attached, so the pager sees both pages when
        // setAdapter runs.
        pagerAdapter    = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new RatioCalFragment());
        pagerAdapter.addFragment(new ComponentValueFragment());
        pager.setAdapter(pagerAdapter);

        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter. Setting the text afterwards
        // overrides whatever titles that produced, and getTabAt(0) and getTabAt(1) exist only
        // because two fragments were added.
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setText(getString(R.string.ratio));
        tabs.getTabAt(1).setText(getString(R.string.component_value));

        // ── Dark mode background ──────────────────────────────────────────────
        if (!DarkModeHelper.isDarkMode(this))
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        else
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
    }

    /**
     * Handle a keyboard-back key event (e.g. hardware Back button on some devices).
     * Ensures RESULT_OK is set before finishing.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull android.view.KeyEvent event) {
        // Only the key-down half of Back is handled. Returning true consumes the event, so the
        // default key handling does not run for it, while all other keys pass to the superclass.
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN
                && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Set RESULT_OK and finish this activity.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    // ── Options menu ──────────────────────────────────────────────────────────

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_setting_file_about, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The note is cleared before the superclass teardown, so a later screen does not see a
        // note left over from this one.
        ESeriesSettings.getInstance().setNote("");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true after launching its screen, and unknown IDs go to the
        // superclass.
        if      (id == R.id.menu_about)       { SettingsLauncher.openAbout(context); }
        else if (id == R.id.menu_filemanager)  { SettingsLauncher.openFileManager(context, this); }
        else if (id == R.id.menu_setting)      { SettingsLauncher.openSettings(context); }
        else return super.onOptionsItemSelected(item);
        return true;
    }
}
