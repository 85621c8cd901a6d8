/*
 * Shows one scrolling list of teardown video links, split into two titled sections, and opens the
 * link the user taps. onCreate inflates the layout and sets up the toolbar and edge-to-edge
 * display. It then calls loadAllGroups to fill the shared categories list and builds a
 * SectionAdapter over that list. A row tap hands its position to onItemSelected, which resolves it
 * through Section.locate to one MenuItem2 and passes that item's detail string to openUrl.
 * categories must be filled before the adapter is created, because the adapter and the click path
 * both read that same list.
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

public class Activity_teardown_misc extends MyLangCompat {
    /**
     * Set when the activity is constructed to the activity itself, and passed as the Context to
     * the adapter and to openUrl.
     */
    Context context = this;
    ListView listView;
    /**
     * The loaders append to this list, the adapter displays it and onItemSelected indexes into it.
     * Nothing clears it, so each further load call appends more sections.
     */
    ArrayList<Section> categories = new ArrayList<Section>();
    SectionAdapter adapter;


    public void loadMiscGroup() {
        Section section = new Section("Misc");
        ArrayList<MenuItem2> item_list = new ArrayList<>();


        item_list.add(new MenuItem2("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        item_list.add(new MenuItem2("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        item_list.add(new MenuItem2("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        item_list.add(new MenuItem2("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));
        item_list.add(new MenuItem2("OnePlus 10 Pro", "https://www.youtube.com/watch?v=uCtD-d08wdI"));
        item_list.add(new MenuItem2("DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k"));
        // flag() is chained on the new item, and the MenuItem2 it returns is what enters the list.
        // Six entries in this section are built this way.
        item_list.add(new MenuItem2("DJI Mini 3", "https://www.youtube.com/watch?v=vH9oBBvo0bE").flag());
        item_list.add(new MenuItem2("GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U"));
        item_list.add(new MenuItem2("Raspberry Pi 400", "https://www.youtube.com/watch?v=OqpylxLhw98"));
        item_list.add(new MenuItem2("Nintendo Game & Watch 2020", "https://www.youtube.com/watch?v=Sfm5-x11-7c&t=564s"));
        item_list.add(new MenuItem2("Pixel 6 Pro", "https://www.youtube.com/watch?v=y1Yw-lENzd4"));
        item_list.add(new MenuItem2("Pixel 7 Pro", "https://www.youtube.com/watch?v=GyHKRW55T9M"));
        item_list.add(new MenuItem2("Pixel fold", "https://www.youtube.com/watch?v=DoeuyCIBGzM"));
        item_list.add(new MenuItem2("Pixel 9 XL", "https://www.youtube.com/watch?v=v9uwCt59_yI").flag());
        item_list.add(new MenuItem2("Oppo Find X5 Pro", "https://www.youtube.com/watch?v=49N3n3CIoSc"));
        // The title string holds a CR LF pair, and that pair stays in the name the adapter
        // receives.
        item_list.add(new MenuItem2("Apple 143W iMac Power Adapter\r\nFor all-new 24” iMac","https://www.youtube.com/watch?v=XeKn4E5TKY0"));
        item_list.add(new MenuItem2("Newest PD3.1 Dual USB-C Cable", "https://www.youtube.com/watch?v=FZFtiimc7Lw&t=2s"));
        item_list.add(new MenuItem2("Apple 140W USB-C GaN Charger", "https://www.youtube.com/watch?v=GKs9Sf84UTE"));
        item_list.add(new MenuItem2("Framework Laptop ", "https://www.youtube.com/watch?v=AV2umY3R0vw"));
        item_list.add(new MenuItem2("ROG Ally", "https://www.youtube.com/watch?v=IxPgBhm6tHs"));
        item_list.add(new MenuItem2("Nvidia RTX 4090", "https://www.youtube.com/watch?v=5tz4bYa3vkE").flag());
        item_list.add(new MenuItem2("Framework 16 Notebook", "https://www.youtube.com/watch?v=Y8uv8fajOrc").flag());
        item_list.add(new MenuItem2("Huawei Mate XT", "https://www.youtube.com/watch?v=8N5MFr87q8Q").flag());
        item_list.add(new MenuItem2("Unitree Go2", "https://www.youtube.com/watch?v=YjVbW6Fc11Y").flag());

        // Sorting with NameComparator replaces insertion order, so the order of the add calls does
        // not decide the display order. All 24 entries stay in the list, only reordered.
        Collections.sort(item_list, new MenuItem2.NameComparator());
        section.setItems(item_list);
        // An empty section is kept out of categories, so it contributes no rows.
        if (item_list.size() != 0) {
            categories.add(section);
        }
    }

    /**
     * Builds the second section the same way: 4 entries, sorted with the same comparator and
     * appended after Misc.
     */
    public void loadNasGroup() {
        Section section = new Section("NAS");
        ArrayList<MenuItem2> item_list = new ArrayList<>();

        item_list.add(new MenuItem2("Synology DS214+", "https://www.youtube.com/watch?v=0IJyHm2stlw"));
        item_list.add(new MenuItem2("Synology DS415+", "https://www.youtube.com/watch?v=1PYp9CNdgn4"));
        item_list.add(new MenuItem2("Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));
        item_list.add(new MenuItem2("Synology DS920+", "https://www.youtube.com/watch?v=nPxWC4LchhI"));

        Collections.sort(item_list, new MenuItem2.NameComparator());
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
        // Must run after setContentView, because listView1 is looked up in the inflated layout and
        // would otherwise be null.
        listView = findViewById(R.id.listView1);
    }

    /**
     * The call order sets the section order in categories: Misc goes in at index 0 and NAS at
     * index 1.
     */
    public void loadAllGroups() {
        loadMiscGroup();
        loadNasGroup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_misc);

        // When getVersion reports less than 7, the screen is locked to portrait; otherwise the
        // orientation is left unchanged.
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initListView();

        setTitle(getString(R.string.teardown_website));
        final Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.teardown_website);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Groups load before the adapter is constructed, so the adapter is built over the filled
        // list.
        loadAllGroups();
        adapter = new SectionAdapter(context, categories);
        listView.setAdapter(adapter);

        // Only the row position i is passed on; the clicked view and the row id are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemSelected(i);
            }
        });
    }

    public void onItemSelected(int position) {
        // locate turns the flat list position into a section index and an offset within that
        // section's items, and the next two lines use these to pick the item. The cast assumes
        // getItems holds MenuItem2 objects.
        ItemLocation item_loc = Section.locate(categories, position);
        Section cur_item_list = categories.get(item_loc.sectionIndex);
        MenuItem2 menu_item = (MenuItem2) cur_item_list.getItems().get(item_loc.offset);
        openUrl(context, menu_item.detail);
    }
}
