/*
 * Shows teardown video links for Apple products as a sectioned list and opens the tapped link.
 * Each add*Group method builds one Section with a heading and a list of MenuItem2 entries (a label
 * plus a link string) and appends it to groups, and addAllGroups fixes the section order. onCreate
 * binds the list view, sets up the toolbar and edge-to-edge layout, fills groups and wraps it in a
 * SectionAdapter. A click hands the list position to openVideo, which uses Section.locate on that
 * same groups list to find the section and item, then opens the item's detail string through
 * openUrl.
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

public class Activity_teardown_apple extends MyLangCompat {
    Context context = this;                                             // define Context
    /**
     * Raw list holding the Section objects in display order. openVideo indexes into it with the
     * result of Section.locate, so it must hold exactly the sections the adapter was built from.
     */
    ArrayList groups = new ArrayList();
    SectionAdapter adapter;
    /**
     * Null until bindListView runs.
     */
    ListView listView;

    /**
     * Items appear in the order they are added and are not sorted, so for example "iPad 5" follows
     * "iPad Pro".
     */
    public void addIpadGroup() {
        Section sect = new Section("iPad");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        // Some labels keep trailing spaces or a tab from their literals, and MenuItem2 receives
        // that text unchanged.
        items.add(new MenuItem2("iPad 2 \t","https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        items.add(new MenuItem2("iPad 3 ","https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        items.add(new MenuItem2("iPad 4 ","https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        items.add(new MenuItem2("iPad Air","https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));
        items.add(new MenuItem2("iPad Air 2","https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        items.add(new MenuItem2("iPad Air 3","https://www.youtube.com/watch?v=XO7MIRNL0Ko"));
        items.add(new MenuItem2("iPad Air 5 (2022)","https://www.youtube.com/watch?v=PcyjURCm_4M"));
        items.add(new MenuItem2("iPad Air 6 (2024 M2)", "https://www.youtube.com/watch?v=rJojWO2mE8Q"));
        items.add(new MenuItem2("iPad Mini","https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        items.add(new MenuItem2("iPad Pro ","https://www.youtube.com/watch?v=YES79oiEdtc"));
        items.add(new MenuItem2("iPad 5","https://www.youtube.com/watch?v=0vjhBH1Hhdc"));
        items.add(new MenuItem2("iPad 6 (2018)","https://www.youtube.com/watch?v=1b0Dbt7GoJk&t=18s"));
        items.add(new MenuItem2("iPad 7","https://www.youtube.com/watch?v=D1kHHJ6pFMg"));
        items.add(new MenuItem2("iPad Pro (M1)","https://www.youtube.com/watch?v=Y88DXgl_X7o&t=74s"));
        items.add(new MenuItem2("iPad Pro 7th (2024 M4)", "https://www.youtube.com/watch?v=V8oN2CjJeoE"));
        items.add(new MenuItem2("iPad mini 2021","https://www.youtube.com/watch?time_continue=2&v=OJQiu6TTx94&feature=emb_logo"));

        // The item list is attached to the section before the section is added to groups.
        sect.setItems(items);
        // Only non-empty sections join groups, so an empty group never takes up a section index.
        // With the fixed entries above, this section is always added.
        if (items.size() != 0) groups.add(sect);
    }

    public void addIphoneGroup() {
        Section sect = new Section("iPhone");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2("iPhone 4 ","https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        items.add(new MenuItem2("iPhone 5","https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        items.add(new MenuItem2("iPhone 5C","https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        items.add(new MenuItem2("iPhone 6 Plus","https://www.youtube.com/watch?v=65yYqoX_1As"));
        items.add(new MenuItem2("iPhone 6 ","https://www.youtube.com/watch?v=bGlWuf92LLI"));
        items.add(new MenuItem2("iPhone 6S Plus","https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        items.add(new MenuItem2("iPhone 6S","https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        items.add(new MenuItem2("iPhone 7","https://www.youtube.com/watch?v=y1e2J83Vs5A"));
        items.add(new MenuItem2("iPhone 7 Plus","https://www.youtube.com/watch?v=1CYauZs8gwc"));
        items.add(new MenuItem2("iPhone 8","https://www.youtube.com/watch?v=OpqoDvSTlZU"));
        items.add(new MenuItem2("iPhone 8 Plus","https://www.youtube.com/watch?v=SVa2UnRypbw"));
        items.add(new MenuItem2("iPhone X","https://www.youtube.com/watch?v=3oz-Q3tn70k"));
        items.add(new MenuItem2("iPhone XR","https://www.youtube.com/watch?v=nL5xR2PD-fc"));
        items.add(new MenuItem2("iPhone Xs","https://www.youtube.com/watch?v=oqkbasGjrBw"));
        items.add(new MenuItem2("iPhone Xs Max","https://www.youtube.com/watch?v=TCrAqS-WRqk"));
        items.add(new MenuItem2("iPhone 11","https://www.youtube.com/watch?v=eN9-ZRw0IPw&t=8s"));
        items.add(new MenuItem2("iPhone 11 Pro Max","https://www.youtube.com/watch?v=dVZKn6NSmNg"));
        items.add(new MenuItem2("iPhone 12","https://www.youtube.com/watch?v=GbbeCAnmEww"));
        items.add(new MenuItem2("iPhone 12 Pro","https://www.youtube.com/watch?v=DDV0_fDJZ40"));
        items.add(new MenuItem2("iPhone 12 Pro Max","https://www.youtube.com/watch?v=_bM1wOGWpAI"));
        items.add(new MenuItem2("iPhone 12 Mini","https://www.youtube.com/watch?v=sADCp3tbuP0"));
        items.add(new MenuItem2("iPhone 13","https://www.youtube.com/watch?time_continue=1&v=YPony_9M-SQ&feature=emb_logo"));
        items.add(new MenuItem2("iPhone SE 3 (2022) teardown", "https://www.youtube.com/watch?v=2RuyPlR0Dwk"));
        items.add(new MenuItem2("iPhone 14", "https://www.youtube.com/watch?v=NCe4WpoA03Q"));
        items.add(new MenuItem2("iPhone 14 Pro Max", "https://www.youtube.com/watch?v=M2xhTRVdcKo"));

        items.add(new MenuItem2("iPhone 15 Pro Max", "https://www.youtube.com/watch?v=hmQHgWNAg24"));
        items.add(new MenuItem2("iPhone 16 Pro & Pro Max", "https://www.youtube.com/watch?v=PHQD4FcsOvs"));
        items.add(new MenuItem2("iPhone 16e", "https://www.youtube.com/watch?v=dO_0FRZ_WTg"));

        // flag() is chained on the new item and its result is what gets added, so it must return
        // the MenuItem2. This is the only flagged entry in this activity.
        items.add(new MenuItem2("iPhone 17 Pro", "https://www.youtube.com/watch?v=sUn0_GdGDk4").flag());

        sect.setItems(items);
        if (items.size() != 0) groups.add(sect);
    }

    public void addMacGroup() {
        Section sect = new Section("Mac");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        // The backslash-escaped quote puts a literal inch mark into the label, so the text reads
        // 21.5" iMac 4k retina display.
        items.add(new MenuItem2("21.5\" iMac 4k retina display","https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        items.add(new MenuItem2("27\" iMac With Retina 5K","https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        items.add(new MenuItem2("M1 iMac 24\" Teardown","https://www.youtube.com/watch?v=-WtGjkgIXGM"));
        items.add(new MenuItem2("Mac studio teardown","https://www.youtube.com/watch?v=IY0gRMpT4AY"));

        items.add(new MenuItem2("Mac Pro ","https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        items.add(new MenuItem2("Mac Mini (Late 2014)","https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        items.add(new MenuItem2("Mac Mini (A1, 2020)","https://www.youtube.com/watch?v=R4ArjHz4gd4"));

        sect.setItems(items);
        if (items.size() != 0) groups.add(sect);
    }

    public void addMacbookGroup() {
        Section sect = new Section("Macbook");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

        items.add(new MenuItem2("13\" Macbook Air (2013)","https://www.youtube.com/watch?v=52lw4kNgtWk"));
        items.add(new MenuItem2("13\" Macbook Air (M1, 2020)","https://www.youtube.com/watch?v=nUKz2fhGxKI"));
        items.add(new MenuItem2("13\" Macbook Air (M2, 2022)","https://www.youtube.com/watch?v=NjP-aAhHhnE"));
        items.add(new MenuItem2("Macbook Air (M4)","https://www.youtube.com/watch?v=3zgyxoUoWfI"));

        items.add(new MenuItem2("13\" MacBook Pro Early 2015","https://www.youtube.com/watch?v=6a4dceudZEI"));
        items.add(new MenuItem2("New MacBook Pro TouchBar","https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));
        items.add(new MenuItem2("MacBook Pro 16\" ","https://www.youtube.com/watch?v=Mjb12GCKycw"));

        items.add(new MenuItem2("MacBook Pro (A1, 2020) ","https://www.youtube.com/watch?v=A0dY-PwMRxw"));

        items.add(new MenuItem2("MacBook Pro 2021 ","https://www.youtube.com/watch?v=CLtkukeua_c"));

        sect.setItems(items);
        if (items.size() != 0) groups.add(sect);
    }

    public void addMiscGroup() {
        Section sect = new Section("Misc.");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2("iPod Touch 6th Generation","https://www.youtube.com/watch?v=Zw7MK31uFzM"));
        items.add(new MenuItem2("HomePod","https://www.youtube.com/watch?v=ArH41WyUt28"));
        items.add(new MenuItem2("Apple TV 4th Generation","https://www.youtube.com/watch?v=lSA8uFwptJc"));
        items.add(new MenuItem2("Apple TV 4K 2021 Teardown","https://www.youtube.com/watch?v=i-AmXttNmqA"));

        items.add(new MenuItem2("Apple Pencil","https://www.youtube.com/watch?v=yVTw3Y7_ATo"));

        items.add(new MenuItem2("AirPods Pro","https://www.youtube.com/watch?v=pHe8ZuOP6Xs&t=6s"));
        items.add(new MenuItem2("AirPods Pro 2","https://www.youtube.com/watch?v=WsxHWKJA7ig"));

        items.add(new MenuItem2("Airtag","https://www.youtube.com/watch?v=63dJ5ytz37w"));

        items.add(new MenuItem2("Vision Pro","https://www.youtube.com/watch?v=JVJPAYwY8Us"));

        sect.setItems(items);
        if (items.size() != 0) groups.add(sect);
    }

    public void addWatchGroup() {
        Section sect = new Section("Watch");
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2("Apple Watch ","https://www.youtube.com/watch?v=rrDjP7iK7H8"));
        items.add(new MenuItem2("Apple Watch Series 2","https://www.youtube.com/watch?v=yAE3Q5adDWA"));
        items.add(new MenuItem2("Apple Watch Series 3","https://www.youtube.com/watch?v=Qi2jzmpDPD4"));
        items.add(new MenuItem2("Apple Watch Series 4","https://www.youtube.com/watch?v=fx0lnQcJUio"));
        items.add(new MenuItem2("Apple Watch Series 5","https://www.youtube.com/watch?v=moVtIRhA-H4&t=95s"));
        items.add(new MenuItem2("Apple Watch Series 6","https://www.youtube.com/watch?v=MBniQrDGgfA"));
        items.add(new MenuItem2("Apple Watch Series 7","https://www.youtube.com/watch?v=fTs50LJ_bPg"));
        items.add(new MenuItem2("Apple Watch Ultra","https://www.youtube.com/watch?v=b4-lT12eSQs"));

        sect.setItems(items);
        if (items.size() != 0) groups.add(sect);
    }

    public void openUrl(Context ctx , String url ){
        if ( url.startsWith("http")==false )
        {
            url = "http://" + url;
        }

        CommonUtils.openUrl(ctx , url);
    }

    /**
     * Must be called after setContentView, because findViewById looks up the inflated layout.
     * onCreate relies on listView being set before it attaches the adapter.
     */
    public void bindListView() {
        listView = findViewById(R.id.listView1);
    }

    /**
     * The call order here sets the section order on screen. It is also the order of groups that
     * openVideo resolves positions against, and both stay consistent because they share one list.
     */
    public void addAllGroups() {
        addIphoneGroup();
        addIpadGroup();
        addMacbookGroup();
        addMacGroup();
        addWatchGroup();
        addMiscGroup();
    }

    /**
     * Resolves a list position into a section index and an offset within that section's items via
     * Section.locate. It then fetches that MenuItem2 and opens its detail string. The casts turn
     * the raw list elements back into Section and MenuItem2.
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
        setContentView(R.layout.activity_teardown_apple);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Lock Portrait for old android versions (<7.0)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Bound right after setContentView so listView is ready for setAdapter below.
        bindListView();

        // The same string resource is set as the activity title and set again on the toolbar once
        // it becomes the support action bar.
        setTitle(getString(R.string.teardown_website));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.teardown_website);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // groups must be filled before the next step, because the adapter is given this list.
        addAllGroups();

        adapter = new SectionAdapter(context, groups);
        listView.setAdapter(adapter);
        // The position reported by the list view goes straight to openVideo; the row id is
        // ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView a, View v, int position, long id) {
                openVideo(position);
            }
        });

    }
}
