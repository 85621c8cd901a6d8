/*
 * Presents one section of teardown video links in a list and opens the tapped link. onCreate
 * inflates the layout, sets the toolbar title and edge-to-edge mode, fills categories through
 * loadGroups and attaches a SectionAdapter over it. A row click passes the position to
 * onItemSelected, which uses Section.locate to find the item and sends its detail to openUrl.
 * categories is the only state shared between loading, display and click handling.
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

public class Activity_teardown_samsung extends MyLangCompat {
    Context context = this;
    ListView listView;
    /**
     * Receives the one section from loadSamsungGroup. The adapter and the click handler read this
     * same list, and nothing ever clears it.
     */
    ArrayList<Section> categories = new ArrayList<Section>();
    SectionAdapter adapter;


    public void loadSamsungGroup() {
        Section section = new Section("Samsung Galaxy");
        ArrayList<MenuItem2> item_list = new ArrayList<>();


        item_list.add(new MenuItem2("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        item_list.add(new MenuItem2("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        item_list.add(new MenuItem2("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        item_list.add(new MenuItem2("Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        item_list.add(new MenuItem2("Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        item_list.add(new MenuItem2("Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        item_list.add(new MenuItem2("Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        item_list.add(new MenuItem2("Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        item_list.add(new MenuItem2("Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        item_list.add(new MenuItem2("Samsung Galaxy S20+", "https://www.youtube.com/watch?v=5MazjVbAu08"));
        item_list.add(new MenuItem2("Samsung Galaxy S21", "https://www.youtube.com/watch?v=ElJ9S-aZCG8"));
        item_list.add(new MenuItem2("Galaxy S22/S22 Ultra", "https://www.youtube.com/watch?v=pSP6kCjTaSE"));
        item_list.add(new MenuItem2("Galaxy S24+", "https://www.youtube.com/watch?v=M_uxLUWZIcc"));
        // flag() returns the MenuItem2 that is added; this is the only entry in the section built
        // with it.
        item_list.add(new MenuItem2("Galaxy S25 Ultra", "https://www.youtube.com/watch?v=J4EVadpV_ew").flag());
        item_list.add(new MenuItem2("Samsung A52s 5G", "https://www.youtube.com/watch?v=Jv-3MKZjRp4"));
        item_list.add(new MenuItem2("Galaxy Z Flip", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        // Selecting this row or Galaxy Z Flip opens the same link, and the same holds for the Flip
        // 4 and Fold 4 pair below.
        item_list.add(new MenuItem2("Galaxy Fold 3", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        item_list.add(new MenuItem2("Galaxy Z Flip 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        item_list.add(new MenuItem2("Galaxy Fold 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        item_list.add(new MenuItem2("Galaxy Z Flip 5", "https://www.youtube.com/watch?v=sk-11ZZLBSo"));
        item_list.add(new MenuItem2("Galaxy Fold 5", "https://www.youtube.com/watch?v=gGhEPgw60Rc"));
        item_list.add(new MenuItem2("Galaxy A35", "https://www.youtube.com/watch?v=biAkqlPSuWM"));
        item_list.add(new MenuItem2("Galaxy Z Flip6", "https://www.youtube.com/watch?v=bVYhT5ct2-c"));

        // With no sort step, the 23 rows keep the order of the add calls, from Galaxy S4 first to
        // Galaxy Z Flip6 last.
        section.setItems(item_list);
        // An empty list would leave categories without a section, so the screen would show no
        // rows.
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

        loadSamsungGroup();

    }

    public void onItemSelected(int position) {
        // The flat position is mapped to a section index and an offset. Those two values fetch the
        // MenuItem2, whose detail is then opened.
        ItemLocation item_loc = Section.locate(categories, position);
        Section cur_item_list = categories.get(item_loc.sectionIndex);
        MenuItem2 menu_item = (MenuItem2) cur_item_list.getItems().get(item_loc.offset);
        openUrl(context, menu_item.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_samsung);

        // A getVersion value under 7 locks the screen to portrait; 7 or above leaves the
        // orientation unchanged.
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initListView();

        setTitle(getString(R.string.teardown_website));
        final Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.teardown_website);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Loading first matters, because the adapter is built over categories in the next line.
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
