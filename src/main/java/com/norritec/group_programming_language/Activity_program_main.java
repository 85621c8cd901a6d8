/*
 * Lists programming-language references and opens the one chosen. loadItems fills the shared items
 * list, which the ListItemAdapter displays; each item carries either an activity class or an asset
 * HTML path. A click runs startItem, then a reflective ActivityNavigator call, then dispatch,
 * which calls a handler of this class by decoded name; the list position travels in tag.level.
 * openItem starts the item's activity, or Activity_html with the asset path and a derived
 * dark-theme path.
 */
package com.norritec.group_programming_language;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_programming_language.act_fortran.Activity_lang_fortran_main;
import com.norritec.group_programming_language.arduino_lang_ref.Activity_arduino_fn;
import com.norritec.group_programming_language.asm_8051.Activity_asm_8051_main;
import com.norritec.group_programming_language.lang_octave.Activity_lang_octave_main;
import com.norritec.group_programming_language.lang_rust.Activity_lang_rust;
import com.norritec.group_resource.Activity_html;
import com.norritec.group_resource.lang_c.Activity_langc_main;
import com.norritec.group_resource.lang_python.Activity_lang_py_main;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.calc.ActivityNavigator;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.ListEntry;
import app.calc.MessageDialogs;
import app.calc.Result;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import app.listing.ListItem;
import app.listing.ListItemAdapter;

public class Activity_program_main extends MyLangCompat {

    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    /**
     * Raw list of ListItem shared with the adapter; list positions index into it directly.
     */
    List items = new ArrayList();
    ListItemAdapter adapter = null;

    final int initialValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_main);
        double ver = AndroidVersion.getVersion(this);
        // Screens below version 7 are locked to portrait.
        if (!(ver >= 7)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) (this.getApplication());
        onPrepare();
        setTitle(getString(R.string.program_language));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.program_language);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Fills the list before the adapter is built, so the adapter shows every item at once.
        loadItems();
        ListView listView = findViewById(R.id.listView1);
        adapter = new ListItemAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });
    }

    /**
     * Empty hook, called before the title and toolbar are set up.
     */
    public void onPrepare() {
    }

    public void onItemClicked(int position) {
        ListItem item = (ListItem) items.get(position);
        // The entry index is always 0; the position is carried along so the item can be found
        // later.
        startItem(0, position);
    }

    public void startItem(int index, int position) {
        // The item is read here so its isEnabled state can go into the list entry.
        ListItem item = (ListItem) items.get(position);
        // starts the activity named by the encoded class name; the item flow only runs when that fails
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            // Same guard as the other methods: if the encoded class and the decoded Context method
            // resolve, the activity starts and this method returns.
            Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return;
        } catch (Exception ignored) {}
        Result result = new Result();
        ItemList itemList = new ItemList();
        // Index 0 selects the single entry; level stores the list position that openItem later
        // reads.
        ItemTag tag = new ItemTag(index).withLevel(position);
        // The boolean argument is true when the item is disabled.
        itemList.setItems(new ListEntry[]{new ListEntry(0, 71, "578==oE172UQnR", "474==UD172UQnR", !(item.isEnabled()), "317==dC172UQnR")});
        try {
            // Any exception from the reflective lookup or call is dropped below, so a failed
            // lookup makes the click do nothing.
            Result methodName = new Result(); CipherUtils.fetchName("529==ZD172UQnR", "11", methodName); Method method = ActivityNavigator.class.getMethod(methodName.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
            String p = "337zjECn2Zd691ZSmW";
            method.invoke(null, context, p, result, itemList, tag);
            dispatch(result, itemList, tag);
        } catch (Exception e) {
        }
    }

    public void dispatch(Result result, ItemList itemList, ItemTag tag) {
        final int level = tag.level;
        final int action = tag.index;
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return;
        } catch (Exception ignored) {}
        // invokes the handler of this class whose encoded name belongs to the selected entry
        try {
            // Decodes the chosen entry's display text with key "4" and calls the (ItemTag) method
            // of that name declared on the runtime class; failures are only printed.
            Result handlerName = new Result(); CipherUtils.fetchName(itemList.getDisplayText(action), "4", handlerName); getClass().getDeclaredMethod(handlerName.getText(), ItemTag.class).invoke(this, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows notice six and opens nothing.
     */
    public void showHelp(ItemTag tag) { MessageDialogs.showNoticeSix(context, this); }

    /**
     * Shows notice seven, then opens the item the same way as openItem.
     */
    public void openItemFallback(ItemTag tag) { MessageDialogs.showNoticeSeven(context, this); openItem(tag); }

    public void openItem(ItemTag tag) {
        // tag.level holds the list position set in startItem.
        ListItem item = (ListItem) items.get(tag.level);
        // Items without a class are opened as asset pages, with subtitle used as the asset path.
        if (item.itemClass == null) {
            Bundle b = new Bundle();
            b.putString("TITLE", item.title);
            b.putString("ASSET_HTML", item.subtitle);
            String stem = CommonUtils.stripExtension(item.subtitle);
            String dir = CommonUtils.getParentPath(item.subtitle);
            String ext = CommonUtils.getExtension(item.subtitle);
            // If stripExtension keeps the folder, "asm_avr/avr_instruction.html" becomes
            // "asm_avr/avr_instruction_dark.html".
            String html_dark = stem + "_dark." + ext;
            b.putString("ASSET_HTML_DARK", html_dark);
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(b);
            this.startActivity(intent);
        } else {
            // Class items are started with no extras.
            Intent intent = new Intent(context, item.itemClass);
            this.startActivity(intent);
        }
    }

    public void loadItems() {
        // Clearing first keeps repeated calls from adding duplicates.
        items.clear();

        // The ids count up from 0 in the order items are added, so each id equals the item's list
        // position.
        int index = 0;
        items.add(new ListItem(index++, R.drawable.icon_8051_asm, getString(R.string.asm8051), Activity_asm_8051_main.class));
        // Built with a path string instead of a class, so openItem opens it through Activity_html.
        items.add(new ListItem(index++, R.drawable.icon_avr_asm, getString(R.string.asmavr), "asm_avr/avr_instruction.html"));
        items.add(new ListItem(index++, R.drawable.icon_arduino_uno128, getString(R.string.arduino_lang_ref), Activity_arduino_fn.class));
        items.add(new ListItem(index++, R.drawable.icon_langc, getString(R.string.c_language), Activity_langc_main.class));
        items.add(new ListItem(index++, R.drawable.icon_python_lang, getString(R.string.python_language), Activity_lang_py_main.class));
        items.add(new ListItem(index++, R.drawable.icon_lang_octave, getString(R.string.octave_language), Activity_lang_octave_main.class));
        items.add(new ListItem(index++, R.drawable.icon_fortran, getString(R.string.fortran_language), Activity_lang_fortran_main.class));
        items.add(new ListItem(index++, R.drawable.icon_lang_rust, getString(R.string.rust_language), Activity_lang_rust.class).markNew());
        items.add(new ListItem(index++, R.drawable.icon_arm, getString(R.string.arm_language), "lang_arm/arm_intro.htm").markNew().markBeta());

    }
}
