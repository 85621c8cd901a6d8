/*
 * Lists eight Xiaomi teardown videos in one sorted group and opens the tapped one's URL through
 * BrowserLauncher. onCreate inflates activity_teardown_misc, finds listView1, fills itemArrayList,
 * then attaches a VideoGroupAdapter over it. Taps reach openVideo, which maps the position back
 * through VideoGroup.locate to the same list.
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
import java.util.Collections;

import util.BrowserLauncher;
import util.DeviceUtils;

import videolist.ItemPosition;
import videolist.VideoGroup;
import videolist.VideoGroupAdapter;
import videolist.VideoItem;

//xiaomi teardown video

public class Activity_teardown_xiaomi extends MyLangCompat {
    Context context = this;
    /**
     * The list the adapter renders and openVideo indexes. The two must stay in step.
     */
    ArrayList<VideoGroup> itemArrayList = new ArrayList<>();
    ListView listView;
    VideoGroupAdapter adapter;

    /**
     * Builds eight entries, one of them featured, then sorts them with VideoItem.ItemComparator
     * before storing them in the group. The displayed order is the comparator's order.
     */
    public void loadXiaomiItems() {
        VideoGroup g1 = new VideoGroup("Xiaomi");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        item_array.add(new VideoItem("Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        item_array.add(new VideoItem("Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        item_array.add(new VideoItem("Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));
        item_array.add(new VideoItem("Xiaomi MI 9", "https://www.youtube.com/watch?v=cOUj-_WGe68"));
        item_array.add(new VideoItem("Xiaomi 11T Pro", "https://www.youtube.com/watch?v=rYjsKTKVaAM"));
        item_array.add(new VideoItem("Xiaomi 12 Pro", "https://www.youtube.com/watch?v=IkHwicnxbu4"));
        item_array.add(new VideoItem("Xiaomi Mix Fold 2", "https://www.youtube.com/watch?v=WxGdvIxZMFM").setFeatured());

        Collections.sort(item_array, new VideoItem.ItemComparator());
        g1.setItems(item_array);
        // Only a non-empty group is added. Here the group always has eight items.
        if (item_array.size() != 0) {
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
        // listView stays null if this runs before setContentView.
        listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadItems() {
        loadXiaomiItems();
    }

    public void openVideo(int position) {
        // locate yields the group and item indices for the tapped row. With a single group, only
        // itemIndex varies.
        ItemPosition itemPosition = VideoGroup.locate(itemArrayList, position);
        VideoGroup g = itemArrayList.get(itemPosition.groupIndex);
        VideoItem vi = g.getItems().get(itemPosition.itemIndex);
        openUrl(context, vi.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the misc layout, so listView1 has to exist in that layout.
        setContentView(R.layout.activity_teardown_misc);
        // Portrait is locked only when the version reported is below 7.0.
        if (DeviceUtils.getAndroidVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle(getString(R.string.teardown_website));

        // setup data content
        loadItems();

        // The adapter is created once the list is loaded. Items added later would not match taps
        // without the adapter being refreshed.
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
