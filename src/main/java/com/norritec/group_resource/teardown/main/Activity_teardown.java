/*
 * Shows a single list of teardown categories and opens the activity linked to the row the user
 * taps. onCreate sets up the layout, toolbar and edge-to-edge insets. It then calls loadItems to
 * fill the groups list before building the SectionAdapter over it, so the adapter is created with
 * the entries already present. A tap hands the row position to openItem, which maps it back
 * through the same groups list to a MenuItem2 and starts that item's target class.
 */
package com.norritec.group_resource.teardown.main;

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
import com.norritec.group_resource.teardown.Activity_teardown_apple;
import com.norritec.group_resource.teardown.Activity_teardown_microsoft;
import com.norritec.group_resource.teardown.Activity_teardown_misc;
import com.norritec.group_resource.teardown.Activity_teardown_nexus;
import com.norritec.group_resource.teardown.Activity_teardown_nokia;
import com.norritec.group_resource.teardown.Activity_teardown_samsung;
import com.norritec.group_resource.teardown.Activity_teardown_xiaomi;

import java.util.ArrayList;

import sections.ItemLocation;
import sections.MenuItem2;
import sections.Section;
import sections.SectionAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_teardown extends MyLangCompat {
    Context context = this;
    ListView teardownListView;
    /**
     * Holds Section objects. The adapter and openItem both read this same list, so whatever
     * buildGroups adds here is what taps resolve against.
     */
    ArrayList groups = new ArrayList();
    SectionAdapter adapter;

    public void initViews() {
        teardownListView = findViewById(R.id.listView1);
    }

    public void loadItems() {
        buildGroups();
    }

    /**
     * Builds one untitled section of seven entries, each pairing a display label with the activity
     * class to launch. The size check adds the section only if it has items, which the fixed list
     * here always satisfies. Each call appends one more section to groups.
     */
    public void buildGroups() {
        Section section = new Section("");
        ArrayList items = new ArrayList<>();
        items.add(new MenuItem2("Apple", Activity_teardown_apple.class).flag());
        items.add(new MenuItem2("Microsoft", Activity_teardown_microsoft.class));
        items.add(new MenuItem2("Misc", Activity_teardown_misc.class));
        items.add(new MenuItem2("Nexus", Activity_teardown_nexus.class));
        items.add(new MenuItem2("Nokia", Activity_teardown_nokia.class));
        items.add(new MenuItem2("Samsung", Activity_teardown_samsung.class));
        items.add(new MenuItem2("Xiaomi", Activity_teardown_xiaomi.class).flag());
        section.setItems(items);
        if (items.size() != 0) {
            groups.add(section);
        }
    }

    public void openItem(int position) {
        // Converts the flat ListView position into a section index and an offset within that
        // section's item list; both index into groups as built by buildGroups.
        ItemLocation loc = Section.locate(groups, position);
        Section aSection = (Section) groups.get(loc.sectionIndex);
        MenuItem2 aMenuItem = (MenuItem2) aSection.getItems().get(loc.offset);
        // Each MenuItem2 carries its activity class in target, so no per-row switch is needed to
        // pick the screen.
        Intent intent = new Intent(context, aMenuItem.target);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_teardown);

        // Devices reporting a version below 7.0 are held in portrait; 7.0 and above keep the
        // default orientation.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        // set toolbar title
        setTitle(getString(R.string.teardown_website));

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.teardown_website);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must run before the adapter is created below, so the adapter is constructed over a
        // filled groups list.
        loadItems();

        adapter = new SectionAdapter(context, groups);
        teardownListView.setAdapter(adapter);
        teardownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
