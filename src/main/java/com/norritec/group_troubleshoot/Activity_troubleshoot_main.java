/*
 * Lists eight component troubleshooting topics and opens the chosen one as a localized HTML page
 * in Activity_webview. A tap goes through openTroubleshootItem, which first tries a reflective
 * launch. If that throws, it builds a one-entry ItemList and an ItemTag, calls an
 * ActivityNavigator method found by reflection, then calls invokeHandler, which calls a method of
 * this class named by that list. onAccepted and onRejected show a notice and call openPage with
 * tag.level; showHelp only shows a notice. localeIndex, set in onResume, decides one flag of the
 * list entry.
 */
package com.norritec.group_troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.calc.ActivityNavigator;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.ListEntry;
import app.calc.MessageDialogs;
import app.calc.Result;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Activity_troubleshoot_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    ListView listView;
    TroubleshootAdapter adapter;
    List items = new ArrayList();

    /**
     * These values only fill each item's itemId; openPage looks rows up by list position, not by
     * these ids.
     */
    final int ITEM_FUSE = 0;
    final int ITEM_SWITCH = 1;
    final int ITEM_RES = 2;
    final int ITEM_CAP = 3;
    final int ITEM_IND = 4;
    final int ITEM_DIODE = 5;
    final int ITEM_BJT = 6;
    final int ITEM_PCBA = 7;
    final int ITEM_NONE = 0;

    @Override
    public void onClick(View view) {

    }

    /**
     * The fallback method name is decoded from the display text of the entry at tag.index;
     * showHelp, onAccepted and onRejected are the methods here that take a single ItemTag.
     */
    public void invokeHandler(Result outObjret, ItemList items, ItemTag tag) {
        int idx = tag.level;
        int selectedIdx = tag.index;

        try {
            Class<?> activityClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, activityClass);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            Method method = Context.class.getMethod(result.getText(), Intent.class);
            method.invoke(context, intent);

        } catch (Exception e) {
            try {
                Result result = new Result();
                CipherUtils.fetchName(items.getDisplayText(selectedIdx), "4", result);
                Method method = getClass().getDeclaredMethod(result.getText(), ItemTag.class);
                // getDeclaredMethod finds only methods declared in this class, private ones
                // included, and never inherited ones.
                method.invoke(this, tag);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Both paths end here; a failure in the fallback is only printed.
            return;
        }
    }

    public void showHelp(ItemTag tag) {
        int selectedIdx = tag.index;

        MessageDialogs.showNoticeSix(context, this);
    }

    public void onAccepted(ItemTag tag) {
        int selectedIdx = tag.index;
        int idx = tag.level;

        // onAccepted and onRejected behave the same: they show the notice, then open the page at
        // tag.level, so that value must be a valid list position.
        MessageDialogs.showNoticeSeven(context, this);
        openPage(idx);
    }

    public void onRejected(ItemTag tag) {
        int selectedIdx = tag.index;
        int idx = tag.level;

        MessageDialogs.showNoticeSeven(context, this);
        openPage(idx);
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void loadItems() {
        // Rows are added in the order of the ITEM_ constants, so each itemId equals the row's
        // position; only the PCBA row is marked pro-only, and no row shows the new badge.
        items.add(new TroubleshootItem(ITEM_FUSE, false, R.drawable.icon_troubleshoot_fuse, false, getString(R.string.troubleshoot_fuse), "troubleshooting/fuse/test_fuse_.htm"));
        items.add(new TroubleshootItem(ITEM_SWITCH, false, R.drawable.icon_troubleshoot_switch, false, getString(R.string.troubleshoot_switch), "troubleshooting/switch/switch_.htm"));
        items.add(new TroubleshootItem(ITEM_RES, false, R.drawable.icon_troubleshoot_res, false, getString(R.string.troubleshoot_res), "troubleshooting/res/test_res_.htm"));
        items.add(new TroubleshootItem(ITEM_CAP, false, R.drawable.icon_troubleshoot_cap, false, getString(R.string.troubleshoot_cap), "troubleshooting/cap/test_cap_.htm"));
        items.add(new TroubleshootItem(ITEM_IND, false, R.drawable.icon_troubleshoot_ind, false, getString(R.string.troubleshoot_ind), "troubleshooting/ind/test_ind_.htm"));
        items.add(new TroubleshootItem(ITEM_DIODE, false, R.drawable.icon_troubleshoot_diode, false, getString(R.string.troubleshoot_diode), "troubleshooting/diode/test_diode_.htm"));
        items.add(new TroubleshootItem(ITEM_BJT, false, R.drawable.icon_troubleshoot_bjt, false, getString(R.string.troubleshoot_bjt), "troubleshooting/bjt/test_bjt_.htm"));
        items.add(new TroubleshootItem(ITEM_PCBA, true, R.drawable.icon_troubleshoot_pcba, false, getString(R.string.troubleshoot_pcba), "troubleshooting/pcba/test_pcba_.htm"));
    }

    public void openTroubleshootItem(int level, int index) {
        try {
            Class<?> activityClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, activityClass);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            Method method = Context.class.getMethod(result.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            Result outObjret = new Result();
            ItemList items = new ItemList();
            ListEntry[] el = new ListEntry[1];

            ItemTag tag = new ItemTag(level).withLevel(index);
            // The fifth argument is true unless the row position equals localeIndex; with
            // onResume's fallback of 7, it is false only for the PCBA row.
            el[0] = new ListEntry(0, 71, "578==oE172UQnR", "474==UD172UQnR", index != localeIndex, "317==dC172UQnR");
            items.setItems(el);

            try {
                Result methodName = new Result();
                CipherUtils.fetchName("529==ZD172UQnR", "11", methodName);
                // Invoked with a null receiver, so the looked-up method must be static; it takes
                // the context, a string, the result holder, the list and the tag.
                Method method1 = ActivityNavigator.class.getMethod(methodName.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
                method1.invoke(null, context, "337zjECn2Zd691ZSmW", outObjret, items, tag);
                // invokeHandler runs only if the navigator call returns normally; an exception
                // from that call is swallowed by the empty catch.
                invokeHandler(outObjret, items, tag);
            } catch (Exception e1) {

            }

            return;
        }
    }

    public void onItemClick2(int position) {
        // Every row tap passes level 0 together with the row position.
        openTroubleshootItem(0, position);
    }

    public void openPage(int position) {
        // position must be 0 to 7; any other value makes get throw IndexOutOfBoundsException.
        TroubleshootItem item = (TroubleshootItem) items.get(position);
        // The extension is removed so the locale suffix lands before it: with a suffix of de,
        // troubleshooting/fuse/test_fuse_.htm becomes troubleshooting/fuse/test_fuse_de.htm.
        String filename = CommonUtils.stripExtension(item.htmlPath);
        String lang_suffix = PreferenceData.getLocaleCode(context, this);  // Get the language suffix from preferences
        String full_filename = filename + lang_suffix + ".htm";    //full file name with suffix
        Logger.log(tag, "listitem_click: suffix=" + lang_suffix);

        if (item.activityClass == null)     // no activity class: the item is an html page
        {
            Bundle bl = new Bundle();

            // The web view screen gets the screen title, the localized file name and html_src 0 as
            // extras.
            bl.putString("Title", getString(R.string.troubleshoot));
            bl.putString("html", full_filename);
            bl.putInt("html_src", 0);
            Intent myIntent = new Intent(context, Activity_webview.class);
            myIntent.putExtras(bl);
            startActivity(myIntent);
        }
    }

    /**
     * Stays at -1 until onResume runs, which Android does after onCreate and before the list can
     * be tapped, so row clicks see the parsed value.
     */
    private int localeIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubleshoot_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.troubleshoot));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.troubleshoot);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        loadItems();
        adapter = new TroubleshootAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick2(position);
            }
        });

        Logger.log(tag, "onCreate: locale_idx=" + new PreferenceData(context).getLocaleIdx());
    }

    private static final String LOOKUP_KEY = "2145hBBl9Yb691ZSmW";

    @Override
    protected void onResume() {
        super.onResume();
        Result result = new Result();
        // fetchName fills result from LOOKUP_KEY with the argument 2; for example, a text of
        // abcde12 leaves 12, so localeIndex becomes 12.
        CipherUtils.fetchName(LOOKUP_KEY, "2", result);
        // The first five characters are dropped; a shorter text (a refused lookup) or a
        // non-numeric rest falls back to 7.
        String text = result.getText();
        localeIndex = CommonUtils.parseIntOr(text.length() > 5 ? text.substring(5) : "", 7);
    }
}
