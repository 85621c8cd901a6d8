/*
 * Shows a fixed list of Linux distributions in a ListView, each row with a name and a desktop
 * description, and opens a distribution's web page when its row is tapped. onCreate builds the
 * list from LinuxDistro.createDistros, reverses it, and hands that same ArrayList to
 * LinuxDistroAdapter. Later sorts therefore work in place through the shared reference and only
 * need notifyDataSetChanged. The sort menu item flips between ascending and descending name order,
 * and row positions map straight to indexes in distros.
 */
package com.norritec.group_resource.act_linux;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_linux_distro extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    ListView listView;
    LinuxDistroAdapter adapter;
    /**
     * Shared by reference with the adapter once onCreate creates it, so it must be reordered in
     * place; assigning a new list afterwards would leave the adapter showing the old one.
     */
    ArrayList distros = new ArrayList();
    boolean sortReversed = false;

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * i is the adapter position, which equals the index in distros because the adapter reads the
     * same list.
     */
    public void openDistroUrl(int i) {
        LinuxDistro distro = (LinuxDistro) distros.get(i);
        CommonUtils.openUrl(context, distro.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linux_distro);
        // Screens on devices below 7.0, as reported by AndroidVersion, are locked to portrait.
        if (AndroidVersion.getVersion(this) < 7.0) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.linux_distro));

        /* Set AppBar */
        Toolbar appbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        appbar.setTitle(R.string.linux_distro);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        distros = LinuxDistro.createDistros();
        // Reversal puts the entries in the opposite of their creation order, so Deepin comes first
        // and MX Linux last; no name sort is applied yet.
        Collections.reverse(distros);
        adapter = new LinuxDistroAdapter(context, distros);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openDistroUrl(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    public void toggleSortOrder() {
        // The flag flips before sorting, so the first tap sets it true and sorts A to Z ignoring
        // case, the next sorts Z to A, and so on alternately.
        sortReversed = !sortReversed;
        if (sortReversed) {
            Collections.sort(distros, new LinuxDistro.NameComparator());
        } else {
            Collections.sort(distros, new LinuxDistro.ReverseNameComparator());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            toggleSortOrder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }
}
