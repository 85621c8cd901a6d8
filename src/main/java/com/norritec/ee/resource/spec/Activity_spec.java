package com.norritec.ee.resource.spec;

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
import java.util.List;

public class Activity_spec extends AppCompatActivity
{
    Context context = this;
    /**
     * Row order equals insertion order in loadSpecs, so a tapped position indexes this list
     * directly.
     */
    List<SpecItem> specs = new ArrayList<SpecItem>();//dynamic array of content;
    /**
     * Stays null until onCreate builds it over specs; the list view reads rows from specs through
     * it.
     */
    SpecAdapter adapter = null;

    // =====================================================================================
    //                      banner
    // =====================================================================================
    public void updateBanner()
    {
        // Hides the banner row only when the application has banners turned off; otherwise the
        // layout's visibility is kept.
        if (((Myapp) getApplication()).isBannerEnabled() == false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }
    //function need to bind to xml onClick method
    public void onBanner_click(View view)
    {
        ((Myapp)getApplication()).openBanner(context);
    }
    //============================================================================}
    //                                      lifecycle
    //============================================================================}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set to portrait mode
        updateBanner();

        // Must fill specs before the adapter is built over it, so the list shows every entry on
        // first layout.
        loadSpecs();
        ListView lv = (ListView) findViewById(R.id.listView1);
        adapter = new SpecAdapter(this, specs);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position maps to the same index in specs because the adapter is backed by that
                // list.
                openUrl(specs.get(position).url);
            }
        });
    }


    public void loadSpecs()
    {
        // Addresses are stored without a scheme; openUrl adds one when the row is tapped.
        addSpec(R.drawable.spec_bluetooth, "Bluetooth", "www.bluetooth.org");
        addSpec(R.drawable.spec_hdmi, "High-Definition Multimedia Interface (HDMI) ", "www.hdmi.org");
        addSpec(R.drawable.spec_i2c, "I²C Bus", "www.nxp.com/search?q=i2c-bus+specification+and+user+manual&type=keyword&rows=10");
        addSpec(R.drawable.spec_nmea, "NMEA 0183", "www.nmea.org/content/nmea_standards/nmea_0183_v_410.asp");
        addSpec(R.drawable.spec_nfc, "Near Field Communication (NFC)", "nfc-forum.org/");
        addSpec(R.drawable.spec_sata, "SerialATA", "www.serialata.org");
        addSpec(R.drawable.spec_sd, "Secure digital (SD)", "www.sdcard.org");
        addSpec(R.drawable.spec_serial, "Serial port (RS-232)", "en.wikipedia.org/wiki/RS-232");
        addSpec(R.drawable.spec_spi, "SPI Bus", "en.wikipedia.org/wiki/Serial_Peripheral_Interface_Bus");
        addSpec(R.drawable.spec_usb, "USB", "www.usb.org");
        addSpec(R.drawable.spec_wireless_charging, "Wireless charging", "www.wirelesspowerconsortium.com");
        addSpec(R.drawable.spec_zigbee, "Zigbee", "zigbee.org/");
    }

    /**
     * Appends one row; the drawable id is the icon SpecAdapter shows beside the title.
     */
    public void addSpec(int icon, String title, String url)
    {
        specs.add(new SpecItem(icon, title, url));
    }

    public void openUrl(String url)
    {
        if (url.startsWith("http://") == false)
        {
            url = "http://" + url;
        }

        // ACTION_VIEW with an http URI lets the system choose an installed app that handles web
        // links; startActivity throws ActivityNotFoundException when none exists.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
