/*
 * Shows a two-tab channel capacity screen. A TabPagerAdapter holds a noiseless-channel fragment
 * and a noisy-channel fragment, and it feeds a ViewPager that a TabLayout is bound to. The tab bar
 * colour follows the dark-mode state.
 */
package com.norritec.group_digital_tool.act_channel_cap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import channel.NoiselessChannelFragment;
import channel.NoisyChannelFragment;
import pager.TabPagerAdapter;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_channel_cap_tab extends MyLangCompat {
    Context context = this;
    ViewPager viewPager;
    TabPagerAdapter adapter;

    public void initViews() {
        viewPager = findViewById(R.id.pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_cap_tab);
        // The screen is locked to portrait only when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.channel_capacity));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.channel_capacity);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // viewPager stays null until initViews runs, so this call must come before setAdapter.
        initViews();
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page positions, 0 for noiseless and 1 for noisy,
        // which the tab labels below rely on.
        adapter.addFragment(new NoiselessChannelFragment());
        adapter.addFragment(new NoisyChannelFragment());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The text is set after setupWithViewPager because that call creates the tabs from the
        // adapter. getTabAt(0) and getTabAt(1) need both fragments to be present.
        tabLayout.getTabAt(0).setText(getString(R.string.noiesless_channel));
        tabLayout.getTabAt(1).setText(getString(R.string.noisy_channel));
        if (!DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }
}
