/*
 * Displays a single sorted section of teardown video links and opens the one a user taps. onCreate
 * inflates a layout, configures the toolbar, loads the section into categories and attaches a
 * SectionAdapter over that list. Clicks go to onItemSelected, which resolves the flat position
 * through Section.locate and opens the item's detail via openUrl. The load must happen before the
 * adapter is created, because both share categories.
 */
package com.norritec.group_resource.teardown;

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
import java.util.Collections;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import sections.ItemLocation;
import sections.MenuItem2;
import sections.Section;
import sections.SectionAdapter;

public class Activity_teardown_nokia extends MyLangCompat {
    Context context = this;
    ListView listView;
    /**
     * Filled by loadNokiaGroup and read by the adapter and onItemSelected. Repeated load calls
     * append without clearing.
     */
    ArrayList<Section> categories = new ArrayList<Section>();
    SectionAdapter adapter;


    public void loadNokiaGroup() {
        Section section = new Section("Nokia");
        ArrayList<MenuItem2> item_list = new ArrayList<>();


        item_list.add(new MenuItem2("Nokia 5.4", "https://www.youtube.com/watch?v=niDMG1s_uc0"));
        item_list.add(new MenuItem2("Nokia 6", "https://www.youtube.com/watch?v=0M3Budnl3aI"));
        item_list.add(new MenuItem2("Nokia 8", "https://www.youtube.com/watch?v=DtInQo4ZLNA"));
        item_list.add(new MenuItem2("Nokia 9", "https://www.youtube.com/watch?v=eute4OHM72Y"));
        item_list.add(new MenuItem2("Nokia G20", "https://www.youtube.com/watch?v=lJt3LnQdRr0"));
        item_list.add(new MenuItem2("Nokia X20", "https://www.youtube.com/watch?v=c2qDIDNrKKE"));
        item_list.add(new MenuItem2("Nokia XR20", "https://www.youtube.com/watch?v=Pk-WEwFly4w"));

        // The seven entries are reordered by NameComparator, so the add order above does not fix
        // the display order.
        Collections.sort(item_list, new MenuItem2.NameComparator());
        section.setItems(item_list);
        // The section is added only when it has items, so an emptied list shows no rows.
        if (item_list.size() != 0) {
            categories.add(section);
        }
    }


    public void openUrl(Context context, String detail) {
        String url;
        if (detail.startsWith("http")) {  //detail contains http
            url = detail;
        } else {
            url = "http://" + detail;
        }
        CommonUtils.openUrl(context, url);
    }


    public void initListView() {
        listView = findViewById(R.id.listView1);

    }

    public void loadGroups() {

        loadNokiaGroup();

    }

    public void onItemSelected(int position) {
        // locate yields the section index and the offset within it, and the cast assumes the
        // section's items are MenuItem2.
        ItemLocation item_loc = Section.locate(categories, position);
        Section cur_item_list = categories.get(item_loc.sectionIndex);
        MenuItem2 menu_item = (MenuItem2) cur_item_list.getItems().get(item_loc.offset);
        openUrl(context, menu_item.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_teardown_misc. initListView and the toolbar lookup rely on this layout
        // containing listView1 and toolbar.
        setContentView(R.layout.activity_teardown_misc);

        // If getVersion reports less than 7, the orientation is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initListView();

        setTitle(getString(R.string.teardown_website));
        final Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.teardown_website);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Runs before the adapter is constructed, so the list the adapter wraps already holds the
        // section.
        loadGroups();
        adapter = new SectionAdapter(context, categories);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemSelected(i);
            }
        });
    }
}
