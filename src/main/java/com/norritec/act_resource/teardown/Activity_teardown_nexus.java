/*
 * Lists six Nexus teardown videos in one group and opens the tapped one's URL through
 * BrowserLauncher. onCreate sets the layout, finds listView1, fills itemArrayList, then binds a
 * VideoGroupAdapter over that list. Taps go through openVideo, which maps the row position back to
 * an item using the same list.
 */
package com.norritec.act_resource.teardown;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import util.BrowserLauncher;
import util.DeviceUtils;

import videolist.ItemPosition;
import videolist.VideoGroup;
import videolist.VideoGroupAdapter;
import videolist.VideoItem;

//nexus teardown video

public class Activity_teardown_nexus extends MyLangCompat {
    Context context = this;
    /**
     * Single-group list shared by the adapter and openVideo. It must not change after the adapter
     * is attached.
     */
    ArrayList<VideoGroup> itemArrayList = new ArrayList<>();
    ListView listView;
    VideoGroupAdapter adapter;

    /**
     * There is no sort here, unlike the sorted lists built the same way, so the six items appear
     * in the order they are added.
     */
    public void loadNexusItems() {
        VideoGroup g1 = new VideoGroup("Nexus");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        item_array.add(new VideoItem("Nexus 5X",  "https://www.youtube.com/watch?v=VYFbSpvSE-w") );
        item_array.add(new VideoItem("Nexus 6 ",  "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        item_array.add(new VideoItem("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        item_array.add(new VideoItem("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        item_array.add(new VideoItem("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        g1.setItems( item_array );
        if (item_array.size()!=0) {
            itemArrayList.add(g1);
        }
    }


    public void openUrl(Context context, String url) {
        String linkUrl = url;
        if (!linkUrl.startsWith("http")) {
            linkUrl = "http://" + linkUrl;
        }

        BrowserLauncher.open(context, linkUrl);
    }

    public void initViews() {
        // Depends on setContentView having run first so that listView1 can be found.
        listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadItems() {
        loadNexusItems();
    }

    /**
     * VideoGroup.locate turns the flat position into group and item indices. With one group,
     * groupIndex can only refer to the Nexus group.
     */
    public void openVideo(int position) {
        ItemPosition itemPosition = VideoGroup.locate(itemArrayList, position);
        VideoGroup g = itemArrayList.get(itemPosition.groupIndex);
        VideoItem vi = g.getItems().get(itemPosition.itemIndex);
        openUrl(context, vi.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_nexus);
        // Orientation is forced to portrait only when the reported version is below 7.0.
        if (DeviceUtils.getAndroidVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle( getString(R.string.teardown_website ));

        // setup data content
        loadItems();

        // Built after loadItems so that the adapter sees all six items.
        adapter = new VideoGroupAdapter(context, itemArrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openVideo(position);
            }
        });
    }


}
