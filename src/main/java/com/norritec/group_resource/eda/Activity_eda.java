/*
 * Builds and shows a screen that lists software tools. onCreate finds the list view, fills
 * edaItems with sixteen entries, sorts them by title, binds the list through EdaAdapter, and opens
 * an entry's link in response to a tap on its row. The activity and the adapter hold the same list
 * object, so a tapped position indexes the sorted list directly. loadItems runs before the adapter
 * is built, so the first draw already shows the full, sorted list.
 */
package com.norritec.group_resource.eda;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_eda extends MyLangCompat {
    Context context = this;
    /**
     * Raw list of EdaItem objects; the adapter holds this same list, and openLink reads from it by
     * row position.
     */
    List edaItems = new ArrayList();
    EdaAdapter adapter = null;
    ListView listView;

    /**
     * Appends entries without clearing first, so a second call would add a second copy of all
     * sixteen. Every entry is given group 0, image 0 and flag false, and the adapter hides the
     * icon, so only title, description and link show. The numbered comments follow insertion
     * order, not the final order after sorting.
     */
    public void loadItems() {
        // 0
        edaItems.add(new EdaItem(0, 0, false,
                "Altium Designer (former Protel)",
                "- schematic capture\n" +
                        "- 3D PCB design\n" +
                        "- Field-programmable gate array (FPGA) development\n" +
                        "- release/data management\n",
                "https://www.altium.com/altium-designer"));

        // 1
        edaItems.add(new EdaItem(0, 0, false,
                "Orcad",
                "- schematic capture\n" +
                        "- Orcad Capture - schematic capture\n" +
                        "- Orcad EE PSpice - a SPICE circuit simulator application for simulation and verification of analog and mixed-signal circuits\n" +
                        "- OrCAD PCB Designer - a printed circuit board designer application, and part of the OrCAD circuit design suite\n",
                "https://www.orcad.com"));

        // 2
        edaItems.add(new EdaItem(0, 0, false,
                "Eagle",
                "- schematic capture\n" +
                        "- printed circuit board (PCB) layout\n" +
                        "- auto-router \n" +
                        "- computer-aided manufacturing (CAM) features \n" +
                        " *** Eagle was discontinued as a standalone product and only licensed to users as a bundled item with the Autodesk Fusion 360 subscription license.\n",
                "https://www.autodesk.com/products/eagle/overview"));

        // 3
        edaItems.add(new EdaItem(0, 0, false,
                "Fritzing",
                "-  document their Arduino-based prototype and create a PCB layout for manufacturing\n", "https://fritzing.org/"));

        // 4
        edaItems.add(new EdaItem(0, 0, false,
                "KiCad",
                "-  Freeware \n" +
                        "- schematic capture \n" +
                        "- PCB layout design \n" + "- 3D viewer \n", "https://kicad-pcb.org/"));

        // 5
        edaItems.add(new EdaItem(0, 0, false,
                "Micro-Cap",
                "- SPICE compatible analog/digital circuit simulator \n" +
                        "- integrated schematic editor \n", "http://www.spectrum-soft.com/index.shtm"));

        //6
        edaItems.add(new EdaItem(0, 0, false,
                "EasyEDA",
                "- web / desktop \n" + "- schematics, simulations and printed circuit boards \n",
                "https://easyeda.com/page/download"));

        // 7
        edaItems.add(new EdaItem(0, 0, false,
                "PartSim",
                "- SPICE simulator \n" +
                        "- AD/DC/Transient simulation \n" +
                        "- waveform viewer \n" +
                        "- web \n",
                "https://www.partsim.com/"));

        // 8
        edaItems.add(new EdaItem(
                0, 0, false,
                "EveryCircuit",
                "- web/android/ios \n" +
                        "- build and simulate circuits right on your phone or tablet, chrome browser \n",
                "https://everycircuit.com/"
        ));

        // 9
        edaItems.add(new EdaItem(0, 0, false,
                "Proteus VSM",
                "- web/android/ios \n" +
                        "- to co-simulate both high and low-level micro-controller code in the context of a mixed-mode SPICE circuit simulation \n",
                "https://www.labcenter.com/simulation"));

        // 10 Multisim
        edaItems.add(new EdaItem(0, 0, false,
                "NI Multisim",
                "- schematic capture and simulation program \n",
                "https://www.ni.com/en-us/shop/electronic-test-instrumentation/application-software-for-electronic-test-and-instrumentation-category/what-is-multisim.html"));

        // 11
        edaItems.add(new EdaItem(0, 0, false,
                "MPLAB® Mindi™ Analog Simulator",
                "- Choose from SPICE or piecewise linear SIMPLIS models, for accurate results in fast simulations \n" +
                        "- Model a wide variety of analog systems using standard or Microchip proprietary component models \n" +
                        "- Generate time or frequency domain responses for open and closed loop systems" + "\n" +
                        "- Perform AC, DC and transient analysis \n",
                "https://www.microchip.com/mplab/mplab-mindi?gclid=CjwKCAjw2Jb7BRBHEiwAXTR4jbxoGxuKdQFSEjt6XYvPlnT7Xc9rAYGbYwx7_OifNjzPC1UHv9tpbRoCvBgQAvD_BwE"));

        // 12 LTSPICE
        edaItems.add(new EdaItem(0, 0, false,
                "LTspice",
                "- schematic capture\n" +
                        "- waveform viewer\n" + "- simulation of analog circuits\n",
                "https://www.analog.com/en/design-center/design-tools-and-calculators/ltspice-simulator.html"));

        // 13 TINA
        edaItems.add(new EdaItem(0, 0, false,
                "TINA",
                "- analog, digital, and mixed circuit simulations\n",
                "https://www.tina.com"));

        // 14 TINA-TI
        edaItems.add(new EdaItem(0, 0, false,
                "TINA-TI",
                "- DC, transient and frequency domain analysis of SPICE\n",
                "https://www.ti.com/tool/TINA-TI"));

        //15 LibrePCB
        edaItems.add(new EdaItem(0, 0, false,
                "LibrePCB",
                "- schematic capture\n" +
                        "- PCB design\n",
                "https://librepcb.org/"));

        // Sorts by title without regard to case, so the row order differs from insertion order.
        // For example, "LibrePCB" comes before "LTspice" because 'i' sorts before 't' once case is
        // ignored. A shorter prefix comes first, so "TINA" precedes "TINA-TI".
        Collections.sort(edaItems, new EdaItem.TitleComparator());
    }

    public void initViews() {
        // Must run before the adapter is set in onCreate, because listView stays null until this
        // lookup.
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * pos is a row position in the sorted list; a value outside 0 to size minus 1 throws
     * IndexOutOfBoundsException from get.
     */
    public void openLink(int pos) {
        EdaItem di = (EdaItem) edaItems.get(pos);
        String url = di.link;
        CommonUtils.openUrl(context, url);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda);

        // Orientation is locked to portrait only when the reported version is below 7.0; from 7.0
        // upward the screen can rotate.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Screen is locked to portrait
        }
        setTitle("Useful Software");

        // Set up toolbar
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Useful Software");

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Order matters: the view lookup and the list loading both have to finish before the
        // adapter is created and attached.
        initViews();
        loadItems();

        adapter = new EdaAdapter(context, edaItems);
        listView.setAdapter(adapter);
        // The row position passes straight to openLink; this holds because the adapter maps each
        // position one-to-one onto edaItems and keeps no separate order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLink(position);
            }
        });
    }
}
