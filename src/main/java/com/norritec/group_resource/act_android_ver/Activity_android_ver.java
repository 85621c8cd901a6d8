/*
 * Shows a list of Android versions from AndroidVersion.createList() in a ListView. The list is
 * reversed before it is handed to the adapter, so the first screen shows it in the opposite of
 * creation order. The toolbar's sort item reverses that same list object in place and then tells
 * the adapter to redraw, so each tap flips the order. Nothing replaces the list object after the
 * adapter is built.
 */
package com.norritec.group_resource.act_android_ver;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import androidversion.AndroidVersion;
import androidversion.AndroidVersionAdapter;
import app.util.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_android_ver extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag="EECAL";
    ListView listView;
    ArrayList items = new ArrayList<>();
    AndroidVersionAdapter adapter ;


    public void initListView()
    {
        listView = (ListView)findViewById(R.id.lv);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_ver);

        // Lock small screens to portrait
        if (!(app.util.AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        initListView();
        setTitle(getString(R.string.android_ver));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.android_ver);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The reversal comes before the adapter is built, so the first draw is already in reversed
        // order and needs no notify call.
        items = AndroidVersion.createList();
        Collections.reverse(items);
        adapter = new AndroidVersionAdapter(context, items);
        listView.setAdapter(adapter);
    }

    /**
     * Reverses the list object the adapter was built with and then notifies it, so two calls
     * restore the original order. It must not run before onCreate, because adapter is still null
     * then.
     */
    public void reverseItems() {
        Collections.reverse(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the sort item is handled here, and any other id falls through to the superclass.
        if (id == R.id.menu_sort) {
            reverseItems();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }
}
