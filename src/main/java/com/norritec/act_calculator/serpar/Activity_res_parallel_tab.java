/*
 * Builds a three-page tab screen for components in parallel. onCreate fills a SectionsPagerAdapter
 * with a circuit page, a "Z1//Z2" page and a value page, binds it to a ViewPager and labels the
 * TabLayout tabs. The result starts as 0 (RESULT_CANCELED), and pressing back switches it to -1
 * (RESULT_OK) before finishing. When the activity is really finishing, onDestroy empties the
 * static component list on ParallelValueFragment and blanks the shared AppSettings string, so that
 * state lasts through a recreation but not an exit.
 */
package com.norritec.act_calculator.serpar;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.common.adapter.SectionsPagerAdapter;
import app.common.menu.MenuActions;
import app.common.util.AppSettings;
import app.common.util.SdkVersion;
import app.common.util.ThemeUtil;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_res_parallel_tab extends AppCompatActivity {
    SectionsPagerAdapter mSectionPagerAdapter;
    Context context=this;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press (ACTION_DOWN) of the back key is intercepted. Returning true consumes it,
        // so the default back handling is skipped and the result set here is the one the caller
        // gets.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // -1 equals Activity.RESULT_OK and replaces the 0 set in onCreate.
                    setResult(-1);
                    finish();

                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onBanner_click(View view)
    {
        ((Myapp)getApplication()).onBannerClick(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_parallel_tab);


        // The screen is locked to portrait only when SdkVersion reports below 7; otherwise
        // orientation is left free.
        if (!(SdkVersion.getVersion( this)>=7) )
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 0 equals RESULT_CANCELED, which the caller receives if the activity ends any way other
        // than the back key.
        setResult(0);
        setTitle(getString(R.string.component_in_parallel));

        //------ Create adapter for sections
        ViewPager mViewPager = findViewById(R.id.pager);
        mSectionPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Pages appear in the order added, so tab 0 is the circuit, tab 1 the parallel combination
        // and tab 2 the component value.
        mSectionPagerAdapter.addFragment(new ParallelCircuitFragment());
        mSectionPagerAdapter.addFragment(new ParallelTabFragment());
        mSectionPagerAdapter.addFragment(new ParallelValueFragment()) ;
        mViewPager.setAdapter(mSectionPagerAdapter);
        TabLayout tabLayout=findViewById( R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Labels must be set after setupWithViewPager, which rebuilds the tabs from the adapter.
        // getTabAt(0..2) relies on the three pages added above.
        tabLayout.getTabAt(0).setText(getString(R.string.circuit));
        tabLayout.getTabAt(1).setText("Z1//Z2");
        tabLayout.getTabAt(2).setText(getString(R.string.component_value));

        if( !ThemeUtil.isDarkTheme( this))
        {
            tabLayout.setBackgroundColor( getResources().getColor(R.color.btn_color_light));

        }
        else
        {
            tabLayout.setBackgroundColor( getResources().getColor(R.color.btn_color_dark));
        }

        // The banner container is set to GONE, taking no space, when the application reports no
        // visible banner.
        if (!((Myapp)getApplication()).isBannerVisible()  )
        {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onDestroy()
    {
        Log.v("ParallelTab", "onDestroy( )");
        // isFinishing is false when the activity is destroyed only to be recreated, as on a
        // configuration change. The static list and the setting are therefore reset only on a real
        // exit.
        if (isFinishing())
        {
            ParallelValueFragment.componentList.clear();
            AppSettings.getInstance().setStringValue("");
        }
        super.onDestroy();
    }

    // ----------MENU---------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item runs its MenuActions call and reports the event handled; any other
        // id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                break;
            case R.id.menu_share:
                MenuActions.shareApp(context);
                break;
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context);
                break;
            case R.id.menu_moreapp:
                MenuActions.showMoreApps(context);
                break;
            case R.id.menu_about:
                MenuActions.showAbout(context);
                break;
            case R.id.menu_setting:
                MenuActions.openSettings(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
