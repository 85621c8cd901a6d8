/*
 * Shows a list of teardown video links in two groups, Misc and NAS, and opens the tapped video's
 * URL through BrowserLauncher. onCreate inflates the layout, finds the ListView, fills
 * itemArrayList through loadItems, then hands that same list to a VideoGroupAdapter. A tap passes
 * the row position to openVideo, which resolves it against itemArrayList with VideoGroup.locate.
 * The adapter and openVideo must therefore see the same list in the same order. The list is built
 * once in onCreate and is not changed afterwards.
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

//misc teardown video

public class Activity_teardown_misc extends MyLangCompat {
    /**
     * The activity itself, kept as a Context for the adapter and for openUrl, which runs from
     * inside the anonymous click listener.
     */
    Context context = this;
    /**
     * Groups in display order. loadItems appends to this list, the adapter renders it and
     * openVideo indexes into it. Reordering or removing groups after the adapter is set would make
     * taps open the wrong item.
     */
    ArrayList<VideoGroup> itemArrayList = new ArrayList<>();
    ListView listView;
    VideoGroupAdapter adapter;

    /**
     * Builds the Misc group of 23 entries, sorts them with VideoItem.ItemComparator and appends
     * the group to itemArrayList. setFeatured returns the item, which is what lets it be chained
     * inside add.
     */
    public void loadMiscItems() {
        VideoGroup g1 = new VideoGroup("Misc");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        item_array.add(new VideoItem("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        item_array.add(new VideoItem("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        item_array.add(new VideoItem("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));
        item_array.add(new VideoItem("OnePlus 10 Pro", "https://www.youtube.com/watch?v=uCtD-d08wdI"));
        item_array.add(new VideoItem("DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k"));
        item_array.add(new VideoItem("DJI Mini 3", "https://www.youtube.com/watch?v=vH9oBBvo0bE").setFeatured());
        item_array.add(new VideoItem("GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U"));
        item_array.add(new VideoItem("Raspberry Pi 400", "https://www.youtube.com/watch?v=OqpylxLhw98"));
        item_array.add(new VideoItem("Nintendo Game & Watch 2020", "https://www.youtube.com/watch?v=Sfm5-x11-7c&t=564s"));
        item_array.add(new VideoItem("Pixel 6 Pro", "https://www.youtube.com/watch?v=y1Yw-lENzd4"));
        item_array.add(new VideoItem("Pixel 7 Pro", "https://www.youtube.com/watch?v=GyHKRW55T9M"));
        item_array.add(new VideoItem("Pixel fold", "https://www.youtube.com/watch?v=DoeuyCIBGzM"));
        item_array.add(new VideoItem("Pixel 9 XL", "https://www.youtube.com/watch?v=v9uwCt59_yI").setFeatured());

        item_array.add(new VideoItem("Oppo Find X5 Pro", "https://www.youtube.com/watch?v=49N3n3CIoSc"));
        item_array.add(new VideoItem("Apple 143W iMac Power Adapter\r\n" +
                "For all-new 24\u201d iMac", "https://www.youtube.com/watch?v=XeKn4E5TKY0"));
        item_array.add(new VideoItem("Newest PD3.1 Dual USB-C Cable", "https://www.youtube.com/watch?v=FZFtiimc7Lw&t=2s"));
        item_array.add(new VideoItem("Apple 140W USB-C GaN Charger", "https://www.youtube.com/watch?v=GKs9Sf84UTE"));
        item_array.add(new VideoItem("Framework Laptop ", "https://www.youtube.com/watch?v=AV2umY3R0vw"));

        item_array.add(new VideoItem("ROG Ally", "https://www.youtube.com/watch?v=IxPgBhm6tHs"));
        item_array.add(new VideoItem("Nvidia RTX 4090", "https://www.youtube.com/watch?v=5tz4bYa3vkE").setFeatured());

        item_array.add(new VideoItem("Framework 16 Notebook", "https://www.youtube.com/watch?v=Y8uv8fajOrc").setFeatured());

        item_array.add(new VideoItem("Huawei Mate XT", "https://www.youtube.com/watch?v=8N5MFr87q8Q").setFeatured());

        // The sort runs after all the adds, so the order written above does not decide the
        // displayed order; the comparator does.
        Collections.sort(item_array, new VideoItem.ItemComparator());
        g1.setItems(item_array);
        // The guard keeps an empty group out of the list. With the fixed entries above, the group
        // is never empty here.
        if (item_array.size() != 0) {
            itemArrayList.add(g1);
        }
    }

    /**
     * Builds the four-entry NAS group the same way. Because loadItems calls this second, NAS
     * follows Misc in itemArrayList.
     */
    public void loadNasItems() {
        VideoGroup g1 = new VideoGroup("NAS");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Synology DS214+", "https://www.youtube.com/watch?v=0IJyHm2stlw"));
        item_array.add(new VideoItem("Synology DS415+", "https://www.youtube.com/watch?v=1PYp9CNdgn4"));
        item_array.add(new VideoItem("Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));
        item_array.add(new VideoItem("Synology DS920+", "https://www.youtube.com/watch?v=nPxWC4LchhI"));
        Collections.sort(item_array, new VideoItem.ItemComparator());
        g1.setItems(item_array);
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

    /**
     * This must run after setContentView. Before that, findViewById has no layout to search and
     * listView would stay null.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
    }

    /**
     * The call order fixes the group order in the list: Misc first, then NAS.
     */
    public void loadItems() {
        loadMiscItems();
        loadNasItems();
    }

    /**
     * Maps the flat ListView position to a group index and an item index with VideoGroup.locate,
     * fetches that VideoItem and opens its url. This only works while itemArrayList matches what
     * the adapter displays.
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
        setContentView(R.layout.activity_teardown_misc);
        // Portrait is locked only when getAndroidVersion reports below 7.0. At 7.0 or above the
        // empty branch leaves the orientation as it is.
        if (DeviceUtils.getAndroidVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle(getString(R.string.teardown_website));

        // setup data content
        loadItems();

        // The adapter is created after loadItems so that it receives the already filled list.
        adapter = new VideoGroupAdapter(context, itemArrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index in the ListView, and openVideo resolves it through
                // locate.
                openVideo(position);
            }
        });
    }


}
