/*
 * Shows a fixed catalogue of interface and standard specifications in a list, sorted by name.
 * Tapping a row or its web icon opens that entry's web address. onCreate sets the layout, hides
 * the banner if the application disables it, installs the toolbar, then fills the shared specs
 * list and hands that same list to a SpecAdapter. Because the adapter and the activity read one
 * list instance, a position from a row click or from a web icon's tag indexes specs directly.
 * Every link goes through openUrl, which passes the work to CommonUtils with this activity as
 * context.
 */
package com.norritec.group_resource.spec;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_spec extends MyLangCompat {
    /**
     * Holds the activity itself, captured at construction, so the anonymous click listener and
     * helper calls can pass a Context without qualifying this.
     */
    Context activityContext = this;
    /**
     * Filled once by loadSpecs and then shared by reference with the adapter. Its order after
     * sorting sets both the row numbers shown and the index used by the click handlers.
     */
    List<SpecItem> specs = new ArrayList<>();
    SpecAdapter adapter = null;

    /**
     * Appends every entry and sorts at the end, so the order of the add calls does not affect what
     * is displayed. Each call appends again, so calling it twice would list every entry twice;
     * onCreate calls it once.
     */
    public void loadSpecs() {
        specs.add(new SpecItem("1-Wire", R.drawable.icon_1wire, "http://en.wikipedia.org/wiki/1-Wire"));
        specs.add(new SpecItem("Infrared RC5 format", R.drawable.icon_remote_control, "http://techdocs.altium.com/display/FPGA/Philips+RC5+Infrared+Transmission+Protocol"));
        specs.add(new SpecItem("Infrared SIRC format", R.drawable.icon_remote_control, "http://www.sbprojects.net/knowledge/ir/sirc.php"));
        specs.add(new SpecItem("Infrared NEC format", R.drawable.icon_remote_control, "http://techdocs.altium.com/display/FPGA/NEC+Infrared+Transmission+Protocol"));
        specs.add(new SpecItem("Bluetooth", R.drawable.spec_bluetooth, "www.bluetooth.org"));
        specs.add(new SpecItem("High-Definition Multimedia Interface (HDMI) ", R.drawable.spec_hdmi, "www.hdmi.org"));
        specs.add(new SpecItem("I²C Bus", R.drawable.spec_i2c, "www.nxp.com/search?q=i2c-bus+specification+and+user+manual&type=keyword&rows=10"));
        specs.add(new SpecItem("I3C", R.drawable.spec_i3c, "mipi.org/specifications/i3c-sensor-specification"));
        specs.add(new SpecItem("LoRa", R.drawable.spec_i3c, "lora-alliance.org"));
        specs.add(new SpecItem("MIDI", R.drawable.spec_i3c, "www.midi.org"));
        specs.add(new SpecItem("NMEA 0183", R.drawable.spec_nmea, "www.nmea.org/content/nmea_standards/nmea_0183_v_410.asp"));
        specs.add(new SpecItem("Near Field Communication (NFC)", R.drawable.spec_nfc, "nfc-forum.org/"));
        specs.add(new SpecItem("NVM Express", R.drawable.spec_nfc, "nvmexpress.org/"));
        specs.add(new SpecItem("PC/104", R.drawable.spec_nfc, "pc104.org/"));
        specs.add(new SpecItem("SerialATA", R.drawable.spec_sata, "www.serialata.org"));
        specs.add(new SpecItem("Secure digital (SD)", R.drawable.spec_sd, "www.sdcard.org"));
        specs.add(new SpecItem("Serial port (RS-232)", R.drawable.spec_serial, "en.wikipedia.org/wiki/RS-232"));
        specs.add(new SpecItem("SPI Bus", R.drawable.spec_spi, "en.wikipedia.org/wiki/Serial_Peripheral_Interface_Bus"));
        specs.add(new SpecItem("USB", R.drawable.spec_usb, "www.usb.org"));
        specs.add(new SpecItem("Wireless charging", R.drawable.spec_wireless_charging, "www.wirelesspowerconsortium.com"));
        specs.add(new SpecItem("Zigbee", R.drawable.spec_zigbee, "zigbee.org/"));

        specs.add(new SpecItem("Controller Area Network (CAN bus)", R.drawable.icon_1wire, "https://www.iso.org/standard/63648.html"));
        specs.add(new SpecItem("LAN eXtensions for Instrumentation (LXI)", R.drawable.spec_i3c, "www.lxistandard.org/"));
        specs.add(new SpecItem("IEEE-488 / GPIB ", R.drawable.spec_hdmi, "https://en.wikipedia.org/wiki/IEEE-488"));
        specs.add(new SpecItem("PCI eXtensions for Instrumentation (PXI) ", R.drawable.icon_riscv, "http://www.pxisa.org/"));


        specs.add(new SpecItem("Risc-V", R.drawable.icon_riscv, "riscv.org/"));

        specs.add(new SpecItem("Standard Commands for Programmable Instrumentation (SCPI)", R.drawable.icon_riscv, "https://www.ivifoundation.org/default.aspx"));
        specs.add(new SpecItem("Universal Flash Storage (UFS)", R.drawable.icon_riscv, "https://www.jedec.org/standards-documents/focus/flash/universal-flash-storage-ufs"));
        specs.add(new SpecItem("embedded MMC (eMMC)", R.drawable.icon_riscv, "https://www.jedec.org/standards-documents/technology-focus-areas/flash-memory-ssds-ufs-emmc/e-mmc"));
        specs.add(new SpecItem("Nano Memory (NM card)", R.drawable.icon_riscv, "https://en.wikipedia.org/wiki/Nano_Memory"));
        specs.add(new SpecItem("embedded-SIM (eSIM)", R.drawable.icon_riscv, "https://www.gsma.com/esim/esim-specification/"));
        specs.add(new SpecItem("CFexpress card", R.drawable.icon_riscv, "https://www.compactflash.org/index.php?searchword=cfexpress&ordering=&searchphrase=all&option=com_search"));
        specs.add(new SpecItem("Open NAND Flash Interface (ONFI)", R.drawable.icon_riscv, "http://www.onfi.org/"));
        specs.add(new SpecItem("Unified Extensible Firmware Interface (UEFI)", R.drawable.icon_riscv, "https://uefi.org/"));
        specs.add(new SpecItem("Advanced Configuration and Power Interface (ACPI)", R.drawable.icon_riscv, "https://uefi.org/specifications"));
        specs.add(new SpecItem("Camera Serial Interface (CSI)", R.drawable.icon_riscv, "https://www.mipi.org/specifications/csi-2"));
        specs.add(new SpecItem("Display Serial Interface (DSI)", R.drawable.icon_riscv, "https://www.mipi.org/specifications/dsi"));

        specs.add(new SpecItem("ANT network", R.drawable.icon_riscv, "https://www.thisisant.com/"));
        specs.add(new SpecItem("Z-wave", R.drawable.icon_riscv, "https://z-wavealliance.org/z-wave-specifications/"));
        specs.add(new SpecItem("Highway Addressable Remote Transducer (HART)", R.drawable.icon_riscv, "https://www.fieldcommgroup.org/hart-specifications"));
        specs.add(new SpecItem("Matter (Home Automation Connectivity Standard)\r\nformerly Project Connected Home over IP (CHIP)", R.drawable.icon_riscv, "https://csa-iot.org/"));

        specs.add(new SpecItem("Universal Chiplet Interconnect Express (UCIe)", R.drawable.icon_riscv, "https://uciexpress.org"));
        specs.add(new SpecItem("Compute Express Link (CXL)", R.drawable.icon_riscv, "https://www.computeexpresslink.org/"));
        specs.add(new SpecItem("QR-code", R.drawable.icon_riscv, "https://www.iso.org/search.html?q=ISO/IEC%2018004:2015"));

        specs.add(new SpecItem("OpenCL", R.drawable.icon_riscv, "https://www.khronos.org/opencl/"));
        specs.add(new SpecItem("OpenAL", R.drawable.icon_riscv, "https://www.openal.org/"));
        specs.add(new SpecItem("OpenGL", R.drawable.icon_riscv, "https://www.opengl.org/"));
        specs.add(new SpecItem("CUDA", R.drawable.icon_riscv, "https://developer.nvidia.com/cuda-zone"));
        specs.add(new SpecItem("ROCm", R.drawable.icon_riscv, "https://www.amd.com/en/graphics/servers-solutions-rocm"));

        specs.add(new SpecItem("NearLink", R.drawable.icon_riscv, "http://www.sparklink.org.cn/en/"));
        specs.add(new SpecItem("ModBus", R.drawable.icon_riscv, "https://modbus.org/"));

        // markNew returns the same item, which lets the flag be set inline inside add; the adapter
        // shows the new label for these entries.
        specs.add((new SpecItem("Compression Attached Memory Module (CAMM2)", R.drawable.icon_riscv, "https://www.jedec.org/document_search?search_api_views_fulltext=camm2")).markNew());
        specs.add((new SpecItem("ZIP file specfication", R.drawable.icon_riscv, "https://pkware.cachefly.net/webdocs/casestudies/APPNOTE.TXT")).markNew());
        specs.add((new SpecItem("Syzygy specfication", R.drawable.icon_riscv, "https://syzygyfpga.io/")).markNew());

        // Sorting ignores case, so names starting in lower case mix with the rest instead of
        // falling after all capitals. Worked example: embedded MMC comes before embedded-SIM
        // because space (32) sorts below hyphen (45), and I3C comes before I²C because '3' is 51
        // while the superscript two is 178.
        Collections.sort(specs, new SpecItem.NameComparator());
    }

    /**
     * View banner based on app setting
     */
    public void updateBanner() {
        // Only hides the banner; when banners are enabled the layout is left as inflated. It needs
        // setContentView to have run, since the banner container is looked up in the current view
        // hierarchy.
        if (!((Myapp) getApplication()).isBannerEnabled())
        {
            LinearLayout ll_banner;
            ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void openUrl(String url) {
        // Single path for opening links, used by both the row click and the web icon handler;
        // CommonUtils does the actual launching.
        CommonUtils.openUrl(activityContext, url);
    }


    /**
     * Banner click handler; showing ads is passed to the application object, with this activity as
     * context.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(activityContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before updateBanner and the toolbar lookup, because both find
        // their views in it.
        setContentView(R.layout.activity_resource);

        // Lock to portrait on screens smaller than 7 inches
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        updateBanner();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.specification);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The list is filled before the adapter is created, so the adapter sees every sorted entry
        // from the start.
        loadSpecs();
        ListView lv = (ListView) findViewById(R.id.listView1);
        // The adapter stores the reference to specs rather than its own list, which keeps row
        // positions and specs indexes identical.
        adapter = new SpecAdapter(this, specs);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked row position, used directly as an index into specs. This
                // holds because the adapter renders specs in order and no header rows are added to
                // the list.
                openUrl(specs.get(arg2).url);
            }
        });
    }

    /**
     * Handler for a row's web icon. The icon carries its row position as a tag, rewritten by
     * SpecAdapter.getView on every bind, so a recycled row always points to the entry it currently
     * shows. The cast unboxes that Integer, so the handler needs the tag to be set.
     */
    public void onWebIconClick(View v) {
        ImageView iv = (ImageView) v;
        int tag = (int) iv.getTag();
        openUrl(specs.get(tag).url);
    }


}
