/*
 * Shows one of several reference lists as a sortable list screen and opens whichever entry the
 * user taps. The caller's extras pick the title and which list DetailData.loadList returns, and
 * DetailAdapter draws the rows from that list. A row tap goes to openDetail, which either opens a
 * link or starts Activity_webview_web with the entry's HTML. A tap on a row's web icon comes back
 * from the adapter through onWebClick and opens that entry's web URL. Each refresh (on resume or
 * on a sort change) reloads the list, updates the menu icon, sorts by the current mode and hands
 * the result back to the adapter.
 */
package com.norritec.act_detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview_web;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog.SelectionListener;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_detail extends AppCompatActivity {
    ListView listView;
    final String APP_NAME = "EECAL";
    Context context = this;
    Menu optionsMenu;
    public final int SORT_UNSORTED = 0;
    public final int SORT_ASCENDING = 1;
    public final int SORT_DESCENDING = 2;
    /**
     * Holds the default 0, so each new instance starts unsorted; only the sort menu item changes
     * it, and it takes effect on the next refresh().
     */
    int sortMode;  // 0 : unsorted , 1: +++ , 2:-----


    /**
     * Raw list of DetailData that loadData replaces and sortAndShow passes to the adapter; click
     * handlers index into it, so it must be the same list the adapter is showing.
     */
    List dataList = new ArrayList<>();
    String title = "";
    /**
     * Chooses the list that DetailData.loadList returns; stays 0 when the intent has no extras.
     */
    int index = 0;

    DetailAdapter adapter = null;

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    public void loadData() {
        dataList = DetailData.loadList(context, index);
    }


    public void openUrl(String url) {
        CommonUtils.openUrl(context, url);
    }

    /**
     * The position comes from the adapter's web-icon tag; out-of-range positions and entries
     * without a web URL are ignored.
     */
    public void onWebClick(int position) {
        if ((position < 0) || (position >= dataList.size())) {
            return;
        }
        DetailData data = (DetailData) dataList.get(position);
        if (data.hasWebUrl()) {
            openUrl(data.webUrl);
        }
    }

    public void openDetail(DetailData data) {
        if (!data.hasHtml()) {
            return;
        }

        // Any html that contains "http" anywhere is opened as a link through CommonUtils rather
        // than shown in the web view.
        if (data.html.contains("http")) {
            openUrl(data.html);
            return;
        }

        Bundle bundle = new Bundle();
        // The same html is sent as both the light and the dark page, together with the entry's
        // name and web URL.
        bundle.putString("html", data.html);
        bundle.putString("html_dark", data.html);
        bundle.putString("Title", data.name);
        bundle.putInt("html_src", 0);
        bundle.putString("web", data.webUrl);

        Intent intent = new Intent(context, Activity_webview_web.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // lock small screens to portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without extras, the title stays "" and index stays 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            title = b.getString("DETAIL_TITLE");
            index = b.getInt("DETAIL_IDX");
        }
        setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initListView();
        // The list is loaded before the adapter is built; onResume then calls refresh, which loads
        // it again and applies the sort mode.
        dataList = DetailData.loadList(context, index);
        adapter = new DetailAdapter(this, dataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dataList directly, which matches the rows because sortAndShow always
                // hands this same list to the adapter.
                openDetail((DetailData) dataList.get(i));
            }
        });

        adapter.setOnSectionClickListener(new SelectionListener() {
            @Override
            public void onSelected(int position) {
                onWebClick(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_detail, menu);
        // The menu is kept so updateSortIcon can change the icon later, and the icon is set here
        // because onResume's refresh may run before the menu exists.
        optionsMenu = menu;

        updateSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {   //sort
            // For example, from descending: (2 + 1) % 3 = 0, back to unsorted.
            sortMode = (sortMode + 1) % 3; // 0,1,2,0,...
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Loading must come before sorting, because loadData replaces dataList and any earlier sort
     * would be lost.
     */
    public void refresh() {
        loadData();
        updateSortIcon();
        sortAndShow();
    }

    public void sortAndShow() {
        // Sorting is in place and by name only, so section-header rows move along with the others;
        // in unsorted mode the list keeps the order loadList gave.
        if (sortMode != SORT_UNSORTED) {
            if (sortMode == SORT_ASCENDING) {   //sort ascending
                Collections.sort(dataList, new DetailData.NameAscComparator());
            } else {    //sort descending
                Collections.sort(dataList, new DetailData.NameDescComparator());
            }
        }
        // setItems only swaps the reference, so notifyDataSetChanged is needed to redraw the rows.
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    public void updateSortIcon() {
        // The menu is absent until onCreateOptionsMenu runs, and that method calls this again.
        if (optionsMenu == null) return;
        if (sortMode == SORT_UNSORTED) {
            // getItem(0) relies on the sort item being the first item in menu_act_detail.
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_unsorted));
        } else if (sortMode == SORT_ASCENDING) {   //sort ascending
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_assending));
        } else if (sortMode == SORT_DESCENDING){    //sort descending
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_descending));
        }
    }
}
