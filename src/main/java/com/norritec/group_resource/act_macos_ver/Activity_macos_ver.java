/*
 * Shows a list of macOS versions in a ListView under a toolbar, with one menu action that flips
 * the order. onCreate loads the entries from MacOsVersion.getVersions, reverses them once so they
 * appear opposite to the order that method returns, and hands that list to MacOsVersionAdapter.
 * Later reversals act on the same versions field and only ask the adapter to redraw.
 */
package com.norritec.group_resource.act_macos_ver;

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

import app.adapter.macos.MacOsVersion;
import app.adapter.macos.MacOsVersionAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_macos_ver extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";

    ArrayList<MacOsVersion> versions = new ArrayList<>();
    MacOsVersionAdapter adapter;
    ListView listView;

    public Activity_macos_ver() {

    }

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Reverses the list in place rather than sorting it, so each call flips between the two
     * orders. It needs adapter, so it cannot run before onCreate has built it.
     */
    public void toggleSortOrder() {
        Collections.reverse(versions);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macos_ver);
        // The screen is locked to portrait only when AndroidVersion.getVersion reports a value
        // below 7.0; otherwise rotation is left as it is.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
        setTitle(getString(R.string.macos_ver));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.macos_ver);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        versions = MacOsVersion.getVersions();
        // Reversing before the adapter is built means the first drawing already shows the reversed
        // order.
        Collections.reverse(versions);
        adapter = new MacOsVersionAdapter(context, versions);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the sort item is handled here; any other item falls through to the base class.
        if (id == R.id.menu_sort) {
            toggleSortOrder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
