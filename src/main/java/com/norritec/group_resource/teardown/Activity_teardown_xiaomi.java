/*
 * Shows a single sorted section of teardown video links and opens the link for the tapped row.
 * onCreate inflates the layout, sets up the toolbar, loads the section into categories and binds a
 * SectionAdapter to that list. onItemSelected converts a clicked position through Section.locate
 * into a MenuItem2 and opens its detail via openUrl. The section has to be loaded before the
 * adapter is created, since both work on the same categories list.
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

public class Activity_teardown_xiaomi extends MyLangCompat {
    Context context = this;
    ListView listView;
    /**
     * Appended to by loadXiaomiGroup and read by the adapter and onItemSelected. Each further load
     * call adds another section.
     */
    ArrayList<Section> categories = new ArrayList<Section>();
    SectionAdapter adapter;


    public void loadXiaomiGroup() {
        Section section = new Section("Xiaomi");
        ArrayList<MenuItem2> item_list = new ArrayList<>();


        item_list.add(new MenuItem2("Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        item_list.add(new MenuItem2("Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        item_list.add(new MenuItem2("Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        item_list.add(new MenuItem2("Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));
        item_list.add(new MenuItem2("Xiaomi MI 9", "https://www.youtube.com/watch?v=cOUj-_WGe68"));
        item_list.add(new MenuItem2("Xiaomi 11T Pro", "https://www.youtube.com/watch?v=rYjsKTKVaAM"));
        item_list.add(new MenuItem2("Xiaomi 12 Pro", "https://www.youtube.com/watch?v=IkHwicnxbu4"));
        item_list.add(new MenuItem2("Xiaomi Mix Fold 2", "https://www.youtube.com/watch?v=WxGdvIxZMFM"));
        item_list.add(new MenuItem2("Xiaomi Poco X7 Pro", "https://www.youtube.com/watch?v=aN1n2bW-bXU"));
        // The item returned by flag() is what is stored; only this entry in the section is built
        // that way.
        item_list.add(new MenuItem2("Xiaomi 17 Pro Max", "https://www.youtube.com/watch?v=H0mynyNNYYQ").flag());



        // The ten entries are reordered by NameComparator, so their display order no longer
        // follows the add order.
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
        listView = findViewById(R.id.listView1);

    }

    public void loadGroups() {

        loadXiaomiGroup();

    }

    public void onItemSelected(int position) {
        // locate supplies the section index and the offset within that section. The cast assumes
        // the items are MenuItem2.
        ItemLocation item_loc = Section.locate(categories, position);
        Section cur_item_list = categories.get(item_loc.sectionIndex);
        MenuItem2 menu_item = (MenuItem2) cur_item_list.getItems().get(item_loc.offset);
        openUrl(context, menu_item.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_teardown_misc. The later lookups of listView1 and toolbar depend on
        // this layout.
        setContentView(R.layout.activity_teardown_misc);

        // When getVersion reports below 7, the activity is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initListView();

        setTitle(getString(R.string.teardown_website));
        final Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.teardown_website);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must precede the adapter's construction so that the wrapped list already holds the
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
