/*
 * Lists large language models by name and opens each one's web page. loadEntries appends a fixed
 * set of entries and sorts them with LlmItem.NameComparator. onCreate then gives that sorted list
 * to an LlmAdapter, and a row tap passes its position to openLlmLink. openLlmLink looks up the
 * entry in the same list and hands its url to CommonUtils.openUrl.
 */
package com.norritec.group_ai.llm;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.llm.list.LlmAdapter;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_llm extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    ListView listView;

    List<LlmItem> entries = new ArrayList<>();
    LlmAdapter adapter;

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The position indexes the sorted entries list, which the adapter shares, so the tapped row
     * and the opened url always belong to the same entry.
     */
    public void openLlmLink(int index) {
        LlmItem entry = entries.get(index);
        CommonUtils.openUrl(context, entry.url);
    }

    /**
     * Appends without clearing, so it is meant to run once, from onCreate.
     */
    public void loadEntries() {
        entries.add(new LlmItem(0, 0, "BERT", "https://en.wikipedia.org/wiki/BERT_(language_model)"));
        entries.add(new LlmItem(1, 0, "GPT-3", "https://github.com/openai/gpt-3"));
        entries.add(new LlmItem(1, 0, "GPT-J", "https://6b.eleuther.ai/"));
        entries.add(new LlmItem(1, 0, "LaMDA", "https://en.wikipedia.org/wiki/LaMDA"));
        entries.add(new LlmItem(1, 0, "Chinchilla AI", "https://en.wikipedia.org/wiki/Chinchilla_AI"));
        entries.add(new LlmItem(1, 0, "PaLM", "https://en.wikipedia.org/wiki/PaLM"));
        entries.add(new LlmItem(1, 0, "BLOOM", "https://en.wikipedia.org/wiki/BLOOM_(language_model)"));
        entries.add(new LlmItem(1, 0, "LLaMA", "https://en.wikipedia.org/wiki/LLaMA"));
        entries.add(new LlmItem(1, 0, "GPT-4", "https://openai.com/product/gpt-4"));
        entries.add(new LlmItem(1, 0, "GPT-4o", "https://en.wikipedia.org/wiki/GPT-4o").markNew());

        // Sorting after the adds means the order of the add calls above does not decide the
        // display order.
        Collections.sort(entries, new LlmItem.NameComparator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llm);

        double screen_size = AndroidVersion.getVersion(this);
        // Any value from AndroidVersion.getVersion below 7.0 locks the screen to portrait.
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initListView();
        setTitle(getString(R.string.ai_llm));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        myToolbar.setTitle(R.string.ai_llm);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The list must be filled and sorted before LlmAdapter receives it on the next lines.
        loadEntries();

        adapter = new LlmAdapter(context, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLlmLink(position);
            }
        });
    }
}
