/*
 * Shows one Samsung Galaxy group of 22 teardown videos and opens the tapped entry's URL through
 * BrowserLauncher. onCreate inflates activity_teardown_samsung, finds listView1, fills
 * itemArrayList with loadItems and binds a VideoGroupAdapter to it. The click listener hands the
 * row position to openVideo, which uses VideoGroup.locate on the same list to find the VideoItem.
 * Adapter order and lookup order must stay identical for taps to open the right video.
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

//galaxy teardown video

public class Activity_teardown_samsung extends MyLangCompat {
    /**
     * Context for the adapter and for openUrl calls made from within the click listener.
     */
    Context context = this;
    /**
     * Holds the one group in display order. It is read by both the adapter and openVideo.
     */
    ArrayList<VideoGroup> itemArrayList = new ArrayList<>();
    ListView listView;
    VideoGroupAdapter adapter;

    /**
     * Builds 22 items across several blocks, some marked by setFeatured. The group name is Samsung
     * Galaxy.
     */
    public void loadSamsungItems() {
        VideoGroup g1 = new VideoGroup("Samsung Galaxy");
        ArrayList<VideoItem> item_array = new ArrayList<>();

        item_array.add(new VideoItem("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        item_array.add(new VideoItem("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        item_array.add(new VideoItem("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        item_array.add(new VideoItem("Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        item_array.add(new VideoItem("Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        item_array.add(new VideoItem("Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        item_array.add(new VideoItem("Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        item_array.add(new VideoItem("Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        item_array.add(new VideoItem("Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        item_array.add(new VideoItem("Samsung Galaxy S20+", "https://www.youtube.com/watch?v=5MazjVbAu08"));
        item_array.add(new VideoItem("Samsung Galaxy S21", "https://www.youtube.com/watch?v=ElJ9S-aZCG8"));
        item_array.add(new VideoItem("Galaxy S22/S22 Ultra", "https://www.youtube.com/watch?v=pSP6kCjTaSE"));
        item_array.add(new VideoItem("Galaxy S24+", "https://www.youtube.com/watch?v=M_uxLUWZIcc").setFeatured());

        item_array.add(new VideoItem("Samsung A52s 5G", "https://www.youtube.com/watch?v=Jv-3MKZjRp4"));
        item_array.add(new VideoItem("Galaxy Z Flip", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        item_array.add(new VideoItem("Galaxy Fold 3", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        item_array.add(new VideoItem("Galaxy Z Flip 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        item_array.add(new VideoItem("Galaxy Fold 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        item_array.add(new VideoItem("Galaxy Z Flip 5", "https://www.youtube.com/watch?v=sk-11ZZLBSo"));
        item_array.add(new VideoItem("Galaxy Fold 5", "https://www.youtube.com/watch?v=gGhEPgw60Rc"));

        item_array.add(new VideoItem("Galaxy A35", "https://www.youtube.com/watch?v=biAkqlPSuWM").setFeatured());
        item_array.add(new VideoItem("Galaxy Z Flip6", "https://www.youtube.com/watch?v=bVYhT5ct2-c").setFeatured());

        // No sort is applied, so the display order is the order of the add calls above. Inserting
        // an item in the middle moves the positions of every item after it.
        g1.setItems(item_array);
        // Always true with the entries above; it only keeps an empty group from being listed.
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
        // Must follow setContentView so that listView1 exists in the inflated view tree.
        listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadItems() {
        loadSamsungItems();
    }

    /**
     * Converts the flat row position to a group and item index, reads that item and opens its url.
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
        setContentView(R.layout.activity_teardown_samsung);
        // Portrait is forced only below 7.0; otherwise the orientation stays as it is.
        if (DeviceUtils.getAndroidVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle(getString(R.string.teardown_website));

        // setup data content
        loadItems();

        // Built after loading so that the adapter wraps the filled list.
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
