/*
 * Lists connector and board pinout pages, each with an icon, in a ListView through PinoutAdapter,
 * and opens the tapped page in Activity_html with its title and HTML asset path. onCreate calls
 * initViews first, which finds the list and hides the ad banner when the app has banners disabled.
 * populateList then fills the items list that the adapter and openItem both read by position.
 * onBanner_click passes the activity context to the application's showAds.
 */
package com.norritec.group_resource.pinout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_pinout_main extends MyLangCompat {
    Context context = this;
    final String logTag = "EECAL";
    ListView listView;
    PinoutAdapter adapter;
    /**
     * Raw list shared by reference with PinoutAdapter. Both sides cast every element to
     * PinoutItem, so only that type may be added.
     */
    ArrayList items = new ArrayList<PinoutItem>();

    /**
     * Insertion order is display order. The last five entries are built with isNew already true
     * and also call markNew, which sets the same flag again. Some asset paths contain spaces, and
     * they are passed to Activity_html unchanged.
     */
    public void populateList() {
        items.add(new PinoutItem(false, "Arduino UNO", R.drawable.pinout_arduino_uno_128, "pinout/arduino_uno.html"));
        items.add(new PinoutItem(false, "Raspberry Pi", R.drawable.pinout_raspberrry_pi, "pinout/raspberry_pi.html"));
        items.add(new PinoutItem(false, "USB port", R.drawable.icon_res_usb44, "pinout/usb_info2.htm"));
        items.add(new PinoutItem(false, "Serial port", R.drawable.icon_res_serial44, "pinout/Serial Port2.htm"));
        items.add(new PinoutItem(false, "Parallel port", R.drawable.icon_res_parallel44, "pinout/pinout_parallel_port.htm"));
        items.add(new PinoutItem(false, "Registered jack", R.drawable.icon_res_rj1140, "pinout/pinout_registered_jack.htm"));
        items.add(new PinoutItem(false, "Ethernet port", R.drawable.icon_res_rj45_44, "pinout/pinout_ethernet_port.htm"));
        items.add(new PinoutItem(false, "VGA connector", R.drawable.icon_res_vga44, "pinout/vga_connector.htm"));
        items.add(new PinoutItem(false, "DVI connector", R.drawable.icon_res_dvi44, "pinout/dvi_connector.htm"));
        items.add(new PinoutItem(false, "HDMI connector", R.drawable.icon_res_hdmi44, "pinout/hdmi_connector.htm"));
        items.add(new PinoutItem(false, "S-video connector", R.drawable.icon_res_svideo44, "pinout/s-video_connector.htm"));
        items.add(new PinoutItem(false, "Phone jack connector", R.drawable.icon_res_plug_audio44, "pinout/phone_connector.htm"));
        items.add(new PinoutItem(false, "Firewire connector", R.drawable.icon_res_firewire44, "pinout/firwire_connector.htm"));
        items.add(new PinoutItem(false, "RCA connector", R.drawable.icon_res_rca44, "pinout/rca_connector.htm"));
        items.add(new PinoutItem(false, "XLR connector", R.drawable.icon_res_xlr44, "pinout/XLR_connector.htm"));
        items.add(new PinoutItem(false, "Audio DIN connector", R.drawable.icon_res_din5_44, "pinout/audio_din_connector.htm"));
        items.add(new PinoutItem(false, "PS/2 connector", R.drawable.icon_res_ps2_44, "pinout/ps2.htm"));
        items.add(new PinoutItem(false, "Game port", R.drawable.icon_res_game_44, "pinout/game_port.htm"));
        items.add(new PinoutItem(false, "Lightning port", R.drawable.icon_res_lightning_44, "pinout/lightning.htm"));
        items.add(new PinoutItem(false, "Mini Display port", R.drawable.icon_res_mdp44, "pinout/mini_display_port.htm"));
        items.add(new PinoutItem(false, "SD Card", R.drawable.icon_res_sd_44, "pinout/SD Card.htm"));
        items.add(new PinoutItem(false, "Sim Card", R.drawable.icon_res_sim_44, "pinout/Sim card.htm"));
        items.add(new PinoutItem(false, "ATX12VO", R.drawable.icon_power_supply, "pinout/atx12vo.htm"));
        items.add(new PinoutItem(false, "PCI-E x1", R.drawable.icon_pcie_x1, "pinout/pci_express_x1.html"));
        items.add(new PinoutItem(false, "PCI-E x4", R.drawable.icon_pcie_x4, "pinout/pci_express_x4.html"));
        items.add(new PinoutItem(false, "PCI-E x8", R.drawable.icon_pcie_x8, "pinout/pci_express_x8.html"));
        items.add(new PinoutItem(false, "PCI-E x16", R.drawable.icon_pcie_x16, "pinout/pci_express_x16.html"));
        items.add(new PinoutItem(false, "UFS memory card", R.drawable.icon_ufs, "pinout/ufs/ufs.htm"));
        items.add(new PinoutItem(false, "Camera Serial Interface (CSI)", R.drawable.icon_csi, "pinout/csi_pinout.html"));
        items.add(new PinoutItem(false, "Display Serial Interface (DSI)", R.drawable.icon_dsi, "pinout/dsi_pinout.html"));
        // getString resolves a localized title from resources, which works here because
        // populateList is called from onCreate after super.onCreate.
        items.add(new PinoutItem(true, getString(R.string.tpm_2_0), R.drawable.icon_tpm, "pinout/tpm2_0/tpm_module_pinout.htm").markNew());
        items.add(new PinoutItem(true, getString(R.string.m_2_NGFF), R.drawable.icon_m_2, "pinout/m.2/m2_pinout.htm").markNew());
        items.add(new PinoutItem(true, "12VHPWR", R.drawable.icon_12vhpwr, "pinout/12vhpwr.htm").markNew());
        items.add(new PinoutItem(true, "SYZYGY", R.drawable.syzygy_socket, "pinout/syzygy.htm").markNew());
        items.add(new PinoutItem(true, "OBD II", R.drawable.icon_odb2, "pinout/odb2.htm").markNew());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinout_main);
        // When AndroidVersion reports a value below 7.0, the screen is locked to portrait;
        // otherwise orientation is left free.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle("Pinout");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Pinout");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // Must come after initViews so listView exists when the adapter is attached. populateList
        // only appends, so a second call would duplicate all 35 rows.
        populateList();
        adapter = new PinoutAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openItem(position);
            }
        });

    }

    public void openItem(int position) {
        PinoutItem item = (PinoutItem) items.get(position);
        Bundle myData = new Bundle();
        myData.putString("TITLE", item.title);
        myData.putString("ASSET_HTML", item.htmlAsset);
        // Only the title and asset path are sent, under the same "TITLE" and "ASSET_HTML" keys
        // that the LTspice list uses for its viewer.
        Intent intent = new Intent(context, Activity_html.class).putExtras(myData);
        startActivity(intent);
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        Myapp myapp = (Myapp) this.getApplication();
        // The banner is hidden only when the app reports banners as disabled; otherwise the
        // layout's own visibility is kept.
        if (myapp.isBannerEnabled() == false) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The view is ignored, and only the activity
     * context is passed to showAds.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) this.getApplication();
        myapp.showAds(context);
    }
}
