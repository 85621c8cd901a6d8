/*
 * Shows a list of AI topics and opens the one the user taps. onCreate fills entries through
 * loadEntries, gives that same list to a ListItemAdapter, and sends each row tap to onEntryClicked
 * by position. An entry not flagged by markPro goes straight to openEntry, which starts the
 * entry's own activity or an HTML viewer for its asset path. A flagged entry goes through
 * openPremiumEntry, which first tries to start a class named by an encoded string. When that
 * throws, it calls ActivityNavigator and then launchWithFallback, whose lookup by name can reach e
 * or f.
 */
package com.norritec.group_ai;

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
import com.norritec.group_ai.llm.Activity_llm;
import com.norritec.group_ai.resource.Activity_ai_tools_main;
import com.norritec.group_ai.tips.Activity_chatgpt_tip;
import com.norritec.group_resource.Activity_html;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.calc.ActivityNavigator;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.ListEntry;
import app.calc.MessageDialogs;
import app.calc.Result;
import app.listing.ListItem;
import app.listing.ListItemAdapter;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_ai_main extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    ListView listView;

    List<ListItem> entries = new ArrayList<>();
    ListItemAdapter adapter;

    final int startMode = 0;

    /**
     * First tries to start the class whose name is held in the encoded string, calling the Context
     * method named by the decoded text with a new Intent. If any step throws, it asks the mapper
     * for the code matching actionItem.index, decodes it, and calls the method of that name on this
     * class. A failure there is only printed. The target argument is not read here.
     */
    public void launchWithFallback(Result target, ItemList mapper, ItemTag actionItem) {
        Result alt_activity;
        int targetCode = actionItem.index;
        int action = actionItem.index;
        String className = "";

        try {
            className = "953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW";
            Class cls = Class.forName(className);
            Intent intent = new Intent(context, cls);
            alt_activity = new Result();
            // fetchName writes its result into the Result passed as the third argument, and
            // getText reads it back on the next line.
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", alt_activity);
            // The decoded name must match a public Context method that takes exactly one Intent;
            // otherwise NoSuchMethodException sends control to the outer catch.
            Method method = Context.class.getMethod(alt_activity.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            try {
                alt_activity = new Result();
                // The code is looked up by actionItem.index. When called from openPremiumEntry,
                // the mapper holds a single ListEntry.
                String methodCode = mapper.getDisplayText(action);
                CipherUtils.fetchName(methodCode, "4", alt_activity);
                // getDeclaredMethod sees only methods declared on this class, so every handler
                // reachable here must keep its name, stay in this class and take exactly one
                // ItemTag.
                Method method = getClass().getDeclaredMethod(alt_activity.getText(), ItemTag.class);
                method.invoke(this, actionItem);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    // Looked up by name through reflection in launchWithFallback.
    public void e(ItemTag actionItem) {
        MessageDialogs.showNoticeSix(context, this);
    }

    // Looked up by name through reflection in launchWithFallback.
    public void f(ItemTag actionItem) {
        int action = actionItem.index;
        int index = actionItem.index;
        // Opens the row at actionItem.index through openEntry without checking isPro. From
        // openPremiumEntry that index is 0.
        openEntry(index);
    }

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    /** Tries to start the class named by the encoded string; on failure falls back to the launch helper. */
    public void openPremiumEntry(int targetIndex) {
        try {
            String className = "953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW";
            Class cls = Class.forName(className);
            Intent intent = new Intent(context, cls);
            Result target = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", target);
            Method method = Context.class.getMethod(target.getText(), Intent.class);
            method.invoke(context, intent);

        } catch (Exception e) {
            Result target = new Result();
            // Builds a one-entry ItemList and an ItemTag carrying targetIndex. The same three
            // objects are passed first to the ActivityNavigator method and then to
            // launchWithFallback.
            ItemList mapper = new ItemList();
            ItemTag actionItem = new ItemTag(targetIndex);
            mapper.setItems(new ListEntry[]{
                    new ListEntry(0, 71, "578==oE172UQnR", "474==UD172UQnR")
            });
            try {
                Result alt_activity = new Result();
                CipherUtils.fetchName("529==ZD172UQnR", "11", alt_activity);
                // invoke gets null as its receiver, so the resolved method must be static on
                // ActivityNavigator with exactly this five-parameter signature.
                Method method = ActivityNavigator.class.getMethod(alt_activity.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
                method.invoke(null, context, "337zjECn2Zd691ZSmW", target, mapper, actionItem);
                // Runs only if the navigator call returned without throwing. Any exception in
                // either call ends in the empty catch below, so the tap then shows nothing.
                launchWithFallback(target, mapper, actionItem);
            } catch (Exception e4) {
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void onEntryClicked(int index) {
        // The ListView position equals the index into entries because the adapter was built on
        // this same list. A position outside the list throws IndexOutOfBoundsException.
        ListItem entry = entries.get(index);
        if (!entry.isPro()) {
            openEntry(index);
            return;
        }
        // Passes 0 rather than index. In loadEntries, position 0 is the only entry marked by
        // markPro.
        openPremiumEntry(0);
    }

    public void openEntry(int index) {
        ListItem entry = entries.get(index);

        // A null itemClass selects the HTML branch, which reads the asset path from subtitle.
        if (entry.itemClass == null) {
            Bundle b = new Bundle();
            b.putString("TITLE", entry.title);
            b.putString("ASSET_HTML", entry.subtitle);
            String baseName = CommonUtils.stripExtension(entry.subtitle);
            CommonUtils.getParentPath(entry.subtitle);
            String ext = CommonUtils.getExtension(entry.subtitle);
            // If stripExtension returns chatgpt/mcp_vs_cli and getExtension returns htm for
            // chatgpt/mcp_vs_cli.htm, the dark key gets chatgpt/mcp_vs_cli_dark.htm.
            b.putString("ASSET_HTML_DARK", baseName + "_dark." + ext);
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(b);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(context, entry.itemClass);
            startActivity(intent2);
        }
    }

    public void loadEntries() {
        // The order of adds is the display order and the index that onEntryClicked uses. Moving
        // this first entry changes what openPremiumEntry(0) and f open.
        entries.add(new ListItem(0, 0, getString(R.string.ai_tools_resource), Activity_ai_tools_main.class).markPro());
        entries.add(new ListItem(1, 0, getString(R.string.chatgpt_tips), Activity_chatgpt_tip.class));
        entries.add(new ListItem(1, 0, getString(R.string.ai_llm), Activity_llm.class));
        entries.add(new ListItem(1, 0, getString(R.string.llm_on_win), "chatgpt/llm_on_win.htm"));
        entries.add(new ListItem(1, 0, getString(R.string.llm_on_mac), "chatgpt/llm_on_mac.htm"));
        entries.add(new ListItem(1, 0, getString(R.string.run_llm_on_phone_offline), "chatgpt/app_pocketpal_ai/pocketpal_ai.htm").markOffline());
        entries.add(new ListItem(1, 0, getString(R.string.ai_overview_2025), "chatgpt/ai_overview_2025/ai_overview_2025.htm"));
        entries.add(new ListItem(1, 0, "Google Antigravity", "chatgpt/ai_antigravity_intro.htm"));
        entries.add(new ListItem(1, 0, "VL-JEPA", "chatgpt/ai_vl-jepa_summary.htm"));
        entries.add(new ListItem(1, 0, "Open Claw", "chatgpt/ai_openclaw_intro.htm"));
        entries.add(new ListItem(1, 0, "MCP", "chatgpt/ai_mcp_intro.htm").markNew());
        entries.add(new ListItem(1, 0, "MCP vs CLI", "chatgpt/mcp_vs_cli.htm").markNew());
        entries.add(new ListItem(1, 0, "NVIDIA NemoClaw", "chatgpt/nemoclaw_intro.htm").markNew());
        entries.add(new ListItem(1, 0, "SynthID", "chatgpt/synthid_intro.htm").markNew());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_main);

        double screen_size = AndroidVersion.getVersion(this);
        // Any value from AndroidVersion.getVersion below 7.0 locks the screen to portrait.
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initListView();
        setTitle(getString(R.string.ai));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        myToolbar.setTitle(R.string.ai);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must run before the adapter is built. It appends without clearing, so calling it again
        // would duplicate every row.
        loadEntries();

        adapter = new ListItemAdapter(context, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClicked(position);
            }
        });

    }
}
