/*
 * Builds a fixed list of device service manuals, shows it in a ListView and opens links from it
 * when tapped. onCreate inflates the layout, finds the list, fills the shared items list through
 * loadItems and binds it to a ServiceManualAdapter. A row tap goes to openManual and a tap on a
 * row's web icon goes to onWebIconClick. Both index the same items list by position and hand a
 * non-empty URL to CommonUtils.openUrl, so the order that loadItems produces is the order the
 * positions refer to.
 */
package com.norritec.group_resource.act_service_manual;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import servicemanual.ServiceManualAdapter;
import servicemanual.ServiceManualItem;

public class Activity_service_manual_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    /**
     * Backing list for the adapter and for both click handlers, which treat a list position as an
     * index into it.
     */
    List<ServiceManualItem> items = new ArrayList<>();
    ServiceManualAdapter adapter = null;


    /**
     * Clearing first makes a repeat call rebuild the list instead of appending duplicates. The
     * call order below sets the order of the groups in items: phones, laptops, desktops, then
     * displays.
     */
    public void loadItems() {
        items.clear();
        addIphoneManuals();
        addMacbookManuals();
        addMacDesktopManuals();
        addDisplayManuals();
    }

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Each group method gives only its first item a section name through withSection, and the
     * entries added after it are left without one. This group has a single entry.
     */
    public void addDisplayManuals() {
        ServiceManualItem item;

        item = new ServiceManualItem("Studio display", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2119/en_US/studio-display-07300335A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual").withSection("Display");
        items.add(item);
    }

    public void addIphoneManuals() {
        ServiceManualItem item;

        // Only this first phone entry carries the section name; the entries below leave it unset.
        item = new ServiceManualItem("iPhone 13 Pro Max", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2075/en_US/iphone-13-pro-max-07300325A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual").withSection("iPhone");
        items.add(item);

        item = new ServiceManualItem("iPhone 13 Pro", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2074/en_US/iphone-13-pro-07300324A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("iPhone 13", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2073/en_US/iphone-13-07300323A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);


        // The entries are not sorted by model, so their order here is exactly their index order in
        // items.
        item = new ServiceManualItem("iPhone 12 Pro Max", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2071/en_US/iphone-12-pro-max-07300293A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("iPhone 13 mini", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2072/en_US/iphone-13-mini-07300322A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("iPhone 12 mini", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2068/en_US/iphone-12-mini-07300290A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("iPhone 12 Pro", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2070/en_US/iphone-12-pro-07300292A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("iPhone 12", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2069/en_US/iphone-12-07300291A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);


        item = new ServiceManualItem("iPhone SE (3rd generation)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2049/en_US/iphone-se-3gen-07300333A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);
    }

    public void addMacbookManuals() {
        ServiceManualItem item;

        item = new ServiceManualItem("MacBook Pro (13-inch, M1, 2020)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2084/en_US/macbookpro-13-M1-2020-07300299A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual").withSection("Macbook");
        items.add(item);

        item = new ServiceManualItem("MacBook Air (M1, 2020)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2083/en_US/macbookair-M1-2020-07300298A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("MacBook Pro (14-inch, 2021)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2085/en_US/macbookpro-14-2021-07300326A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);

        item = new ServiceManualItem("MacBook Pro (16-inch, 2021)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2086/en_US/macbookpro-16-2021-07300327A-repair.pdf",
                "https://support.apple.com/manuals/service%2520manual");
        items.add(item);
    }

    public void addMacDesktopManuals() {
        ServiceManualItem item;

        // This group's entries pass a different second link from the phone, laptop and display
        // entries.
        item = new ServiceManualItem("Mac mini (M1, 2020)", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2115/en_US/macmini-M1-2020-07300300A-repair.pdf",
                "https://support.apple.com/manuals/macdesktops").withSection("Mac Mini/Studio");
        items.add(item);

        item = new ServiceManualItem("Mac studio 2022", "",
                "https://manuals.info.apple.com/MANUALS/2000/MA2118/en_US/mac-studio-2022-07300334A-repair.pdf",
                "https://support.apple.com/manuals/macdesktops");
        items.add(item);
    }


    /**
     * Looks up the tapped row by the position the ListView reports, so it relies on items matching
     * the adapter's row order. An empty manual URL makes the tap do nothing instead of opening a
     * blank link.
     */
    public void openManual(int pos) {
        ServiceManualItem item = items.get(pos);
        String url = item.getManualUrl();
        if (url.length() == 0) {
            return;
        }

        CommonUtils.openUrl(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_manual_main);

        // force portrait on screens smaller than 7
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initListView();
        setTitle(getString(R.string.service_manual));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.service_manual);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // This must run before the adapter is built so the adapter gets the filled list.
        // initListView above must also run first, or listView would still be null at setAdapter.
        loadItems();

        adapter = new ServiceManualAdapter(this, items);
        listView.setAdapter(adapter);

        // The position is passed straight through as the index into items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openManual(position);
            }
        });


    }

    /**
     * Expects v to be an ImageView whose tag holds the row index as an Integer. The (int) cast
     * unboxes it, so a tag of any other type throws a ClassCastException.
     */
    public void onWebIconClick(View v) {
        int pos = (int) ((ImageView) v).getTag();
        Logger.log("EECAL", "onWebIconClick: pos=" + pos);
        String url = items.get(pos).getWebUrl();
        // As in openManual, an empty web URL leaves the tap without effect.
        if (url.length() == 0) {
            return;
        }

        CommonUtils.openUrl(context, url);
    }
}
