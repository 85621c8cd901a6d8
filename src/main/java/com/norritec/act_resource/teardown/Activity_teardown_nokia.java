/*
 * Lists seven Nokia teardown videos in one sorted group and opens the chosen one through
 * BrowserLauncher. onCreate inflates activity_teardown_misc, finds listView1 in it, loads the
 * items, then binds a VideoGroupAdapter to itemArrayList. A tap passes the row position to
 * openVideo, which finds the item through VideoGroup.locate on that same list.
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

//Nokia teardown video

public class Activity_teardown_nokia extends MyLangCompat {
    Context context = this;
    /**
     * Shared by the loader, the adapter and openVideo. Tap positions are resolved against it, so
     * it must match what the adapter shows.
     */
    ArrayList<VideoGroup> itemArrayList = new ArrayList<>();
    ListView listView;
    VideoGroupAdapter adapter;

    /**
     * Adds seven items, sorts them with VideoItem.ItemComparator and appends the group. After the
     * sort, list position follows the comparator, not the order written here.
     */
    public void loadNokiaItems() {
        VideoGroup g1 = new VideoGroup("Nokia");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Nokia 5.4",  "https://www.youtube.com/watch?v=niDMG1s_uc0") );
        item_array.add(new VideoItem("Nokia 6",  "https://www.youtube.com/watch?v=0M3Budnl3aI") );
        item_array.add(new VideoItem("Nokia 8",  "https://www.youtube.com/watch?v=DtInQo4ZLNA") );
        item_array.add(new VideoItem("Nokia 9",  "https://www.youtube.com/watch?v=eute4OHM72Y"));
        item_array.add(new VideoItem("Nokia G20",  "https://www.youtube.com/watch?v=lJt3LnQdRr0") );
        item_array.add(new VideoItem("Nokia X20",  "https://www.youtube.com/watch?v=c2qDIDNrKKE") );
        item_array.add(new VideoItem("Nokia XR20",  "https://www.youtube.com/watch?v=Pk-WEwFly4w") );

        Collections.sort(item_array, new VideoItem.ItemComparator());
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
        listView = (ListView) findViewById(R.id.listView1);
    }

    /**
     * This is the only loader, so itemArrayList ends up with exactly one group.
     */
    public void loadItems() {
        loadNokiaItems();
    }

    /**
     * Resolves the tapped position to group and item indices, then opens the item's url.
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
        // Uses the misc layout, so this activity depends on that layout defining listView1.
        setContentView(R.layout.activity_teardown_misc);
        // Only devices reporting a version below 7.0 get locked to portrait.
        if (DeviceUtils.getAndroidVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle( getString(R.string.teardown_website ));

        // setup data content
        loadItems();

        // The adapter gets the list after loadItems has filled it.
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
