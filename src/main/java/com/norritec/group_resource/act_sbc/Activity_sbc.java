/*
 * Shows a scrollable list of entries and opens a web-view page for the one tapped. onCreate sets
 * up the layout and toolbar, and hides the banner when the application says banners are off. It
 * then fills sbcList, sorts it, and hands that same list to an SbcAdapter. Because the adapter
 * keeps the list reference and not a copy, a tapped position indexes the same sorted list in the
 * click handler. openSbcPage then packs that entry's title, asset page and web address into the
 * extras for Activity_webview_web.
 */
package com.norritec.group_resource.act_sbc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview_web;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_sbc extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    /**
     * Filled by populateSbcList and shared by reference with the adapter, so its order is both the
     * order rows are drawn and the order clicks are resolved.
     */
    List<SBCData> sbcList = new ArrayList<>();
    SbcAdapter adapter = null;

    /**
     * Appends every entry and then sorts; it does not clear the list first, so a second call would
     * leave each entry in it twice. Each entry takes a drawable, a display title, an asset HTML
     * path and a web address. All entries use the same drawable, which never shows because the
     * adapter hides its image view.
     */
    public void populateSbcList() {
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi4), "sbc/sbc_rpi4.htm", "https://www.raspberrypi.org/products/raspberry-pi-4-model-b/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_udoo), "sbc/sbc_udoo.htm", "https://www.udoo.org/discover-the-udoo-bolt/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi_zero), "sbc/sbc_rpizero.htm", "https://www.raspberrypi.org/products/raspberry-pi-zero/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi_zero_w), "sbc/sbc_rpizero_w.htm", "https://www.raspberrypi.org/products/raspberry-pi-zero-w/"));

        //nvidia
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_jetson_nx), "sbc/sbc_jetson_nx.htm", "https://www.nvidia.com/en-us/autonomous-machines/embedded-systems/jetson-xavier-nx/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_jetson_nano), "sbc/sbc_jetson_nano.htm", "https://developer.nvidia.com/embedded/jetson-nano-developer-kit"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_odroid), "sbc/sbc_odroid.htm", "https://www.hardkernel.com/"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpi4), "sbc/sbc_rockpi4.htm", "https://rockpi.org/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpi_n10), "sbc/sbc_rockpi_n10.htm", "https://rockpi.org/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpro64), "sbc/sbc_rockpro64.htm", "https://pine64.com/product-category/rockpro64/"));


        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_axiomtek_kiwi310), "sbc/sbc_axiomtek_kiwi310.htm", "https://www.axiomtek.com/Default.aspx?MenuId=Products&FunctionId=ProductView&ItemId=26237&C=KIWI310&upcat=383"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_advantech_mio5375), "sbc/sbc_advantech_mio-5375.htm", "https://www.advantech.com/products/bc6786b7-b69b-4fdd-9b63-79180dbd5dcb/mio-5375/mod_dcc17a1f-c681-47c6-8641-2de1fcca4ca3"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_starfive_visionfive), "sbc/sbc_vision_five.htm", "https://rvspace.org/en/home"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_odroid_m1), "sbc/sbc_odroid-m1.htm", "https://www.hardkernel.com/shop/odroid-m1-with-4gbyte-ram/"));
        // From the next entry on, several titles are literal strings and not string resources, so
        // they show the same text in every locale.
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.allwinner_d1), "sbc/sbc_allwinner_d1.htm", "https://www.analoglamb.com/product/dev-lnx0004-allwinner-d1-risc-v64-development-board-dongshan-neza-stu/"));

        //Khadas VIM
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.khadas_vim4), "sbc/sbc_vim4.htm", "https://www.khadas.com/vim4"));

        //RK3588 (R58 board)
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.mekotronics_r58), "sbc/sbc_rk3588.htm", "http://www.mekotronics.com/h-pd-70.html#_pp=104_370"));

        //Nezha
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.nezha_risc_v), "sbc/sbc_nezha_risc_v.htm", "https://www.aliexpress.com/item/1005002856721588.html"));

        //Banana Pi
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_bananna_pi_bpi_m5), "sbc/sbc_bananna_pi_bpi_m5.htm", "https://wiki.banana-pi.org/Banana_Pi_BPI-M5"));

        //Avnet RZBoard V2L (RZ/V2L)
        sbcList.add(new SBCData(R.drawable.icon_1wire, "RZBoard V2L", "sbc/sbc_rzboard_v2l.htm", "https://www.avnet.com/wps/portal/us/products/avnet-boards/avnet-board-families/rzboard-v2l/"));

        // SAMA5D27 (KSTR-SAMA5D27)
        sbcList.add(new SBCData(R.drawable.icon_1wire, "SAMA5D17", "sbc/sbc_sama5d27.htm", "https://conclusive.pl/devices/product/KSTR-SAMA5D27"));

        //WHLE-LS1
        sbcList.add(new SBCData(R.drawable.icon_1wire, "WHLE-LS1", "sbc/sbc_whle-ls1.htm", "https://conclusive.pl/devices/product/WHLE-LS1"));

        // PINE64_OX64
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Pine64 Os64", "sbc/sbc_pine64_ox64.htm", "https://www.cnx-software.com/2022/10/10/pine64-ox64-sbc-bl808-risc-v-multi-protocol-wisoc-64mb-ram/"));

        // Orange pi 800
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Orange Pi 800", "sbc/sbc_orange_pi_800.htm", "http://www.orangepi.org/html/hardWare/computerAndMicrocontrollers/details/orange-pi-800.html"));

        //Visionfive2
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Visionfive 2", "sbc/sbc_visionfive_2.htm", "https://www.starfivetech.com/en/site/boards"));

        // Lichee 4A RISC-V
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Lichee Pi 4A (RISC-V)", "sbc/sbc_lichee_pi_4a.htm", "https://sipeed.com/licheepi4a"));

        //Raspberry Pi 5
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Raspberry Pi 5", "sbc/sbc_rpi5.htm", "https://www.raspberrypi.com/products/raspberry-pi-5/"));

        //Raspberry Pi 500+
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Raspberry Pi 500+", "sbc/sbc_rpi_500_plus.htm", "https://www.raspberrypi.com/products/raspberry-pi-500-plus/").markNew());

        // Sorting runs after all appends, including the last entry chained through markNew(), so
        // insertion order has no effect on display. The positions the adapter shows and the click
        // handler uses are positions after this sort, as decided by SBCData.SbcComparator.
        Collections.sort(sbcList, new SBCData.SbcComparator());
    }

    /**
     * Collapses the banner container with GONE, so it takes no layout space, only when the
     * application reports banners disabled; otherwise the view keeps its layout visibility. It
     * looks up ll_banner, so setContentView must have run first.
     */
    public void hideBannerAd() {
        if (((Myapp) getApplication()).isBannerEnabled() == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Both the normal and the dark page keys get the same asset path, so no separate dark-theme
     * file is used for these pages; html_src is fixed at 0 and web carries the entry's external
     * address.
     */
    public void openSbcPage(SBCData d) {
        Bundle bundle = new Bundle();
        bundle.putString("html", d.html);
        bundle.putString("html_dark", d.html);
        bundle.putString("Title", d.title);
        bundle.putInt("html_src", 0);
        bundle.putString("web", d.web);

        Intent myIntent = new Intent(context, Activity_webview_web.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    /**
     * Delegates to the application object, passing this activity as the context for showing ads.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }

    /**
     * Order matters here: setContentView must run before any findViewById, and populateSbcList
     * must finish, including its sort, before the adapter and click listener read sbcList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);

        // Locks portrait only when AndroidVersion.getVersion reports below 7.0; otherwise
        // orientation is left free.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.sbc));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.sbc);

        // Setup edge-to-edge display
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        hideBannerAd();

        populateSbcList();
        ListView lv = (ListView) findViewById(R.id.listView1);
        adapter = new SbcAdapter(this, sbcList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position and indexes sbcList directly, matching the adapter because
                // both use the same sorted list.
                openSbcPage(sbcList.get(i));
            }
        });
    }
}
