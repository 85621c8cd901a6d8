package com.norritec.ee.obvivo.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.norritec.adapter.TabPagerAdapter;
import com.norritec.menu.MenuActions;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.storage.StorageLocator;

/**
 * Hosts four calculator tabs in a ViewPager. The tab titles below are set by index, so they must
 * follow the addFragment order.
 */
public class Activity_rc_freq_tab extends AppCompatActivity {
    TabPagerAdapter pagerAdapter;
    Context context = this;

    @Override
    protected void onDestroy() {
        // Resets the shared StorageLocator path when this screen goes away, so the next screen
        // does not inherit the path set here.
        StorageLocator.getInstance().setPath("");
        // dataList is static and outlives this activity. It is cleared here so that reopening the
        // screen starts with an empty list.
        Fragment_rc_component.dataList.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obvivo_freq_tab);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults to cancelled. Only the back-key path in dispatchKeyEvent reports RESULT_OK.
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
        tabLayout.setupWithViewPager(viewPager);
        // Index 0..3 matches the fragments added above. getTabAt returns null if there are fewer
        // tabs, and this line would then throw.
        tabLayout.getTabAt(0).setText("LPF");
        tabLayout.getTabAt(1).setText("HPF");
        tabLayout.getTabAt(2).setText("Cutoff frequency");
        tabLayout.getTabAt(3).setText("Component values");

        // The banner stays visible unless ads are disabled. The layout must contain ll_banner.
        if (((Myapp) getApplication()).isAdEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is caught on key-down and consumed, so super never sees it. The caller always gets
        // RESULT_OK when the user leaves by back.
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
            case R.id.menu_setting:
                /* Setting page */
                MenuActions.openSetting(context);
                break;
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context);
                break;
            case R.id.menu_about:
                MenuActions.showAbout(context);
                break;
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                break;
            case R.id.menu_share:
                MenuActions.shareApp(context);
                break;
            case R.id.menu_moreapp:
                MenuActions.moreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void onBanner_click(View view) {
        ((Myapp) getApplication()).openBannerLink(context);
    }
}
