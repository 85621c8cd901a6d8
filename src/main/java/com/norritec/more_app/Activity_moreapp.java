/*
 * Shows a grouped list of apps and opens the store page of whichever app is tapped. onCreate reads
 * the EN_APP and TITLE extras, sets up the toolbar and the store button, then calls each add*Group
 * method in a fixed order. Each of those builds a Group of AppItems through addApp and appends it
 * to groups only when its list is non-empty. The adapter is given the same groups list. The item
 * click handler maps a list position back into groups through Group.locate, so groups must not be
 * reordered after the adapter is set. The store button opens a web collection page through
 * openUrl.
 */
package com.norritec.more_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.group.Group;
import app.group.GroupIndex;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.R;

import pb.AppItem;
import pb.AppListAdapter;

public class Activity_moreapp extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this so the anonymous item click listener can start activities and show toasts.
     */
    Context activityContext;
    /**
     * Set to true in onCreate before extras are read. With extras present, Bundle.getBoolean
     * returns false when EN_APP is absent.
     */
    boolean englishOnly;    // English only app
    AppListAdapter adapter;
    /**
     * Stays "" when the intent has no extras; the string resource replaces it only when extras
     * exist but TITLE is missing.
     */
    String title;
    /**
     * The last tapped entry; its url becomes the VIEW intent's data.
     */
    AppItem selectedApp;
    Button storeButton;

    /**
     * Holds Group objects in the order onCreate adds them. The item-click handler maps list
     * positions back into this list, so its order must match what the adapter shows.
     */
    ArrayList groups;

    public Activity_moreapp() {
        activityContext = this;
        adapter = null;
        title = "";
        groups = new ArrayList();
    }

    /**
     * Add an app entry to the list. When only English apps are shown,
     * entries whose en_only flag is false are skipped.
     *
     * @param list: arraylist of AppItem
     * @param btn_active
     */
    public void addApp(ArrayList list, boolean en_only, int btn_active, String appname, String desc, String packagename) {
        if (englishOnly) {
            if (en_only) {
                list.add(new AppItem(btn_active, appname, desc, "market://details?id=" + packagename));
            }
        } else {
            list.add(new AppItem(btn_active, appname, desc, "market://details?id=" + packagename));
        }
    }


    public void addDataLoggerGroup() {
        Group grp = new Group("Data Logger");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_gpsloggerlite, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
        addApp(list, true, R.drawable.icon_nmea, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.example.nmeapaserpro");
        addApp(list, true, R.drawable.icon_gsensor, "G-Sensor Logger", "Log accelerometer data CSV file", "com.example.gsensor_debug");
        grp.setItems(list);
        // Skipping empty lists keeps a group without any entries out of groups and so out of the
        // adapter.
        if (list.size() != 0) {
            groups.add(grp);
        }
    }


    public void addMathsGroup() {
        Group grp = new Group("Maths");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_linearequation, "Linear Equations", "Solver linear equations", "com.example.linearequation");
        addApp(list, true, R.drawable.icon_quadratic, "Quadratic Equations", "Solve quadratic equations showing real roots and complex roots", "com.example.quadratic");
        addApp(list, true, R.drawable.icon_cubicequation, "Cubic Equations", "Solve cubic equations showing real roots and complex roots", "com.example.cubicequation");

        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    public void addElectronicsGroup() {
        Group grp = new Group("Electronics");
        ArrayList list = new ArrayList();
        // Descriptions carry their own \r\n breaks and bullet characters, so the multi-line text
        // is stored exactly as written.
        addApp(list, true, R.drawable.icon_aldador, "Electronics Toolbox", "Collection of basic electronic calculators\r\n" +
                "• Resistor in series / parallel\r\n" +
                "• Ratio R1/R2, voltage divider\r\n" +
                "• Ohm's Law calculation\r\n" +
                "• Star-delta conversion\r\n" +
                "• RC charging circuit\r\n" +
                "• RC, RL, LC Filter\r\n" +
                "• Timer 555 circuit\r\n" +
                "", "com.example.aldador");
        addApp(list, true, R.drawable.icon_arduinoworkshop, "Arduino workshop", "• Displays, sensors, automation, IoT projects and more...\r\n", "com.example.arduinoworkshop");
        addApp(list, true, R.drawable.icon_nodemcu, "Workshop for ESP32 & ESP8266", "• Displays, sensors, automation, IoT projects and more...\r\n", "com.example.workshop_for_nodemcu");
        addApp(list, true, R.drawable.icon_galvarix, "Operational amplifier tools", "Operational amplifier calculators", "com.example.galvarix_tools");
        addApp(list, true, R.drawable.icon_rpi, "Raspberry Pi Workshop", "A tutorial of Raspberry Pi for hobbyist or students", "com.example.rpi_workshop");
        addApp(list, true, R.drawable.icon_pico, "Pico workshop (MicroPython)", "A tutorial of Raspberry Pi Pro development board", "com.example.pico_workshop");
        addApp(list, true, R.drawable.icon_sfg, "Signal flow graph", "Solve signal flow graph", "com.example.sfg");
        addApp(list, true, R.drawable.icon_partial_fraction, "Partial fraction decomposition", "Solve partial fraction decomposition", "com.example.partial_fraction");
        addApp(list, true, R.drawable.icon_bode_plot, "Bode plot", "Create bode plot from RLC circuit and transfer function", "com.example.bode_plot");
        addApp(list, true, R.drawable.icon_fxminimizer, "Fx Logic Minimizer", "Logic expression minimization tool", "com.example.fxminimizer");
        addApp(list, true, R.drawable.icon_8051, "8051 tutorial", "21 projects with C source code\r\n" +
                "• 8051 C language\r\n" +
                "• Baud calculator\r\n" +
                "• Auto generate C source code of timer mode 0,1,2\r\n" +
                "• Generate data pattern of 8x8 LED matrix\r\n" +
                "• 21 projects including LED, buzzer, key switch, external interrupt, 7-segment display, 8x8 led matrix, timer (mode 0,1,2), 4x4 keypad, piano, serial debug monitor, 16x2 LCM, eeprom,etc\r\n", "com.example.C8051_tutoriallite");
        addApp(list, true, R.drawable.icon_avr, "AVR Tutorial", "Generate C source code by a few clicks\r\n" +
                "• Support led, key switch, keypad, LCM, etc\r\n" +
                "• Fast timer, uart setting\r\n" +
                "• Pin conflict detection\r\n" +
                "", "com.example.atmega_tutoriallite");
        addApp(list, true, R.drawable.icon_timer555, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.example.timer555calculator");

        addApp(list, true, R.drawable.icon_regulator, "Voltage Regulator", "• To find out resistors making a desired output voltage\r\n" +
                "• Calculate resistor values / output voltage\r\n" +
                "• Export result to CSV file\r\n", "com.example.regulator");

        addApp(list, true, R.drawable.icon_obvivo, "RC Circuit", "1.Calculate time constant by R and\n2. Calculate cutoff frequency by resistor and capacitor values", "com.example.obvivo");
        addApp(list, true, R.drawable.icon_lccircuit, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.example.lccircuit");
        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    /**
     * Same pattern as the other group builders: collect entries, attach them, then append the
     * group only if it has any.
     */
    public void addFinanceGroup() {
        Group grp = new Group("Finance");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_easyexpense, "Easy Expese", "• Keep tracks of income and expense\r\n" +
                "• Customize income and expense categories\r\n" +
                "• Report generation\r\n" +
                "• Export to CSV file\r\n" +
                "", "com.example.easyexpense");
        addApp(list, true, R.drawable.icon_price_tracker, "Easy price tracker", "Find the lower price", "com.example.price_tracker");
        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == storeButton) {
            openStoreCollection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        Bundle b = getIntent().getExtras();
        // This default applies when the intent carries no extras at all.
        englishOnly = true;
        if (b != null) {
            englishOnly = b.getBoolean("EN_APP");
            title = b.getString("TITLE");
            // getString returns null for a missing key, so a missing TITLE falls back to the
            // resource string.
            if (title == null) {
                title = getString(R.string.more_apps_title);
            }
        }

        /* Toolbar */
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before the toolbar is used as the action bar; the title is
        // set on the toolbar here and again through setTitle at the end of onCreate.
        setSupportActionBar(myToolbar);
        Toolbar tb = myToolbar;
        tb.setTitle(title);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // This must follow setContentView, because findViewById looks the button up in the
        // inflated layout.
        bindStoreButton();

        // The call order fixes the display order of the groups, which the click handler relies on
        // when it maps positions back into groups.
        addUtilitiesGroup();
        addInternetGroup();
        addSportsGroup();
        addDataLoggerGroup();
        addFinanceGroup();
        addElectronicsGroup();
        addMathsGroup();
        addMiscGroup();

        final ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter shares the same groups object that the click handler indexes, keeping the
        // positions in step.
        adapter = new AppListAdapter(this, groups);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = listView.getItemAtPosition(position);
                Log.v("Listview", "select " + position);
                // The returned group and offset index first into groups and then into that group's
                // item list.
                GroupIndex itemPosition = Group.locate(groups, position);

                selectedApp = (AppItem) ((Group) groups.get(itemPosition.group)).getItems().get(itemPosition.offset);
                Uri uri = Uri.parse(selectedApp.url);
                // The action string equals Intent.ACTION_VIEW; with a market: URI it asks the
                // system for an app that can show the listing.
                Intent i = new Intent("android.intent.action.VIEW", uri);
                // When no installed app handles the URI, ActivityNotFoundException is caught and a
                // long toast is shown instead.
                try {
                    activityContext.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activityContext, getString(R.string.market_not_found), Toast.LENGTH_LONG).show();
                }
            }
        });

        setTitle(title);
    }

    public void addInternetGroup() {
        Group grp = new Group("Internet");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_ftpclient, "FTP client", "Transfer files between a FTP server and local storage", "com.example.ftpclient");
        addApp(list, true, R.drawable.icon_ftpserver, "FTP server", "Easy to setup an FTP server for sharing files between mobile devices and PC", "com.example.ftpserver");
        addApp(list, true, R.drawable.icon_smbclient, "ShareConnect - SMB client", "Transfer files between mobile devices and PC via SMB protocol", "com.example.smbclient");
        addApp(list, true, R.drawable.icon_httpfileserver, "Wifi file share", "Access your phone's files from a web browser", "com.example.httpfileserver");
        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    public void addMiscGroup() {
        Group grp = new Group("Misc.");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_relative_calc, "二叔公 - 親戚稱呼計算機", "尋找親戚的稱呼", "com.example.relative_calc");
        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    public void addSportsGroup() {
        Group grp = new Group("Sports");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_mybowling, "My Bowling", "Record bowling score or pin location in database", "com.example.mybowling");
        addApp(list, true, R.drawable.icon_duckpin, "Scoreboard for duckpin", "Record bowling score or pin location in database", "com.example.duckpinbowling");
        addApp(list, true, R.drawable.icon_archery, "Archery Score Keeper", "Keep track score of each session", "com.example.archery");

        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }


    public void addUtilitiesGroup() {
        Group grp = new Group("Utilities");
        ArrayList list = new ArrayList();
        addApp(list, true, R.drawable.icon_zip_recovery, "ZIP password recovery", "Find password using dictionary, brute-force, mixed and passphrase methods", "com.example.zip_password_recovery");
        addApp(list, true, R.drawable.icon_rar_recovery, "RAR password recovery", "Find password using dictionary, brute-force, mixed and passphrase methods", "com.example.rar_password_recovery");
        addApp(list, true, R.drawable.icon_cubetimer, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.example.cubetimer");
        grp.setItems(list);
        if (list.size() != 0) {
            groups.add(grp);
        }
    }

    public void openUrl(String url) {
        try {
            if (url == null || url.isEmpty()) return;
            // Ensure the URL has a scheme
            String finalUrl = url.startsWith("http") ? url : "http://" + url;

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            startActivity(browserIntent);
        } catch (Exception e) {
            // Any failure to start the browser is logged and swallowed, so the activity keeps
            // running.
            Log.e("zip", "Could not open browser", e);
        }
    }

    /**
     * Wires the store button to onClick, which compares the clicked view against storeButton.
     */
    public void bindStoreButton() {
        storeButton = (Button) findViewById(R.id.btn_more);
        storeButton.setOnClickListener(this);
    }

    /**
     * The fixed address starts with "https", so openUrl passes it through without adding a scheme.
     */
    public void openStoreCollection() {
        String url = "https://play.google.com/store/apps/collection/cluster?clp=igNBChkKEzc0OTYzODQ1MjI5NTYwMjc0NDMQCBgDEiIKHGNvbS5wZXRlcmhvaHN5Lmdwc2xvZ2dlcmxpdGUQARgDGAE%3D:S:ANO1ljKkWMg&gsr=CkSKA0EKGQoTNzQ5NjM4NDUyMjk1NjAyNzQ0MxAIGAMSIgocY29tLnBldGVyaG9oc3kuZ3BzbG9nZ2VybGl0ZRABGAMYAQ%3D%3D:S:ANO1ljLzpPg";
        openUrl(url);
    }
}
