/*
 * Lists the parts of one IC category and opens the part the user taps. onCreate reads title and
 * type from the intent extras and titles the screen with title. It loads the list for type through
 * ProductEntry.getProductsByCategory and shows it with an IcPartAdapter. A tap goes to openItem,
 * which opens the entry's url if it has one and otherwise starts its linked activity.
 */
package com.norritec.group_resource.act_ic.ic_common;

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

import java.util.ArrayList;
import java.util.List;

import app.parts.IcPartAdapter;
import app.parts.ProductEntry;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_ic_common extends MyLangCompat {
    Context context = this;     /* context of this activity */
    ListView listView;          /* listview of links */
    List items = new ArrayList<ProductEntry>();
    IcPartAdapter adapter = null;      /* adapter for listview */
    /**
     * Defaults used when the intent has no extras: an empty title and type 0.
     */
    String title = "";
    int type = 0;


    /**
     * assign the listview for later processing.
     */
    public void initViews() {
        listView = findViewById(R.id.lv);
    }


    public void showMessage(String strMsg) {
        CommonUtils.openUrl(context, strMsg);
    }

    /**
     * get linked activity and start it
     */
    public void openItem(int position) {
        ProductEntry item = (ProductEntry) items.get(position);

        // A non-empty url wins over linkedClass; url must be non-null for length() to work.
        if (item.url.length() != 0) {
            showMessage(item.url);
            return;
        }
        // No extras are passed on, so the linked activity starts with nothing from this list.
        Intent intent = new Intent(context, item.linkedClass);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_common);

        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        /* get title and type from intent */
        Bundle bundle = getIntent().getExtras();
        // Without extras the defaults stand; with extras that lack a key, getString yields null
        // and getInt yields 0.
        if (bundle != null) {
            title = bundle.getString("title");
            type = bundle.getInt("type");
        }

        setTitle(title);

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        // Edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* fill up items */
        items = ProductEntry.getProductsByCategory(context, type);


        // items now refers to the list returned for type, replacing the empty list from the field
        // initializer, and both the adapter and openItem use it.
        adapter = new IcPartAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });

    }

}
