/*
 * Lists three Karnaugh map pages and opens the tapped one in Activity_webview. onCreate fetches
 * the Myapp object, sets up the toolbar, fills items with KmapData entries and builds a
 * KmapAdapter over them. A tap sends the entry's title and HTML path to the web view screen.
 */
package com.norritec.group_resource.act_kmap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_kmap_main extends MyLangCompat {
    Context context = this;     /* context of this activity */
    final String tag = "EECAL";

    ListView listView;
    ArrayList items = new ArrayList();      /* array list containing KmapData */
    KmapAdapter adapter;    /* listview adapter */
    /**
     * Application object handed to KmapAdapter, which uses it to decide whether to hide the
     * preview marker.
     */
    Myapp app;


    /**
     * assign the listview for later processing.
     */
    public void initViews() {
        listView = findViewById(R.id.lv);
    }


    /**
     * fill all items into the arraylist
     */
    public void loadItems() {
        // All three entries have preview false, so KmapAdapter keeps their preview marker hidden
        // whatever the unlock state.
        items.add(new KmapData("K-map (2 variables)", "kmap/kmap2.htm", false));
        items.add(new KmapData("K-map (3 variables)", "kmap/kmap3.htm", false));
        items.add(new KmapData("K-map (4 variables)", "kmap/kmap4.htm", false));
    }


    /**
     * Open the html page of the current item in the webview activity
     *
     * @param pos : position of item in list
     */
    public void openItem(int pos) {
        // pos comes from the ListView and indexes items directly, since the adapter shows the same
        // list in the same order.
        KmapData item = (KmapData) items.get(pos);
        Bundle bundle = new Bundle();

        // html_src is sent as 0 alongside the path and title; the title key here is capitalised as
        // Title.
        bundle.putInt("html_src", 0);
        bundle.putString("html", item.htmlPath);
        bundle.putString("Title", item.title);

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);

        /* start activity */
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kmap_main);

        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must be set before the adapter is created, since KmapAdapter keeps this reference.
        app = (Myapp) getApplication();
        setTitle("Karnaugh map");

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Karnaugh map");

        // Edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // initViews and loadItems run before the adapter is attached. loadItems appends, so
        // calling it again would duplicate the three rows.
        initViews();
        loadItems();
        adapter = new KmapAdapter(app, context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });

    }

}
