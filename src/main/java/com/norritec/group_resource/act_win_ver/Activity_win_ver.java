/*
 * Shows a list of Windows releases built by WinVerItem.createVersionList, with the entry added
 * last at the top, and opens a web view screen for entries that carry a requirement page. onCreate
 * fills the versions field and hands that same list object to WinVerAdapter. Because of this,
 * sortVersions, run from the menu_sort option, can reverse the list in place and have the ListView
 * reorder after notifyDataSetChanged. Item taps go through openVersionDetail, which reads from
 * versions by the tapped position, so it relies on the adapter and the field holding the same
 * list.
 */
package com.norritec.group_resource.act_win_ver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_win_ver extends MyLangCompat implements View.OnClickListener {
    ListView listView;

    Context context = this;
    final String appName = "EECAL";
    ArrayList<WinVerItem> versions = new ArrayList<>();
    WinVerAdapter adapter;

    public Activity_win_ver() {
    }

    public void initListView() {
        listView = (ListView) this.findViewById(R.id.lv);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Opens Activity_webview with the entry's requirement string passed under both the html and
     * html_dark keys and its name as Title. Entries whose requirement is empty, such as Windows 95
     * through Vista, return without starting anything.
     */
    public void openVersionDetail(int position) {
        WinVerItem item = versions.get(position);

        String requirement = item.requirement;
        if (requirement.length() == 0)
            return;
        Bundle bundle =new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", requirement);
        bundle.putString("html_dark", requirement);
        bundle.putString("Title", item.name);

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reverses the shared list in place, so each call toggles the order. After onCreate the entry
     * added last is at index 0; one menu tap puts Windows 95 first, and a second tap restores the
     * original order.
     */
    public void sortVersions()
    {
        Collections.reverse(versions);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_ver);
        boolean isAndroid7OrHigher = AndroidVersion.getVersion(this) >= 7.0;
        if (!isAndroid7OrHigher) {
            // Lock to portrait below the threshold
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.initListView();
        this.setTitle(getString(R.string.windows_ver));
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.windows_ver);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Replaces the initial empty list before the adapter is built. The adapter must receive
        // this same instance for sortVersions and openVersionDetail to stay aligned with the rows
        // on screen.
        versions = WinVerItem.createVersionList();
        // createVersionList adds entries in insertion order, so reversing puts the last entry
        // added on top.
        Collections.reverse(versions);

        adapter = new WinVerAdapter(context, versions);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openVersionDetail(position);
            }
        });
    }

    //callback（當有menu在使用時，此方法將被呼叫）
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            sortVersions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
