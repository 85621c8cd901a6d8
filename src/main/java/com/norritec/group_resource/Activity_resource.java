package com.norritec.group_resource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_detail.Activity_detail;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

import app.resource.ResourceAdapter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

/**
 * The Resource menu: the rows of {@link ResourceItem#buildList}, sorted by title and filtered by
 * the search box. A row opens its Activity, its asset page in {@link Activity_html}, or its URL.
 * The extra "sel_pos" holds an entry number; the list scrolls to that row.
 */
public class Activity_resource extends MyLangCompat {
    Context context = this;
    Myapp app;
    ListView listView;
    ResourceAdapter adapter;
    ArrayList<ResourceItem> items;
    boolean sortAscending = true;
    Menu optionsMenu;

    public void onBanner_click(View v) {
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        setTitle(getString(R.string.RESOURCE));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.RESOURCE);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        items = ResourceItem.buildList(context, app);
        Bundle bd = getIntent().getExtras();
        // The entry is looked up in buildList's order, before the sort moves its rows; a sel_pos that
        // names no entry (-1) selects nothing.
        int selPos = bd != null ? bd.getInt("sel_pos", -1) : -1;
        ResourceItem selected = items.get(ResourceItem.indexOfEntry(selPos, items));
        sortItems();
        ResourceItem.filterByTitle(items, "");

        listView = findViewById(R.id.listView1);
        adapter = new ResourceAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem((ResourceItem) adapter.getItem(position));
            }
        });

        if (selected.entryNumber == selPos) {
            listView.setSelection(items.indexOf(selected));
        }

        if (!app.isBannerEnabled()) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    void sortItems() {
        if (sortAscending) {
            Collections.sort(items, new ResourceItem.AscendingTitleComparator());
        } else {
            Collections.sort(items, new ResourceItem.DescendingTitleComparator());
        }
    }

    /** Shows only the rows whose title holds the query. */
    public void filter(String query) {
        ResourceItem.filterByTitle(items, query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a row: its Activity (with the variant as "detailIdx" when it has one), else its page:
     * a URL in the browser, an asset page in Activity_html.
     */
    public void openItem(ResourceItem item) {
        if (item == null) {
            return;
        }
        if (item.activityClass != null) {
            Intent intent = new Intent(context, item.activityClass);
            if (item.activityClass == Activity_detail.class) {
                intent.putExtra("DETAIL_TITLE", item.title).putExtra("DETAIL_IDX", 0);
            }
            if (item.variant != -1) {
                intent.putExtra("detailIdx", item.variant);
                ((Myapp) getApplication()).setResGroup(new ResourceGroup(item.title));
            }
            startActivity(intent);
        } else if (item.path.startsWith("http://") || item.path.startsWith("https://")) {
            CommonUtils.openUrl(context, item.path);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.path);
            startActivity(new Intent(context, Activity_html.class).putExtras(bundle));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_resource, menu);
        optionsMenu = menu;
        updateSortIcon();

        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        MenuItem search = menu.add(R.string.search);
        search.setIcon(R.drawable.icon_search);
        search.setActionView(searchView);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            sortAscending = !sortAscending;
            sortItems();
            adapter.notifyDataSetChanged();
            updateSortIcon();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void updateSortIcon() {
        optionsMenu.getItem(0).setIcon(sortAscending ? R.drawable.icon_assending : R.drawable.icon_descending);
    }
}
