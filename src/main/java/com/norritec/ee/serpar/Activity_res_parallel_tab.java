/*
 * Hosts a portrait-only, three-tab screen for a parallel circuit. A ViewPager backed by
 * TabPagerAdapter shows the circuit, Z1//Z2 and component-value fragments, and a TabLayout mirrors
 * the pager. The activity result defaults to RESULT_CANCELED and becomes RESULT_OK only when Back
 * is pressed. On destroy it resets shared state: the components fragment's static value list and
 * the storage locator path. Menu items and the banner delegate to MenuActions and the Myapp
 * application object.
 */
package com.norritec.ee.serpar;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.norritec.adapter.TabPagerAdapter;
import com.norritec.menu.MenuActions;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.util.StorageLocator;

public class Activity_res_parallel_tab extends AppCompatActivity {
    /**
     * Kept as a field so the menu and banner handlers can pass the activity as a Context.
     */
    Context context = this;
    TabPagerAdapter pagerAdapter;
    final String tag = "ParallelTab";

    @Override
    public void onDestroy() {
        Log.v(tag, "onDestroy( )");
        // valueList is static on the fragment class, so it outlives this activity; without
        // clearing, the next instance of this screen would still hold the old values.
        ParallelComponentsFragment.valueList.clear();
        // StorageLocator is a process-wide singleton, so the path set during this screen is
        // overwritten before the activity goes away.
        StorageLocator.getInstance().setPath("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_parallel_tab);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Default result; dispatchKeyEvent replaces it with RESULT_OK on Back, so every other way
        // of finishing reports cancellation to the caller.
        setResult(RESULT_CANCELED);

        ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        // The order of addFragment calls fixes page indexes 0 to 2, which the tab labels below
        // rely on.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ParallelCircuitFragment());       // 0
        pagerAdapter.addFragment(new ParallelImpedanceFragment());        // 1
        pagerAdapter.addFragment(new ParallelComponentsFragment());    // 2
        viewPager.setAdapter(pagerAdapter);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so tabs exist only after this call;
        // the texts set next overwrite the default titles, and each getTabAt index must match the
        // addFragment order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Circuit");
        tabLayout.getTabAt(1).setText("Z1//Z2");
        tabLayout.getTabAt(2).setText("Component values");

        //Hide banner ?
        Myapp myapp = (Myapp) getApplication();
        // When the application disables the banner, its container is set GONE so it takes no
        // layout space.
        if (myapp.isBannerEnabled() == false) {
            LinearLayout llBanner = (LinearLayout) findViewById(R.id.ll_banner);
            llBanner.setVisibility(View.GONE);
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at ACTION_DOWN; returning true consumes that event so the default back
        // handling does not also run.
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
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handled ids delegate to MenuActions with this activity as context and return true; any
        // other id is passed to the superclass.
        switch (id) {
            case R.id.menu_setting:
                MenuActions.openSettings(context);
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
                MenuActions.showMoreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * The public (View) signature is the form Android needs for an onClick handler named in a
     * layout; the click is handed to the application object.
     */
    public void onBanner_click(View view) {
        Myapp myapp = (Myapp) getApplication();
        myapp.openBanner(context);
    }
}
