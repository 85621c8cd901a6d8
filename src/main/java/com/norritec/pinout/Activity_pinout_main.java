/*
 * Shows a fixed list of connector and board pinout entries and opens the chosen entry's HTML asset
 * in Activity_html. onCreate fills the items list, wraps it in a PinoutAdapter and sets the
 * adapter on the list view, so a clicked row position indexes items directly. Each entry carries a
 * title, an icon drawable and an asset path. The title and path go to the next activity as intent
 * extras.
 */
package com.norritec.pinout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.ee.resource.Activity_html;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_pinout_main extends AppCompatActivity {
    final String appTag = "EECAL";
    Context context = this;
    ListView listView;
    PinoutAdapter adapter;
    /**
     * Shared by the adapter and openItem; row positions equal indexes here only while both use
     * this same, unchanged list.
     */
    ArrayList<PinoutItem> items = new ArrayList<PinoutItem>();

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

        // hide the banner when the app does not show it
        Myapp myapp = (Myapp) getApplication();
        // Removes the banner row from the layout when the application reports that it is not
        // shown.
        if (myapp.showsBanner() == false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinout_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Pinout");
        initViews();

        // Items are added before the adapter is built, so the list already holds every entry when
        // it is first drawn.
        populateItems();
        adapter = new PinoutAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position goes straight to openItem as an index into items.
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                openItem(position);
            }
        });
    }

    /**
     * Appends without clearing, so a second call would duplicate every entry; the order of adds is
     * the display order. Asset paths are relative and some contain spaces, so they must match the
     * asset file names exactly.
     */
    public void populateItems() {
        items.add(new PinoutItem("Arduino UNO", R.drawable.pinout_arduino_uno_128, "pinout/arduino_uno.html"));
        items.add(new PinoutItem("Raspberry Pi", R.drawable.pinout_raspberrry_pi, "pinout/raspberry_pi.html"));
        items.add(new PinoutItem("USB port", R.drawable.icon_res_usb44, "pinout/usb_info2.htm"));
        items.add(new PinoutItem("Serial port", R.drawable.icon_res_serial44, "pinout/Serial Port2.htm"));
        items.add(new PinoutItem("Parallel port", R.drawable.icon_res_parallel44, "pinout/pinout_parallel_port.htm"));
        items.add(new PinoutItem("Registered jack", R.drawable.icon_res_rj1140, "pinout/pinout_registered_jack.htm"));
        items.add(new PinoutItem("Ethernet port", R.drawable.icon_res_rj45_44, "pinout/pinout_ethernet_port.htm"));
        items.add(new PinoutItem("VGA connector", R.drawable.icon_res_vga44, "pinout/vga_connector.htm"));
        items.add(new PinoutItem("DVI connector", R.drawable.icon_res_dvi44, "pinout/dvi_connector.htm"));
        items.add(new PinoutItem("HDMI connector", R.drawable.icon_res_hdmi44, "pinout/hdmi_connector.htm"));
        items.add(new PinoutItem("S-video connector", R.drawable.icon_res_svideo44, "pinout/s-video_connector.htm"));
        items.add(new PinoutItem("Phone jack connector", R.drawable.icon_res_plug_audio44, "pinout/phone_connector.htm"));
        items.add(new PinoutItem("Firewire connector", R.drawable.icon_res_firewire44, "pinout/firwire_connector.htm"));
        items.add(new PinoutItem("RCA connector", R.drawable.icon_res_rca44, "pinout/rca_connector.htm"));
        items.add(new PinoutItem("XLR connector", R.drawable.icon_res_xlr44, "pinout/XLR_connector.htm"));
        items.add(new PinoutItem("Audio DIN connector", R.drawable.icon_res_din5_44, "pinout/audio_din_connector.htm"));
        items.add(new PinoutItem("PS/2 connector", R.drawable.icon_res_ps2_44, "pinout/ps2.htm"));
        items.add(new PinoutItem("Game port", R.drawable.icon_res_game_44, "pinout/game_port.htm"));
        items.add(new PinoutItem("Lightning port", R.drawable.icon_res_lightning_44, "pinout/lightning.htm"));
        items.add(new PinoutItem("Mini Display port", R.drawable.icon_res_mdp44, "pinout/mini_display_port.htm"));
        items.add(new PinoutItem("SD Card", R.drawable.icon_res_sd_44, "pinout/SD Card.htm"));
        items.add(new PinoutItem("Sim Card", R.drawable.icon_res_sim_44, "pinout/Sim card.htm"));
    }

    /**
     * The index comes from a clicked row of the adapter over this list, so it falls within items;
     * the title and asset path go out as extras keyed TITLE and ASSET_HTML.
     */
    public void openItem(int index) {
        PinoutItem item = items.get(index);
        String title = item.title;
        String html_filename = item.assetHtml;
        Bundle b = new Bundle();
        b.putString("TITLE", title);
        b.putString("ASSET_HTML", html_filename);
        Intent i = new Intent(context, Activity_html.class).putExtras(b);
        startActivity(i);
    }

    /**
     * Hands the banner click to the application object, with this activity as the context.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) getApplication();
        myapp.handleBannerClick(context);
    }
}
