/*
 * Presents a menu of electronics reference tools as a list and opens the matching screen when a
 * row is tapped. onCreate fills the items list through the addResource overloads, then wraps it in
 * a ResourceAdapter. The click listener switches on each item's type code, either starting a
 * dedicated activity or starting Activity_html with a title and asset file. The SMD marking
 * browser also round-trips a SearchMarkData object: it is loaded in onCreate, handed to the
 * browser, then replaced and saved in onActivityResult.
 */
package com.norritec.ee.resource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.ee.resource.graph.Activity_graphpaper;
import com.norritec.ee.resource.spec.Activity_spec;
import com.norritec.ee.resource.symbol.Activity_symbol;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.pinout.Activity_pinout_main;
import com.norritec.resource.lang_c.Activity_langc_main;
import com.norritec.resource.marking_brow.Activity_marking_brow;
import com.norritec.resource.marking_brow.SearchMarkData;
import com.norritec.resource.teardown.Activity_teardown;
import com.norritec.resource.ttlcmos.Activity_ttl;
import com.norritec.usb_id.Activity_pci_db;
import com.norritec.usb_id.Activity_usb_db;
import com.norritec.usb_pci_s.Activity_pci_db_s;
import com.norritec.usb_pci_s.Activity_usb_db_s;
import com.norritec.vc_mini_project.Activity_miniproject;

import java.util.ArrayList;
import java.util.List;

public class Activity_resource extends AppCompatActivity {
    Context context = this;
    /**
     * Backing list shared with the adapter; rows appear in the order loadResourceList adds them.
     */
    List<ResourceItem> items = new ArrayList<ResourceItem>();
    ResourceAdapter adapter = null;
    /**
     * Search state for the SMD marking browser, kept across launches by load in onCreate and save
     * in onActivityResult.
     */
    SearchMarkData searchData;

    /**
     * These codes are compared in the click switch, so each must stay final with a constant value,
     * and all must be distinct, or the switch will not compile.
     */
    final int typeSymbols = 0;
    final int typeSmdValue = 1;
    final int typeSmdResistor = 2;
    final int typeSmdCapacitor = 3;
    final int typeSmdMarking = 4;
    final int typeSpec = 5;
    final int typeGraph = 6;
    final int typeAscii = 7;
    final int typeTtl = 8;
    final int typeCmos = 9;
    final int typeTeardown = 10;
    final int typeMiniProject = 11;
    final int typePinout = 12;
    final int typeClangC = 13;
    final int typeUsbId = 14;
    final int typePciId = 15;
    final int typeUsbDbSmall = 16;
    final int typePciDbSmall = 17;
    /**
     * Tags the marking browser launch so onActivityResult can tell its result apart from other
     * requests.
     */
    final int requestSearchMark = 1000;

    /**
     * Collapses the banner row entirely, using GONE rather than INVISIBLE, so that it takes no
     * space when ads are off.
     */
    public void hideBannerAd() {
        if (((Myapp) getApplication()).isAdEnabled() == false) {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        hideBannerAd();

        // The list must be filled before the adapter is built below, since the adapter receives
        // this same list.
        loadResourceList();
        searchData = (new SearchMarkData()).load(context);

        // Setup adapter for listview
        ListView listview = (ListView) findViewById(R.id.listView1);
        // The adapter gets the activity as its context and the filled items list.
        adapter = new ResourceAdapter(this, items);
        listview.setAdapter(adapter);

        //ListView Clicked item index
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent myIntent;
                Bundle mBundle;

                // Dispatch is by the item's type code, not by row position. Reordering
                // loadResourceList does not change which screen a row opens.
                switch (items.get(position).type) {
                    case typeSymbols:           //symbol
                        myIntent = new Intent(context, Activity_symbol.class);
                        startActivity(myIntent);
                        break;
                    // The HTML-backed entries all reuse Activity_html, passing TITLE and
                    // ASSET_HTML, the two keys it reads.
                    case typeSmdResistor:          //smd resistor
                        mBundle = new Bundle();
                        mBundle.putString("TITLE", "SMD Resistor package");
                        mBundle.putString("ASSET_HTML", "smd_res.htm");
                        myIntent = new Intent(context, Activity_html.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeSmdCapacitor:          //smd capacitor
                        mBundle = new Bundle();
                        mBundle.putString("TITLE", "SMD Capacitor package");
                        mBundle.putString("ASSET_HTML", "smd_cap.htm");
                        myIntent = new Intent(context, Activity_html.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeSmdMarking:          //smd marking
                        mBundle = new Bundle();
                        // The current search state travels as a Parcelable, and the browser is
                        // started for a result so any changes come back to onActivityResult.
                        mBundle.putParcelable("searchMarkData", searchData);
                        myIntent = new Intent(context, Activity_marking_brow.class).putExtras(mBundle);
                        startActivityForResult(myIntent, requestSearchMark);
                        break;
                    case typeSpec:          //spec
                        myIntent = new Intent(context, Activity_spec.class);
                        startActivity(myIntent);
                        break;
                    case typeGraph:          //graph
                        myIntent = new Intent(context, Activity_graphpaper.class);
                        startActivity(myIntent);
                        break;
                    case typeSmdValue:          //smd resistor value
                        mBundle = new Bundle();
                        mBundle.putString("TITLE", "SMD resistor marking");
                        mBundle.putString("ASSET_HTML", "smd_marking.htm");
                        myIntent = new Intent(context, Activity_html.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeTeardown:          //product teardown video
                        myIntent = new Intent(context, Activity_teardown.class);
                        startActivity(myIntent);
                        break;
                    case typeAscii:          //ascii table
                        mBundle = new Bundle();
                        mBundle.putString("TITLE", "ASCII");
                        mBundle.putString("ASSET_HTML", "ascii.htm");
                        myIntent = new Intent(context, Activity_html.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeTtl:          //ttl
                        mBundle = new Bundle();
                        // The TTL and CMOS entries share Activity_ttl and differ only in the Title
                        // string and the TableIndex constant. These keys are "Title" and
                        // "TableIndex", not the TITLE/ASSET_HTML pair used by Activity_html.
                        mBundle.putString("Title", "TTL 7400 series");
                        mBundle.putInt("TableIndex", Activity_ttl.TTL_TABLE_INDEX);
                        myIntent = new Intent(context, Activity_ttl.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeCmos:          //cmos
                        mBundle = new Bundle();
                        mBundle.putString("Title", "CMOS 4000 series");
                        mBundle.putInt("TableIndex", Activity_ttl.CMOS_TABLE_INDEX);
                        myIntent = new Intent(context, Activity_ttl.class).putExtras(mBundle);
                        startActivity(myIntent);
                        break;
                    case typeMiniProject:          //mini project
                        myIntent = new Intent(context, Activity_miniproject.class);
                        startActivity(myIntent);
                        break;
                    case typePinout:        // pinout
                        myIntent = new Intent(context, Activity_pinout_main.class);
                        startActivity(myIntent);
                        break;
                    case typeClangC:        // C Language
                        myIntent = new Intent(context, Activity_langc_main.class);
                        startActivity(myIntent);
                        break;
                    case typeUsbId:         // USB VID/PID search
                        myIntent = new Intent(context, Activity_usb_db.class);
                        startActivity(myIntent);
                        break;
                    case typePciId:         // PCI VID/PID search
                        myIntent = new Intent(context, Activity_pci_db.class);
                        startActivity(myIntent);
                        break;
                    case typeUsbDbSmall:         // USB VID/PID search (Small database version)
                        myIntent = new Intent(context, Activity_usb_db_s.class);
                        startActivity(myIntent);
                        break;
                    case typePciDbSmall:         // PCI VID/PID search (Small database version)
                        myIntent = new Intent(context, Activity_pci_db_s.class);
                        startActivity(myIntent);
                        break;
                }
            }
        });
    }

    /**
     * Load res data
     */
    public void loadResourceList() {
        // Each call appends one row. The USB and PCI rows use the overload that also sets the
        // small-database flag to true.
        addResource(typeSymbols, R.drawable.res_symbol72, "Circuit Symbols");
        addResource(typeSmdValue, R.drawable.icom_smd_mark, "SMD Resistor value");
        addResource(typeSmdResistor, R.drawable.res_smd_res72, "SMD Resistor package");
        addResource(typeSmdCapacitor, R.drawable.res_smd_cap72, "SMD Capacitor package");
        addResource(typeSmdMarking, R.drawable.icon_sot23, "SMD Marking");
        addResource(typeSpec, R.drawable.res_spec72, "Specification");
        addResource(typeGraph, R.drawable.res_graph72, "Graph paper");
        addResource(typeAscii, R.drawable.icon_ascii, "ASCII table");
        addResource(typeTtl, R.drawable.icon_ttl, "TTL 7400 series");
        addResource(typeCmos, R.drawable.icon_cmos, "CMOS 4000 series");
        addResource(typeTeardown, R.drawable.icon_video, "Product teardown video");
        addResource(typeMiniProject, R.drawable.icon_555, "555 projects");
        addResource(typePinout, R.drawable.icon_pinout_128, "Pinout");
        addResource(typeClangC, R.drawable.icon_langc, "C Language");
        addResource(typeUsbId, R.drawable.icon_usb128, "USB ID", true);
        addResource(typePciId, R.drawable.icon_pci128, "PCI ID", true);
    }

    //Add a res item
    public void addResource(int type, int icon, String name) {
        // Builds the item with the three-argument ResourceItem constructor, leaving the
        // small-database flag to that class.
        ResourceItem tmp = new ResourceItem(type, icon, name);
        items.add(tmp);
    }

    //Add a res item with small database attr
    public void addResource(int type, int icon, String name, boolean small_db) {
        // Same as the three-argument form, but passes small_db through to ResourceItem.
        ResourceItem tmp = new ResourceItem(type, icon, name, small_db);
        items.add(tmp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;

        switch (requestCode) {
            case requestSearchMark:
                // The result code is not examined. Only the presence of data and of its extras
                // gates the update below.
                if (data != null) {
                    extras = data.getExtras();
                    if (extras != null) {
                        searchData = extras.getParcelable("searchMarkData");
                        // The returned state replaces the field and is persisted right away, so
                        // the next launch's load in onCreate starts from it.
                        searchData.save(context);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onBanner_click(View view) {
        ((Myapp) getApplication()).openBannerLink(context);
    }


}
