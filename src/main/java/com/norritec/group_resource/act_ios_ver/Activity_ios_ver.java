/*
 * Shows the entries from IosVersionRepository.loadVersions in a ListView, in reverse of the loaded
 * order, and lets the sort menu item flip that order. The adapter and reverseItems share one list,
 * so reversing it in place and notifying the adapter redraws the rows.
 */
package com.norritec.group_resource.act_ios_ver;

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

import java.util.ArrayList;
import java.util.Collections;

import ios.IosVersionAdapter;
import ios.IosVersionRepository;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_ios_ver extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    ListView listView;
    ArrayList items = new ArrayList();
    IosVersionAdapter adapter;


    public void initViews() {
        listView = findViewById(R.id.lv);

    }

    /**
     * Reverses, in place, the list the adapter holds, so each call flips the order.
     * notifyDataSetChanged is required, or the rows keep their old content.
     */
    public void reverseItems() {
        Collections.reverse(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ios_ver);
        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.ios_ver));

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.ios_ver);

        // Edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        items = IosVersionRepository.loadVersions();
        // Reversed once before display, so the first row is the last entry loaded.
        Collections.reverse(items);
        adapter = new IosVersionAdapter(context, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The sort item toggles the order; every other item goes to the superclass.
        if (id == R.id.menu_sort) {
            reverseItems();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
