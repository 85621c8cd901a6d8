/*
 * Shows a fixed list of integrated-circuit categories and opens the one the user taps. onCreate
 * sets the layout, finds the ListView, sets up the toolbar, fills items and wraps them in a
 * ProductAdapter. The click listener passes the tapped position to openItem. openItem either hands
 * an entry's non-empty note to CommonUtils.openUrl or starts the entry's activity with a title and
 * a type number in the extras, which Activity_ic_common reads to load its category.
 */
package com.norritec.group_resource.act_ic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_resource.act_ic.ic_common.Activity_ic_common;

import java.util.ArrayList;
import java.util.List;

import products.Product;
import products.ProductAdapter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_ic_main extends MyLangCompat {
    Context context = this;     /* context of this activity */
    ListView listView;      /* listview of links */
    /**
     * Raw list of Product entries. Its order is both the display order and the index openItem
     * uses, so the adapter and click handling must keep sharing this one list.
     */
    List items = new ArrayList<>();
    ProductAdapter adapter = null;      /* adapter for listview */

    /**
     * fill items[] with info for each links
     */
    public void initItems() {
        // Entries are added in display order, which differs from the order of the trailing
        // numbers: the MCU row is first on screen but passes 14. Every entry names
        // Activity_ic_common as its target class.
        items.add(new Product("MCU", "", Activity_ic_common.class, 14));
        items.add(new Product("NAND flash", "", Activity_ic_common.class, 0));
        items.add(new Product("Serial NOR flash", "", Activity_ic_common.class, 1));
        items.add(new Product("EEPROM", "", Activity_ic_common.class, 2));
        items.add(new Product("DRAM", "", Activity_ic_common.class, 19));
        // getString needs the activity's resources, so initItems must run from onCreate or later,
        // not from a field initializer.
        items.add(new Product(getString(R.string.usb_pcie), "", Activity_ic_common.class, 18).enablePro());
        items.add(new Product(getString(R.string.pcie_to_usb_controller), "", Activity_ic_common.class, 20).enablePro());
        items.add(new Product(getString(R.string.USB_to_UART_Bridges), "", Activity_ic_common.class, 3));
        items.add(new Product(getString(R.string.USB_flash_controller), "", Activity_ic_common.class, 4));
        items.add(new Product(getString(R.string.usb_3_0_hub), "", Activity_ic_common.class, 9));
        items.add(new Product(getString(R.string.usb_4_0_hub), "", Activity_ic_common.class, 21).enablePro());
        items.add(new Product(getString(R.string.usb_sd_reader), "", Activity_ic_common.class, 17));
        items.add(new Product(getString(R.string.usb_keyboard), "", Activity_ic_common.class, 15));
        items.add(new Product(getString(R.string.usb_optical_mouse_single_chip), "", Activity_ic_common.class, 16));
        items.add(new Product(getString(R.string.ssd_controller), "", Activity_ic_common.class, 13));
        items.add(new Product(getString(R.string.linear_regulator), "", Activity_ic_common.class, 5));
        items.add(new Product(getString(R.string.switching_reg), "", Activity_ic_common.class, 11));
        items.add(new Product(getString(R.string.battery_charging), "", Activity_ic_common.class, 12));
        items.add(new Product(getString(R.string.standard_logic), "", Activity_ic_common.class, 7));
        items.add(new Product(getString(R.string.operational_amplifier), "", Activity_ic_common.class, 8));
        items.add(new Product(getString(R.string.timer555), "", Activity_ic_common.class, 6));
        items.add(new Product(getString(R.string.class_d_amp), "", Activity_ic_common.class, 10));
        items.add(new Product("E-marker (Electronic Marked Cable)", "", Activity_ic_common.class, 22).enablePro());
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * The string is passed unchanged to CommonUtils.openUrl, with this activity as context.
     */
    public void showMessage(String strMsg) {
        CommonUtils.openUrl(context, strMsg);
    }

    /**
     * Open one item when clicked
     *
     * @param position : position in list
     */
    public void openItem(int position) {
        // position comes from the ListView click and matches the index in items because the
        // adapter was built over this same list; an out-of-range value would throw.
        Product item = (Product) items.get(position);

        // A non-empty note takes priority: it is opened and no activity starts. note must not be
        // null, since length() is called on it.
        if (item.note.length() != 0) {
            showMessage(item.note);
            return;
        }

        Bundle bundle = new Bundle();

        // Activity_ic_common reads these exact keys; if one were renamed here, it would get a null
        // title or type 0.
        bundle.putString("title", item.title);
        bundle.putInt("type", item.position);

        Intent intent = new Intent(context, item.activityClass);
        intent.putExtras(bundle);

        /* start activity */
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_main);

        // Below version 7.0 the screen is locked to portrait; otherwise the orientation is left
        // unchanged.
        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.ic));

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.ic);

        // Edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Items are filled before the adapter is created, so the first draw already has the full
        // list.
        initItems();
        adapter = new ProductAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
