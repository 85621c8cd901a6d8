package com.norritec.ee.obvivo.time;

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
 * Two-tab host, the time-domain counterpart of the frequency screen. It has no static fragment
 * data to clear on destroy.
 */
public class Activity_rc_time_tab extends AppCompatActivity {
    TabPagerAdapter pagerAdapter;
    Context context = this;

    @Override
    public void onDestroy() {
        // Resets the shared StorageLocator path when leaving, so it does not leak into the next
        // screen.
        StorageLocator.getInstance().setPath("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses another screen's layout. That layout must supply pager, tabs and ll_banner.
        setContentView(R.layout.activity_res_parallel_tab);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Cancelled unless the user leaves by back, which sets RESULT_OK.
        setResult(RESULT_CANCELED);

        // Initializing the ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new Fragment_rc_circuit());
        pagerAdapter.addFragment(new Fragment_rc_time_constant());
        viewPager.setAdapter(pagerAdapter);

        // Initializing the TabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set by position and must follow the addFragment order: circuit first, then
        // time constant.
        tabLayout.getTabAt(0).setText("Circuit");
        tabLayout.getTabAt(1).setText("Time constant");

        if (((Myapp) getApplication()).isAdEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down of back is handled. It returns true, so the default back handling is
        // skipped and the result stays OK.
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
