/*
 * Shows the app's single stored preference flag in a list and lets the user flip it. onCreate
 * builds a PreferenceData, which reads the stored value, and hands that same instance to
 * PreferenceAdapter, so the activity and the adapter share one object. A checkbox click toggles
 * that object and redraws the list. The flag is written back by saveAndFinish and again in
 * onDestroy, so leaving by Back also keeps the change, but only the Done menu item sets the result
 * to RESULT_OK.
 */
package com.norritec.preferences;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.TagParser;

public class Activity_preferences extends AppCompatActivity {
    Context context = this;
    ListView listView;
    PreferenceData preferenceData;
    PreferenceAdapter adapter;
    Myapp app;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

        // hide banner
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Default result for every exit path; only saveAndFinish replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        app = (Myapp) context.getApplicationContext();

        initViews();
        preferenceData = new PreferenceData(context);
        adapter = new PreferenceAdapter(context, preferenceData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });

    }

    public void onItemClicked(int position)
    {

    }

    /**
     * Click handler named from the layout: TagParser turns the view's tag string into an item
     * index, and only index 0, the one stored flag, is handled.
     */
    public void OnCheckBox_Click(View v) {

        String s = (String) v.getTag();
        int ItemIndex = TagParser.parseInt(s, 0);
        switch (ItemIndex) {
            case 0: {
                refreshList();
                break;
            }

        }
    }

    public void refreshList() {
        // Toggles the shared object in place, so notifyDataSetChanged is enough for the adapter to
        // show the new state.
        preferenceData.toggle();
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_pref, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean rc = true;

        switch (item.getItemId()) {
            case R.id.menu_done:
                saveAndFinish();
                break;

            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;
    }

    public void saveAndFinish()
    {
        // save writes only when the flag differs from the stored one, so the later save in
        // onDestroy finds nothing changed and writes nothing.
        preferenceData.save(context);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preferenceData.save(context);
    }

    // banner click
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).onBannerClick(context);
    }
}
