/*
 * Builds an index of Arduino language functions grouped by topic and opens the chosen function's
 * online reference page in Activity_webview. onCreate binds the list view and calls
 * load_all_items, which runs the add_ methods in a fixed order to fill arylItem. It then gives
 * that list to ArduinoAdapter and sends row clicks to open_reference. Each add_ method creates one
 * ArduinoGroup and tags every item it appends with it, so group order and item order both come
 * from the call order in load_all_items. open_reference will not start the viewer without a
 * network connection.
 */
package com.norritec.group_programming_language.arduino_lang_ref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import arduinoref.ArduinoAdapter;
import arduinoref.ArduinoGroup;
import arduinoref.ArduinoItem;

public class Activity_arduino_fn extends MyLangCompat {
    /**
     * Set at construction to the activity itself and used for the network check, dialogs, adapter
     * and intent.
     */
    Context context = this;

    ListView lv;
    ArduinoAdapter adapter;
    /**
     * Single list holding the items of every group in display order; each ArduinoGroup is kept
     * only inside the items it tags, not in a field of its own.
     */
    ArrayList<ArduinoItem> arylItem = new ArrayList<ArduinoItem>();

    public void bind_views() {
        lv = (ListView) findViewById(R.id.lv);
    }

    public void open_reference(int pos) {
        // The connectivity check comes first, so with no network only a message dialog shows and
        // no item is looked up or activity started.
        if (CommonUtils.isNetworkConnected(context) == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        // pos indexes arylItem directly, so this relies on the adapter showing exactly one row per
        // item in list order; any extra row, such as a group header, would shift every lookup.
        ArduinoItem item = arylItem.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("Title", item.title);
        bundle.putString("html", item.url);
        // The same URL goes under both html and html_dark, so the viewer gets one address
        // whichever key it reads; html_src is set to 1 alongside them.
        bundle.putString("html_dark", item.url);
        bundle.putInt("html_src", 1);
        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    /**
     * add all entries of digital I/O functions
     */
    void add_dio() {
        // arylItem.size() is read before any add here, so the group receives the index its first
        // item will occupy; because load_all_items calls this method first, that index is 0.
        ArduinoGroup group = new ArduinoGroup("Digital I/O", arylItem.size());

        arylItem.add(new ArduinoItem("digitalRead", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalread/"));
        arylItem.add(new ArduinoItem("digitalWrite", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalwrite/"));
        arylItem.add(new ArduinoItem("pinMode", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/pinmode/"));
    }

    void add_aio() {
        // Runs after the three digital items, so the size passed here is 3.
        ArduinoGroup group = new ArduinoGroup("Analog I/O", arylItem.size());

        arylItem.add(new ArduinoItem("analogRead", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogread/"));
        arylItem.add(new ArduinoItem("analogReference", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogreference/"));
        arylItem.add(new ArduinoItem("analogWrite", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogwrite/"));
    }


    void add_advanced_io() {
        // Its six items occupy indices 6 to 11, so the next group begins at 12.
        ArduinoGroup group = new ArduinoGroup("Advanced I/O", arylItem.size());

        arylItem.add(new ArduinoItem("noTone", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/notone/"));
        arylItem.add(new ArduinoItem("pulseIn", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulsein/"));
        arylItem.add(new ArduinoItem("pulseInLong", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulseinlong/"));
        arylItem.add(new ArduinoItem("shiftIn", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftin/"));
        arylItem.add(new ArduinoItem("shiftOut", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftout/"));
        arylItem.add(new ArduinoItem("tone", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/tone/"));
    }

    /**
     * Call order fixes the group order and each group's starting index: digital 0, analog 3,
     * advanced 6, time 12, math 16, characters 27, random 40, bits 42, interrupts 49,
     * communication 53, for 55 items in all. Moving or inserting a call shifts every later index.
     * Nothing clears the list first, so a second call would duplicate every item.
     */
    void load_all_items() {
        add_dio();
        add_aio();
        add_advanced_io();
        add_time();
        add_math();
        add_character();
        add_random();
        add_bits();
        add_int();
        add_communication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arduino_fn);
        setTitle(getString(R.string.arduino_lang_ref));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.arduino_lang_ref);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // bind_views runs before lv.setAdapter below, since lv is null until it does.
        bind_views();

        // Items are loaded before the adapter is created, so the adapter is built over the full
        // list.
        load_all_items();

        adapter = new ArduinoAdapter(context, arylItem);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open_reference(position);
            }
        });


    }

    void add_time() {
        // Follows the six advanced I/O items, so this group starts at 12 and spans four items.
        ArduinoGroup group = new ArduinoGroup("Time", arylItem.size());

        arylItem.add(new ArduinoItem("delay", group, "https://www.arduino.cc/reference/en/language/functions/time/delay/"));
        arylItem.add(new ArduinoItem("delayMicroseconds", group, "https://www.arduino.cc/reference/en/language/functions/time/delaymicroseconds/"));
        arylItem.add(new ArduinoItem("micros", group, "https://www.arduino.cc/reference/en/language/functions/time/micros/"));
        arylItem.add(new ArduinoItem("millis", group, "https://www.arduino.cc/reference/en/language/functions/time/millis/"));
    }

    void add_math() {
        // Eleven items from index 16 to 26.
        ArduinoGroup group = new ArduinoGroup("Math", arylItem.size());

        arylItem.add(new ArduinoItem("abs", group, "https://www.arduino.cc/reference/en/language/functions/math/abs/"));
        arylItem.add(new ArduinoItem("constrain", group, "https://www.arduino.cc/reference/en/language/functions/math/constrain/"));
        arylItem.add(new ArduinoItem("map", group, "https://www.arduino.cc/reference/en/language/functions/math/map/"));
        arylItem.add(new ArduinoItem("max", group, "https://www.arduino.cc/reference/en/language/functions/math/max/"));
        arylItem.add(new ArduinoItem("min", group, "https://www.arduino.cc/reference/en/language/functions/math/min/"));
        arylItem.add(new ArduinoItem("pow", group, "https://www.arduino.cc/reference/en/language/functions/math/pow/"));
        arylItem.add(new ArduinoItem("sq", group, "https://www.arduino.cc/reference/en/language/functions/math/sq/"));
        arylItem.add(new ArduinoItem("sqrt", group, "https://www.arduino.cc/reference/en/language/functions/math/sqrt/"));

        // cos, sin and tan join the Math group even though their pages sit under a trigonometry
        // path rather than the math one.
        arylItem.add(new ArduinoItem("cos", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/cos/"));
        arylItem.add(new ArduinoItem("sin", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/sin/"));
        arylItem.add(new ArduinoItem("tan", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/tan/"));
    }

    void add_character() {
        // Thirteen items from index 27 to 39, the largest group.
        ArduinoGroup group = new ArduinoGroup("Characters", arylItem.size());

        arylItem.add(new ArduinoItem("isAlpha", group, "https://www.arduino.cc/reference/en/language/functions/characters/isalpha/"));
        arylItem.add(new ArduinoItem("isAlphaNumeric", group, "https://www.arduino.cc/reference/en/language/functions/characters/isalphanumeric/"));
        arylItem.add(new ArduinoItem("isAscii", group, "https://www.arduino.cc/reference/en/language/functions/characters/isascii/"));
        arylItem.add(new ArduinoItem("isControl", group, "https://www.arduino.cc/reference/en/language/functions/characters/iscontrol/"));
        arylItem.add(new ArduinoItem("isDigit", group, "https://www.arduino.cc/reference/en/language/functions/characters/isdigit/"));
        arylItem.add(new ArduinoItem("isGraph", group, "https://www.arduino.cc/reference/en/language/functions/characters/isgraph/"));
        arylItem.add(new ArduinoItem("isHexadecimalDigit", group, "https://www.arduino.cc/reference/en/language/functions/characters/ishexadecimaldigit/"));
        arylItem.add(new ArduinoItem("isLowerCase", group, "https://www.arduino.cc/reference/en/language/functions/characters/islowercase/"));
        arylItem.add(new ArduinoItem("isPrintable", group, "https://www.arduino.cc/reference/en/language/functions/characters/isprintable/"));
        arylItem.add(new ArduinoItem("isPunct", group, "https://www.arduino.cc/reference/en/language/functions/characters/ispunct/"));
        arylItem.add(new ArduinoItem("isSpace", group, "https://www.arduino.cc/reference/en/language/functions/characters/isspace/"));
        arylItem.add(new ArduinoItem("isUpperCase", group, "https://www.arduino.cc/reference/en/language/functions/characters/isuppercase/"));
        arylItem.add(new ArduinoItem("isWhitespace", group, "https://www.arduino.cc/reference/en/language/functions/characters/iswhitespace/"));
    }

    void add_random() {
        // Two items, at indices 40 and 41.
        ArduinoGroup group = new ArduinoGroup("Random", arylItem.size());

        arylItem.add(new ArduinoItem("random", group, "https://www.arduino.cc/reference/en/language/functions/random-numbers/random/"));
        arylItem.add(new ArduinoItem("randomSeed", group, "https://www.arduino.cc/reference/en/language/functions/random-numbers/randomseed/"));
    }

    void add_bits() {
        // Seven items, from index 42 to 48.
        ArduinoGroup group = new ArduinoGroup(" Bits and Bytes", arylItem.size());

        arylItem.add(new ArduinoItem("bit", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bit/"));
        arylItem.add(new ArduinoItem("bitClear", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitclear/"));
        arylItem.add(new ArduinoItem("bitRead", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitread/"));
        arylItem.add(new ArduinoItem("bitSet", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitset/"));
        arylItem.add(new ArduinoItem("bitWrite", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitwrite/"));
        arylItem.add(new ArduinoItem("highByte", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/highbyte/"));
        arylItem.add(new ArduinoItem("lowByte", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/lowbyte/"));
    }

    void add_int() {
        // The first two items point to external-interrupts pages and the last two to interrupts
        // pages, all in one group starting at 49.
        ArduinoGroup group = new ArduinoGroup("Interrupts", arylItem.size());

        arylItem.add(new ArduinoItem("attachInterrupt", group, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/attachinterrupt/"));
        arylItem.add(new ArduinoItem("detachInterrupt", group, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/detachinterrupt/"));
        arylItem.add(new ArduinoItem("interrupts", group, "https://www.arduino.cc/reference/en/language/functions/interrupts/interrupts/"));
        arylItem.add(new ArduinoItem("noInterrupts", group, "https://www.arduino.cc/reference/en/language/functions/interrupts/nointerrupts/"));
    }

    void add_communication() {
        // Last group, at indices 53 and 54; anything added after this call in load_all_items lands
        // at 55 onward.
        ArduinoGroup group = new ArduinoGroup("Communication", arylItem.size());

        arylItem.add(new ArduinoItem("Serial", group, "https://www.arduino.cc/reference/en/language/functions/communication/serial/"));
        arylItem.add(new ArduinoItem("stream", group, "https://www.arduino.cc/reference/en/language/functions/communication/stream/"));
    }
}
