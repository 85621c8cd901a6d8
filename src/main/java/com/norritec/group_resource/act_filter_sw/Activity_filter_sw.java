/*
 * Lists external filter-design web tools and hands the chosen tool's URL to CommonUtils.openUrl.
 * onCreate replaces the tools list with FilterTool.defaultTools, gives that list to
 * FilterToolAdapter, and wires row clicks to openTool, which indexes the same list. A caller may
 * pass an int extra, sel_pos, holding a tool's position value. findPosition turns that value into
 * a list index, and the list scrolls there.
 */
package com.norritec.group_resource.act_filter_sw;

import android.content.Context;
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

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

@SuppressWarnings("ALL")
public class Activity_filter_sw extends MyLangCompat {
    ListView listView;
    Context context = this;
    FilterToolAdapter adapter = null;

    List<FilterTool> tools = new ArrayList<>();

    public void findViews() {
        listView = findViewById(R.id.lv);
    }

    public void openUrl(String s) {
        CommonUtils.openUrl(context, s);
    }

    /**
     * Scans every tool and returns the index of the last one whose position field equals
     * real_position. With no match it returns 0, the first row.
     */
    public int findPosition(int real_position) {
        int pos = 0;

        for (int i = 0; i < tools.size(); i++) {
            if (real_position == tools.get(i).position) {
                pos = i;
            }
        }
        return pos;
    }

    public void openTool(int pos) {
        String url = tools.get(pos).url;
        openUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_sw);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //disable landscape mode below android 7.0
        }
        findViews();
        setTitle(getString(R.string.filter_sw));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.filter_sw);

        // Handle edge-to-edge display
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The list is assigned before the adapter is created, because the adapter keeps this list
        // reference.
        tools = FilterTool.defaultTools();

        adapter = new FilterToolAdapter(this, tools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                //open tool
                openTool(pos);
            }
        });

        // Scroll to the tool passed in the extras
        Bundle b = getIntent().getExtras();
        int sel_pos = -1;
        if (b != null) {
            // getInt returns 0 when the key is absent, so extras without sel_pos select the first
            // tool instead of skipping the scroll.
            sel_pos = b.getInt("sel_pos");
        }
        // Only a value other than -1 triggers the scroll; with no extras at all the list stays at
        // its default position.
        if (sel_pos != -1) {
            listView.setSelection(findPosition(sel_pos));
        }
    }
}
