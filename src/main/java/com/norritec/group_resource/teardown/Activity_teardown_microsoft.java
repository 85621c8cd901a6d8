/*
 * Shows Microsoft teardown video links as a sectioned list and opens the tapped one. addAllGroups
 * builds a single Microsoft section into groups, and SectionAdapter displays that list. On a
 * click, openVideo maps the position through Section.locate to an item and opens its detail string
 * via openUrl.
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

public class Activity_teardown_microsoft extends MyLangCompat {
    Context context = this;                                             // define Context
    /**
     * Holds the one Microsoft section. The adapter and openVideo both read this same list, so
     * clicked positions resolve against what is displayed.
     */
    ArrayList groups = new ArrayList();
    SectionAdapter adapter;
    ListView listView;

    public void addMicrosoftGroup() {
        Section sect = new Section("Microsoft");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2("Microsoft Surface Book 2", "https://www.youtube.com/watch?v=n8n05oYQzUY"));
        items.add(new MenuItem2("Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));

        items.add(new MenuItem2("Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        items.add(new MenuItem2("Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        items.add(new MenuItem2("Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        items.add(new MenuItem2("Microsoft Surface Pro 5 ", "https://www.youtube.com/watch?v=C57kb28dQYQ"));
        items.add(new MenuItem2("Microsoft Surface Pro X ", "https://www.youtube.com/watch?v=6FQ0hezB5xw"));

        items.add(new MenuItem2("Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));

        items.add(new MenuItem2("Surface Go 2", "https://www.youtube.com/watch?v=KPZmt85nsh4"));

        items.add(new MenuItem2("Surface Pro 7", "https://www.youtube.com/watch?v=CvY0qah3wSk"));

        sect.setItems(items);
        // The size check keeps an empty section out of groups; with the ten fixed entries above,
        // it always passes.
        if (items.size() != 0) groups.add(sect);
    }

    public void openUrl(Context ctx, String url) {
        if (url.startsWith("http") == false) {
            url = "http://" + url;
        }

        CommonUtils.openUrl(ctx, url);
    }

    public void bindListView() {
        listView = findViewById(R.id.listView1);
    }

    public void addAllGroups() {
        addMicrosoftGroup();
    }

    /**
     * Section.locate turns the clicked position into a section index and an offset inside that
     * section. The item at that offset supplies the detail string that openUrl opens.
     */
    public void openVideo(int position) {
        ItemLocation loc = Section.locate(groups, position);
        Section sec = (Section) groups.get(loc.sectionIndex);
        MenuItem2 item = (MenuItem2) sec.getItems().get(loc.offset);
        openUrl(context, item.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_microsoft);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Lock Portrait for old android versions (<7.0)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // listView must be looked up after setContentView and before setAdapter below; otherwise
        // setAdapter would be called on null.
        bindListView();

        setTitle(getString(R.string.teardown_website));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.teardown_website);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        addAllGroups();

        adapter = new SectionAdapter(context, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView a, View v, int position, long id) {
                openVideo(position);
            }
        });

    }
}
