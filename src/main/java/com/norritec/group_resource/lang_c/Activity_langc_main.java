/*
 * Lists C language topics with icons and opens the chosen topic's HTML page in Activity_webview.
 * onCreate calls initViews first, which finds listView and hides the banner when it is disabled.
 * loadItems then fills items, which LangOctaveAdapter renders in insertion order. Because of that
 * order, a tapped row's position indexes items directly in openItem.
 */
package com.norritec.group_resource.lang_c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.lang.adapter.LangOctaveAdapter;
import app.lang.adapter.LangItem;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_langc_main extends MyLangCompat {
    Context context = this;
    LangOctaveAdapter adapter;
    /**
     * Raw list of LangItem objects, shared by the adapter and openItem; readers cast each element
     * back to LangItem.
     */
    ArrayList items = new ArrayList();
    ListView listView;

    /**
     * Load item into Arraylist
     */
    public void loadItems() {
        LangItem item;

        // Each entry pairs a label, an HTML path and a drawable. The path is passed unchanged to
        // Activity_webview, so its exact spelling matters, including capitals and the space in
        // "langc_Data type.html".
        item = new LangItem("8051", "lang_c/langc_basic_8051.html", R.drawable.icon_c_8051);
        items.add(item);

        item = new LangItem("avr", "lang_c/langc_basic_avr.html", R.drawable.icon_c_avr);
        items.add(item);

        item = new LangItem("Basic", "lang_c/langc_basic.html", R.drawable.icon_c_basic);
        items.add(item);

        item = new LangItem("Data type", "lang_c/langc_Data type.html", R.drawable.icon_c_datatype);
        items.add(item);

        item = new LangItem("Operation", "lang_c/langc_Operation.html", R.drawable.icon_c_operation);
        items.add(item);

        item = new LangItem("Statement", "lang_c/langc_Statement.html", R.drawable.icon_c_statement);
        items.add(item);

        item = new LangItem("Array", "lang_c/langc_Array.html", R.drawable.icon_c_array);
        items.add(item);

        item = new LangItem("Pointer", "lang_c/langc_Pointer.html", R.drawable.icon_c_pointer);
        items.add(item);

        item = new LangItem("Function", "lang_c/langc_Function.html", R.drawable.icon_c_function);
        items.add(item);

        item = new LangItem("Preprocessor directive", "lang_c/langc_directive.html", R.drawable.icon_c_directive);
        items.add(item);
    }

    /**
     * Initialize all view object
     */
    public void initViews() {
        // Must run after setContentView; otherwise listView stays null and setAdapter in onCreate
        // fails.
        listView = findViewById(R.id.lv);

        // hide banner when it is not enabled
        Myapp app = (Myapp) getApplication();
        if (app.isBannerEnabled() == false) {
            LinearLayout layout = findViewById(R.id.ll_banner);

            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Open item
     *
     * @param index item index
     */
    public void openItem(int index) {
        // Row 3 yields the "Data type" item; its path and title go under the case-sensitive keys
        // "html" and "Title".
        LangItem item = (LangItem) items.get(index);

        Bundle bundle = new Bundle();
        bundle.putString("html", item.htmlPath);
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Show ads
     *
     * @param v clicked view
     */
    public void onBanner_click(View v) {
        // Public with a single View parameter, the signature an XML onClick handler needs; it
        // passes this activity as the context for showAds.
        Myapp app = (Myapp) getApplication();

        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_c_main);
        // Portrait is locked only when AndroidVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /* Init all variables*/
        initViews();
        // The same title is set on the activity and again on the toolbar after the toolbar becomes
        // the support action bar.
        setTitle("C Language");

        /* set title bar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("C Language");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* set listview adapter */
        loadItems();
        adapter = new LangOctaveAdapter(context, items);
        listView.setAdapter(adapter);
        // The listener's position argument i is passed to openItem as the index into items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
