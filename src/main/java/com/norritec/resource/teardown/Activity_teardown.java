/*
 * Shows a portrait-locked list of teardown videos grouped by maker, and opens the tapped one
 * through a view intent for its web address. onCreate inflates the layout and hides the banner
 * when the application reports banners as off. It then fills the shared categories list through
 * six loaders in a fixed order, and only after that hands the list to the adapter. A tap gives a
 * flat list position, which TeardownCategory.getLocation resolves against that same categories
 * list into a group index and an item index. Loading, the adapter and click handling all depend on
 * this one list, so its contents and order must stay the same after onCreate.
 */
package com.norritec.resource.teardown;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Screen that owns the teardown list; all of its data is hard-coded in the loader methods below.
 */
public class Activity_teardown extends AppCompatActivity {
    /**
     * Refers to the activity itself, set when the instance is constructed; it is passed to the
     * adapter and used by openVideo and the banner handler.
     */
    Context context = this;
    ListView listView;
    /**
     * Holds only categories that have at least one video, in loader order: Apple, Samsung Galaxy,
     * Nexus, Microsoft, Misc, NAS.
     */
    ArrayList<TeardownCategory> categories = new ArrayList<>();
    TeardownAdapter adapter;

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout;
     * called earlier, both lookups would return null.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
        // The banner is only hidden, never shown here; GONE also frees its space in the layout so
        // the list can fill it.
        if (((Myapp) this.getApplication()).isBannerEnabled() == false) {
            LinearLayout banner = (LinearLayout) findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      //portrait orientation
        // Views are looked up before loading so listView is non-null when the adapter is attached
        // below.
        initViews();
        // Categories are loaded before the adapter is built, so the adapter receives a filled list
        // on its first draw.
        loadCategories();

        // The adapter gets this same list instance, not a copy made here, so openVideo and the
        // adapter index the same data.
        adapter = new TeardownAdapter(context, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position counts rows across the whole list; openVideo turns it back into a
                // category and a video.
                openVideo(position);
            }
        });
    }

    /* load teardown videos */
    public void loadCategories() {
        // Call order fixes both display order and position mapping; moving a loader shifts which
        // position opens which video.
        loadApple();
        loadSamsung();
        loadNexus();
        loadMicrosoft();
        loadMisc();
        loadNas();
    }

    /**
     * Each loader follows one pattern: create a named category, build its video list, attach it,
     * and add the category only if the list is non-empty. Titles are kept verbatim, including
     * trailing spaces and a tab.
     */
    public void loadApple() {
        TeardownCategory category = new TeardownCategory("Apple");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("21.5\" iMac 4k retina display", "https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        lst.add(new TeardownVideo("27\" iMac With Retina 5K", "https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        lst.add(new TeardownVideo("13\" Macbook Air (2013)", "https://www.youtube.com/watch?v=52lw4kNgtWk"));
        lst.add(new TeardownVideo("13\" MacBook Pro Early 2015", "https://www.youtube.com/watch?v=6a4dceudZEI"));
        lst.add(new TeardownVideo("Mac Pro ", "https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        lst.add(new TeardownVideo("New MacBook Pro TouchBar", "https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));
        lst.add(new TeardownVideo("MacBook Pro 16\" ", "https://www.youtube.com/watch?v=Mjb12GCKycw"));

        // Entries are appended in source order, so this order is also the on-screen order within
        // the Apple group.
        lst.add(new TeardownVideo("Apple Watch ", "https://www.youtube.com/watch?v=rrDjP7iK7H8"));
        lst.add(new TeardownVideo("Apple Watch Series 2", "https://www.youtube.com/watch?v=yAE3Q5adDWA"));
        lst.add(new TeardownVideo("Apple Watch Series 3", "https://www.youtube.com/watch?v=Qi2jzmpDPD4"));
        lst.add(new TeardownVideo("Apple Watch Series 4", "https://www.youtube.com/watch?v=fx0lnQcJUio"));
        lst.add(new TeardownVideo("Apple Watch Series 5", "https://www.youtube.com/watch?v=moVtIRhA-H4&t=95s"));

        lst.add(new TeardownVideo("iPad 2 \t", "https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        lst.add(new TeardownVideo("iPad 3 ", "https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        lst.add(new TeardownVideo("iPad 4 ", "https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        lst.add(new TeardownVideo("iPad Air", "https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));
        lst.add(new TeardownVideo("iPad Air 2", "https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        lst.add(new TeardownVideo("iPad Air 3", "https://www.youtube.com/watch?v=XO7MIRNL0Ko"));
        lst.add(new TeardownVideo("iPad Mini", "https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        lst.add(new TeardownVideo("iPad Pro ", "https://www.youtube.com/watch?v=YES79oiEdtc"));
        lst.add(new TeardownVideo("iPad 5", "https://www.youtube.com/watch?v=0vjhBH1Hhdc"));
        lst.add(new TeardownVideo("iPad 6 (2018)", "https://www.youtube.com/watch?v=1b0Dbt7GoJk&t=18s"));
        lst.add(new TeardownVideo("iPad 7", "https://www.youtube.com/watch?v=D1kHHJ6pFMg"));

        lst.add(new TeardownVideo("iPhone 4 ", "https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        lst.add(new TeardownVideo("iPhone 5", "https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        lst.add(new TeardownVideo("iPhone 5C", "https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        lst.add(new TeardownVideo("iPhone 6 Plus", "https://www.youtube.com/watch?v=65yYqoX_1As"));
        lst.add(new TeardownVideo("iPhone 6 ", "https://www.youtube.com/watch?v=bGlWuf92LLI"));
        lst.add(new TeardownVideo("iPhone 6S Plus", "https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        lst.add(new TeardownVideo("iPhone 6S", "https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        lst.add(new TeardownVideo("iPhone 7", "https://www.youtube.com/watch?v=y1e2J83Vs5A"));
        lst.add(new TeardownVideo("iPhone 7 Plus", "https://www.youtube.com/watch?v=1CYauZs8gwc"));
        lst.add(new TeardownVideo("iPhone 8", "https://www.youtube.com/watch?v=OpqoDvSTlZU"));
        lst.add(new TeardownVideo("iPhone 8 Plus", "https://www.youtube.com/watch?v=SVa2UnRypbw"));
        lst.add(new TeardownVideo("iPhone X", "https://www.youtube.com/watch?v=3oz-Q3tn70k"));
        lst.add(new TeardownVideo("iPhone XR", "https://www.youtube.com/watch?v=nL5xR2PD-fc"));
        lst.add(new TeardownVideo("iPhone Xs", "https://www.youtube.com/watch?v=oqkbasGjrBw"));
        lst.add(new TeardownVideo("iPhone Xs Max", "https://www.youtube.com/watch?v=TCrAqS-WRqk"));
        lst.add(new TeardownVideo("iPhone 11", "https://www.youtube.com/watch?v=eN9-ZRw0IPw&t=8s"));
        lst.add(new TeardownVideo("iPhone 11 Pro Max", "https://www.youtube.com/watch?v=dVZKn6NSmNg"));

        lst.add(new TeardownVideo("iPod Touch 6th Generation", "https://www.youtube.com/watch?v=Zw7MK31uFzM"));
        lst.add(new TeardownVideo("Mac Mini (Late 2014)", "https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        lst.add(new TeardownVideo("HomePod", "https://www.youtube.com/watch?v=ArH41WyUt28"));
        lst.add(new TeardownVideo("Apple TV 4th Generation", "https://www.youtube.com/watch?v=lSA8uFwptJc"));
        lst.add(new TeardownVideo("Apple Pencil", "https://www.youtube.com/watch?v=yVTw3Y7_ATo"));
        lst.add(new TeardownVideo("AirPods Pro", "https://www.youtube.com/watch?v=pHe8ZuOP6Xs&t=6s"));
        // The list is attached before the size check; an empty category still gets its list but is
        // then dropped.
        category.setVideos(lst);

        // This guard keeps empty groups out of categories, so position lookups never land on a
        // category with no videos from these loaders.
        if (lst.size() != 0) {
            categories.add(category);
        }
    }
    public void loadSamsung() {
        // The string passed here is the group label; it is independent of the video titles.
        TeardownCategory category = new TeardownCategory("Samsung Galaxy");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        lst.add(new TeardownVideo("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        lst.add(new TeardownVideo("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        lst.add(new TeardownVideo("Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        lst.add(new TeardownVideo("Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        lst.add(new TeardownVideo("Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        lst.add(new TeardownVideo("Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        lst.add(new TeardownVideo("Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        lst.add(new TeardownVideo("Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        // Nine entries are attached here, so the check below adds the Samsung group.
        category.setVideos(lst);

        if (lst.size() != 0) {
            categories.add(category);
        }
    }

    /**
     * Same pattern as loadApple, with six Nexus entries.
     */
    public void loadNexus() {
        TeardownCategory category = new TeardownCategory("Nexus");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        lst.add(new TeardownVideo("Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        lst.add(new TeardownVideo("Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        lst.add(new TeardownVideo("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        lst.add(new TeardownVideo("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        lst.add(new TeardownVideo("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));
        category.setVideos(lst);

        if (lst.size() != 0) {
            categories.add(category);
        }
    }

    /**
     * Same pattern, with eight Surface-line entries.
     */
    public void loadMicrosoft() {
        TeardownCategory category = new TeardownCategory("Microsoft");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("Microsoft Surface Book 2", "https://www.youtube.com/watch?v=n8n05oYQzUY"));
        lst.add(new TeardownVideo("Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));
        lst.add(new TeardownVideo("Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        lst.add(new TeardownVideo("Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        lst.add(new TeardownVideo("Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        lst.add(new TeardownVideo("Microsoft Surface Pro 5 ", "https://www.youtube.com/watch?v=C57kb28dQYQ"));
        lst.add(new TeardownVideo("Microsoft Surface Pro X ", "https://www.youtube.com/watch?v=6FQ0hezB5xw"));
        lst.add(new TeardownVideo("Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));
        category.setVideos(lst);

        if (lst.size() != 0) {
            categories.add(category);
        }
    }

    /**
     * Catch-all group for makers with no loader of their own; entries from different makers sit
     * side by side.
     */
    public void loadMisc() {
        TeardownCategory category = new TeardownCategory("Misc");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        lst.add(new TeardownVideo("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        lst.add(new TeardownVideo("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        lst.add(new TeardownVideo("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));
        lst.add(new TeardownVideo("Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        lst.add(new TeardownVideo("Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        lst.add(new TeardownVideo("Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        lst.add(new TeardownVideo("Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));

        lst.add(new TeardownVideo("DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k"));
        lst.add(new TeardownVideo("GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U"));
        category.setVideos(lst);

        if (lst.size() != 0) {
            categories.add(category);
        }
    }

    /**
     * Holds a single entry; since the size is 1, not 0, the NAS group is still added as the last
     * category.
     */
    public void loadNas() {
        TeardownCategory category = new TeardownCategory("NAS");
        ArrayList<TeardownVideo> lst = new ArrayList<>();
        lst.add(new TeardownVideo("Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));
        category.setVideos(lst);

        if (lst.size() != 0) {
            categories.add(category);
        }
    }

    /**
     * Resolves a flat list position to one video and opens its url. getLocation receives the whole
     * categories list, and the returned groupIndex and itemIndex are used directly. If either
     * index is outside its list, the ArrayList lookup throws IndexOutOfBoundsException.
     */
    public void openVideo(int sel)
    {
        TeardownLocation loc= TeardownCategory.getLocation(categories,sel);
        // Looks up by group first and then by item within that group's video list; the result is
        // cast to TeardownVideo before its url is read.
        TeardownVideo vi = (TeardownVideo) categories.get(loc.groupIndex).getVideos().get(loc.itemIndex);
        // Passes the activity field as the context, so the intent always starts from this screen.
        openUrl(context,vi.url);
    }

    public void openUrl(Context context, String url) {
        if (!url.startsWith("http"))
            url = "http://" + url;
        // ACTION_VIEW with a web Uri lets the system choose the handling app, such as a browser or
        // a video app.
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));      //open web site
        // startActivity throws ActivityNotFoundException if no installed app handles the intent;
        // nothing here catches it.
        context.startActivity(openUrlIntent);
    }

    /**
     * The View argument is not read; the link and how it opens are decided by the application
     * object, with this activity as the context.
     */
    public void onBanner_click(View v) {
        ((Myapp) this.getApplication()).openBannerLink(context);
    }

}
