/*
 * Shows a fixed list of C language topics, each with an icon, and opens the chosen topic's HTML
 * page in Activity_webview. In onCreate, loadItems fills the items list once before the adapter is
 * built, and the adapter receives that same list. Because of that, a clicked list position is a
 * direct index into items, which openItem relies on.
 */
package com.norritec.resource.lang_c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_langc_main extends AppCompatActivity {
    Context context = this;
    LangCAdapter adapter;
    ListView listView;
    /**
     * Filled only by loadItems; the adapter is given this same list rather than a copy.
     */
    ArrayList<LangCEntry> items = new ArrayList<>();

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

        // hide banner
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_c_main);

        initViews();
        setTitle("C Language");

        // Must run before the adapter is created so the list shows every entry from the start.
        loadItems();
        adapter = new LangCAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }


    /**
     * Each entry holds a display title, the HTML file path handed on to the web view, and an icon
     * resource; the order of these calls is the order shown on screen.
     */
    public void loadItems() {
        items.add(new LangCEntry("8051", "lang_c/langc_basic_8051.html", R.drawable.icon_c_8051));
        items.add(new LangCEntry("avr", "lang_c/langc_basic_avr.html", R.drawable.icon_c_avr));
        items.add(new LangCEntry("Basic", "lang_c/langc_basic.html", R.drawable.icon_c_basic));
        items.add(new LangCEntry("Data type", "lang_c/langc_Data type.html", R.drawable.icon_c_datatype));
        items.add(new LangCEntry("Operation", "lang_c/langc_Operation.html", R.drawable.icon_c_operation));
        items.add(new LangCEntry("Statement", "lang_c/langc_Statement.html", R.drawable.icon_c_statement));
        items.add(new LangCEntry("Array", "lang_c/langc_Array.html", R.drawable.icon_c_array));
        items.add(new LangCEntry("Pointer", "lang_c/langc_Pointer.html", R.drawable.icon_c_pointer));
        items.add(new LangCEntry("Function", "lang_c/langc_Function.html", R.drawable.icon_c_function));
        items.add(new LangCEntry("Preprocessor directive", "lang_c/langc_directive.html", R.drawable.icon_c_directive));
    }

    public void openItem(int index) {
        // index is the clicked list position, valid because items and the adapter share one list.
        LangCEntry entry = items.get(index);

        Bundle bundle = new Bundle();
        // Activity_webview receives the page through the "html" key and its title through the
        // "Title" key.
        bundle.putString("html", entry.htmlFile);
        bundle.putString("Title", entry.title);
        startActivity(new Intent(context, Activity_webview.class).putExtras(bundle));
    }

    // Banner click
    public void onBanner_click(View view) {
        ((Myapp) getApplication()).onBannerClick(context);
    }
}
