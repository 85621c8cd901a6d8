/*
 * Lists Python topics with icons and opens the chosen topic's HTML page in Activity_webview, using
 * the C language screen's layout. loadItems builds LangItem objects from three parallel arrays,
 * and the adapter shows them in that order, so a row position indexes items directly in openItem.
 * onCreate assigns app before calling initViews, because setupBanner, reached through initViews,
 * reads app. In the opposite order it would dereference a null field.
 */
package com.norritec.group_resource.lang_python;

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

public class Activity_lang_py_main extends MyLangCompat {
    Context context = this;
    /**
     * Application object cached by onCreate; null until then.
     */
    Myapp app;
    LangOctaveAdapter adapter;
    ArrayList items = new ArrayList();
    ListView listView;

    /**
     * Load item into Arraylist
     */
    public void loadItems() {
        // The three arrays are parallel: entry i of each describes the same topic, so all three
        // must keep the same length and order.
        String[] strList = {"Basic", "Data type", "Statement", "Operation", "List & dictionary",
                "Function", "Class", "Dunder or underscore methods", "List comprehension",
                "String template", "f-string"};
        int[] iconList = {
                R.drawable.icon_py_main,
                R.drawable.icon_py_datatype,
                R.drawable.icon_py_statement,
                R.drawable.icon_py_operation,
                R.drawable.icon_py_list_dict,
                R.drawable.icon_py_fuction,
                R.drawable.icon_py_class,
                R.drawable.icon_py_underscore,
                R.drawable.icon_py_list_comprehension,
                R.drawable.icon_py_template,
                R.drawable.icon_py_f_string,
        };
        String[] htmList = {
                "lang_py/python_basic.html",
                "lang_py/python_datatype.html",
                "lang_py/python_statement.html",
                "lang_py/python_operation.html",
                "lang_py/python_list_dict.html",
                "lang_py/python_function.html",
                "lang_py/python_class.html",
                "lang_py/python_underscore.html",
                "lang_py/python_list_comprehension.html",
                "lang_py/python_string_template.html",
                "lang_py/python_f_string.html",
        };

        // The loop bound comes only from strList. With i = 4 it builds "List & dictionary" with
        // lang_py/python_list_dict.html and icon_py_list_dict. A shorter htmList or iconList
        // throws ArrayIndexOutOfBoundsException; a longer one leaves its extra entries unused.
        for (int i = 0; i < strList.length; i++) {
            LangItem item = new LangItem(strList[i], htmList[i], iconList[i]);
            items.add(item);
        }
    }

    /**
     * Initialize all view object
     */
    public void initViews() {
        // Needs setContentView to have run and app to be assigned, since setupBanner uses both.
        listView = findViewById(R.id.lv);
        setupBanner();
    }

    /**
     * Open item
     *
     * @param index item index
     */
    public void openItem(int index) {
        // Row 10 yields "f-string" and lang_py/python_f_string.html; they are sent under the same
        // case-sensitive keys the C screen uses, "html" and "Title".
        LangItem item = (LangItem) items.get(index);

        Bundle bundle = new Bundle();
        bundle.putString("html", item.htmlPath);
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Hide banner when it is not enabled
     */
    public void setupBanner() {
        // The banner container is removed with GONE only when the app reports banners disabled.
        if (!app.isBannerEnabled()) {
            LinearLayout layout = findViewById(R.id.ll_banner);

            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the C screen, so the ids lv, toolbar and ll_banner used here
        // come from activity_lang_c_main.
        setContentView(R.layout.activity_lang_c_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /* Init all variables*/
        app = (Myapp) getApplication();
        initViews();
        setTitle("Python Language");

        /* set title bar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Python Language");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* set listview adapter */
        loadItems();
        // loadItems has just filled items, so the adapter starts with all eleven topics.
        adapter = new LangOctaveAdapter(context, items);
        listView.setAdapter(adapter);
        // The clicked position i maps straight to items, the same order the arrays define.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
