/*
 * Shows a short, sectioned list of help topics and opens the one that is tapped. onCreate fills
 * items through loadItems and binds them to a SpiceAdapter. A tap calls openItem with the row
 * position. openItem then starts the item's own activity, opens its URL externally, or starts
 * Activity_html with the asset path and a derived dark-theme path in a Bundle.
 */
package com.norritec.group_resource.act_spice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_spice_main extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    ListView listView;
    List<SpiceItem> items = new ArrayList<>();
    SpiceAdapter adapter = null;

    /**
     * Appends to items without clearing it. Only the first topic gets a section name, so
     * SpiceAdapter draws the section header above that row alone.
     */
    public void loadItems() {
        int kind = 0;
        String title, url;
        boolean ex;
        SpiceItem item;

        kind = 0;
        title = getString(R.string.introduction);
        // ex is false for all three topics and none has a target activity, so openItem passes
        // these paths to Activity_html instead of opening them as URLs.
        url = "resource/spice/spice_intro.htm";
        ex = false;
        item = new SpiceItem(kind, R.drawable.icon_si_128, title, url, ex).withSection(getString(R.string.pspice));
        items.add(item);

        kind = 0;
        title = getString(R.string.basic);
        url = "resource/spice/spice_basic.htm";
        ex = false;
        items.add(new SpiceItem(kind, R.drawable.icon_si_128, title, url, ex));

        kind = 0;
        title = getString(R.string.analysis);
        url = "resource/spice/spice_analysis.htm";
        ex = false;
        items.add(new SpiceItem(kind, R.drawable.icon_si_128, title, url, ex));
    }

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void openUrl(String url) {
        CommonUtils.openUrl(context, url);
    }

    /**
     * The checks run in a fixed order. An item with a target activity wins even if it is marked
     * external. An external item is opened through CommonUtils.openUrl. Anything else is shown in
     * Activity_html.
     */
    public void openItem(int position) {
        SpiceItem item = items.get(position);

        if (item.hasActivity()) {
            Intent i = new Intent(context, item.targetActivity);
            startActivity(i);
            return;
        }

        if (item.external) {
            openUrl(item.url);
            return;
        }

        Bundle b = new Bundle();
        b.putString("TITLE", item.title);
        b.putString("ASSET_HTML", item.url);
        // The dark path is the base path with its extension stripped, followed by _dark, a dot and
        // the original extension. Both paths go into the Bundle under their own keys.
        String base_path = CommonUtils.stripExtension(item.url);
        CommonUtils.getFileName(item.url);
        String dark_path = base_path + "_dark." +
                CommonUtils.getExtension(item.url);
        b.putString("ASSET_HTML_DARK", dark_path);

        Intent i;
        i = new Intent(context, Activity_html.class);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spice_main);

        // force portrait on screens smaller than 7
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initListView();
        setTitle(getString(R.string.pspice));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.pspice);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        loadItems();

        adapter = new SpiceAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }

}
