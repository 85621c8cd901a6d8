/*
 * Lists four notation pages, each an asset HTML file with an icon and title, and opens the tapped
 * one in Activity_html. onCreate builds the toolbar, binds the ListView, fills notationList and
 * gives that same list to a SemiNotationAdapter, so a clicked position indexes the list directly
 * in openNotationPage. The extras carry the title, the asset path and a dark-theme path derived
 * from it.
 */
package com.norritec.group_resource.act_semiconductor_notation;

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

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

/**
 * Activity semi notation
 */
public class Activity_semi_notation extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    ListView listView;
    public static int TYPE_BIPOLAR = 0;
    public static int TYPE_FET = 1;
    public static int TYPE_DIODE = 2;
    public static int TYPE_GALVARIX = 3;

    /**
     * Raw list of NotationItem objects, shared by reference with the adapter; its insertion order
     * is the display order.
     */
    ArrayList notationList = new ArrayList();   // image,title
    SemiNotationAdapter adapter;

    /**
     * Must run before the adapter is attached, or listView is still null.
     */
    public void bindListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void populateNotationList() {
        // Clearing first means repeated calls rebuild the four entries instead of appending
        // duplicates.
        notationList.clear();
        notationList.add(new NotationItem(TYPE_BIPOLAR, R.drawable.icon_bipolar_sym, false, getString(R.string.bipolar_notation), "resource/semi_notation/bipolar_symbols.html"));
        notationList.add(new NotationItem(TYPE_FET, R.drawable.icon_fet_sym, false, getString(R.string.fet_notation), "resource/semi_notation/fet_symbols.html"));
        notationList.add(new NotationItem(TYPE_DIODE, R.drawable.icon_diode_sym, false, getString(R.string.diode_notation), "resource/semi_notation/diodes_symbols.html"));
        notationList.add(new NotationItem(TYPE_GALVARIX, R.drawable.icon_galvarix_sym, false, getString(R.string.galvarix_notation), "resource/semi_notation/Galvarix_symbols.html"));
    }

    public void openNotationPage(int i) {
        NotationItem item = (NotationItem) notationList.get(i);

        // Every item built in populateNotationList leaves activityClass null, so this branch runs
        // for all of them; an item with a class set would open nothing here.
        if (item.activityClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.htmlPath);
            String s = CommonUtils.stripExtension(item.htmlPath);
            CommonUtils.getParentPath(item.htmlPath);
            String sExt = CommonUtils.getExtension(item.htmlPath);
            s = s + "_dark." + sExt;
            bundle.putString("ASSET_HTML_DARK", s);

            Intent myIntent = new Intent(context, Activity_html.class);
            myIntent.putExtras(bundle);
            startActivity(myIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semiconductor_notation);

        // Portrait is forced only when AndroidVersion.getVersion reports below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.semiconductor_notation));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.semiconductor_notation);

        // Setup edge-to-edge display
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        bindListView();
        populateNotationList();
        adapter = new SemiNotationAdapter(context, notationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openNotationPage(i);
            }
        });
    }
}
