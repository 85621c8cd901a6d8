/*
 * Shows the menu of complex linear-equation sizes and opens the solver for the chosen one.
 * onCreate sets up the toolbar and the list. It fills items from ComplexEqnMenuItem.buildItems and
 * gives that same list to the adapter, so a tapped row position indexes straight into items.
 * onItemClicked then puts the row's title and matrix dimension into the extras of an Intent for
 * the row's activity class.
 */
package com.norritec.group_math_tool.complex_eqn;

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

import app.tornelia.ComplexEqnMenuAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_complex_eqn_main extends MyLangCompat {
    Myapp app;
    Context context = this;
    final String logTag = "EECAL";
    ListView listView;
    ComplexEqnMenuAdapter adapter;
    ArrayList<ComplexEqnMenuItem> items = new ArrayList<>();
    final int maxItems = 1000;

    public void initViews() {
        listView = findViewById(R.id.lv);

    }

    /**
     * The bundle keys "strTitle" and "mat_dim" are the ones Activity_complex_eqn reads. For
     * example, tapping position 1 sends the complex_eqn3 string with mat_dim 3.
     */
    public void onItemClicked(int position) {
        Logger.debug(logTag, "ListItem_handler: pos=" + position);
        ComplexEqnMenuItem item = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", item.title);
        bundle.putInt("mat_dim", item.matDim);

        Intent i = new Intent(context, item.activityClass);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_eqn_main);

        // orientation
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Portrait is requested only when AndroidVersion.getVersion reports below 7.0;
            // otherwise no orientation is requested here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Get main app
        app = (Myapp) getApplication();
        String title = getString(R.string.complex_eqn);

        setTitle(title);
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.complex_eqn);

        // edge to edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // initViews has to run first so that listView is set before the adapter is attached.
        items = ComplexEqnMenuItem.buildItems(context);
        adapter = new ComplexEqnMenuAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemClicked(i);
            }
        });
    }
}
