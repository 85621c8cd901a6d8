/*
 * Lists teardown video links for one product line under a single section and opens the one that is
 * tapped. onCreate inflates the layout, loads the section into categories, wraps that list in a
 * SectionAdapter and routes row clicks to onItemSelected. onItemSelected maps the position back to
 * an item and hands its detail to openUrl.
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

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import sections.ItemLocation;
import sections.MenuItem2;
import sections.Section;
import sections.SectionAdapter;

public class Activity_teardown_nexus extends MyLangCompat {
    Context context = this;
    ListView listView;
    /**
     * Holds at most one section, appended by loadNexusGroup. The adapter and onItemSelected both
     * read this same instance.
     */
    ArrayList<Section> categories = new ArrayList<Section>();
    SectionAdapter adapter;


    public void loadNexusGroup() {
        Section section = new Section("Nexus");
        ArrayList<MenuItem2> item_list = new ArrayList<>();


        item_list.add(new MenuItem2("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        item_list.add(new MenuItem2("Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        item_list.add(new MenuItem2("Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        item_list.add(new MenuItem2("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        item_list.add(new MenuItem2("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        // The names keep their trailing spaces and this tab, since nothing trims them before the
        // adapter gets them.
        item_list.add(new MenuItem2("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        // There is no sort step, so the six rows appear in the order of the add calls, with Nexus
        // 5 first and Nexus 9 last.
        section.setItems(item_list);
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

        loadNexusGroup();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_nexus);

        // A getVersion result below 7 locks the screen to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initListView();

        setTitle(getString(R.string.teardown_website));
        final Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.teardown_website);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must come before the adapter is built, so the adapter sees the loaded section.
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

    public void onItemSelected(int position) {
        // The position is split into a section index and an offset, which are then used to fetch
        // the MenuItem2 whose detail is opened.
        ItemLocation item_loc = Section.locate(categories, position);
        Section cur_item_list = categories.get(item_loc.sectionIndex);
        MenuItem2 menu_item = (MenuItem2) cur_item_list.getItems().get(item_loc.offset);
        openUrl(context, menu_item.detail);
    }
}
