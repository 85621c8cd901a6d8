/*
 * Lists the Markov model screens for three, four and five states and opens the one the user taps.
 * onCreate builds the entry list and binds it to a ListView through ModelListAdapter. The item
 * click passes the position to openModel, which hands the app settings back to the application
 * before starting that entry's activity.
 */
package com.norritec.group_math_tool.markov_model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import markov.ModelEntry;
import markov.ModelListAdapter;

public class Activity_markov_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag="EECAL";

    ListView listView;
    ArrayList<ModelEntry> items;
    ModelListAdapter adapter;

    /**
     * Needs setContentView to have run first, since the list is looked up in the inflated layout.
     */
    public void initViews()
    {
        listView=findViewById(R.id.lv);
    }


    /**
     * Entry order fixes the list positions: 0 opens the 3x3 model, 1 the 4x4 and 2 the 5x5.
     */
    public void buildItems()
    {
        items=new ArrayList<>();
        ModelEntry item=new ModelEntry(0,R.drawable.icon_markov_model,getString(R.string.markov_model_3_states), Activity_markov_model3x3.class);
        items.add(item.build());
        item=new ModelEntry(0,R.drawable.icon_markov_model,getString(R.string.markov_model_4_states), Activity_markov_model4x4.class);
        items.add(item.build());
        item=new ModelEntry(0,R.drawable.icon_markov_model,getString(R.string.markov_model_5_states), Activity_markov_model5x5.class);
        items.add(item.build());
    }


    /**
     * position indexes items directly, so the adapter must show the entries in list order;
     * appSettings is handed back to the application before the next activity starts.
     */
    public void openModel(int position)
    {
        ModelEntry item=items.get(position);
        Bundle bundle =new Bundle();
        app.setCallback(appSettings);
        Intent nextActivity = new Intent(context, item.activityClass);
        nextActivity.putExtras(bundle);
        startActivity(nextActivity);
    }



    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_main);
        // Devices for which AndroidVersion.getVersion reports below 7.0 are locked to portrait.
        boolean is_large_screen = (AndroidVersion.getVersion(this) >= 7.0);
        if (!is_large_screen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.markov_model));
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); // use the toolbar as action bar
        toolbar.setTitle(R.string.markov_model);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // app must be set before appSettings is read from it, and items must be built before the
        // adapter is created from them.
        initViews();
        app = (Myapp) getApplication();

        getIntent().getExtras();
        appSettings =app.getCallback();
        buildItems();

        adapter=new ModelListAdapter(context,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openModel(position);
            }
        });
    }

    ToolItem appSettings;
    Myapp app;
}
