/*
 * Lists the graph paper kinds in a ListView and opens the chosen one in Activity_paper. onCreate
 * fills paperList through loadPapers. It then copies each item's title into a string array for a
 * plain ArrayAdapter and wires row clicks to openPaper. Because the titles are copied in list
 * order, a row position is also the paperList index that openPaper reads back.
 */
package com.norritec.group_resource.graph;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

import paper.PaperItem;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_graphpaper extends MyLangCompat {
    Context context = this;

    /**
     * Raw list of PaperItem objects; every reader casts elements back to PaperItem, so nothing
     * else may be added.
     */
    List paperList = new ArrayList();

    /**
     * add graph paper item
     *
     * @param title     item title
     * @param assetHtml html filename in asset
     * @param pdfFile   pdf filename for export
     */
    public void addPaper(String title, String assetHtml, String pdfFile) {
        // Appends, so each call adds one more row; calling loadPapers twice on the same instance
        // would list every paper twice.
        PaperItem item = new PaperItem(title, assetHtml, pdfFile);
        paperList.add(item);
    }

    /**
     * Load all paper information into list
     */
    public void loadPapers() {
        // Call order sets row order: row 0 is linear paper and row 3 is Smith paper.
        addPaper("Linear graph paper", "paper_linear.htm", "paper_linear.pdf");
        addPaper("Semi-log graph paper", "paper_semilog.htm", "paper_semilog.pdf");
        addPaper("Polar graph paper", "paper_polar.htm", "paper_polar.pdf");
        addPaper("Smith graph paper", "paper_smith.htm", "paper_smith.pdf");
    }

    /**
     * Hide banner when it is not enabled
     */
    public void setupBanner() {
        Myapp app = (Myapp) getApplication();

        // The banner container is removed only when banners are disabled; GONE also frees its
        // layout space. Must run after setContentView, or findViewById returns null.
        if (app.isBannerEnabled() == false) {
            LinearLayout layout = findViewById(R.id.ll_banner);

            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Open paper with specific index
     *
     * @param index item index
     */
    public void openPaper(int index) {
        // The index comes straight from the clicked row. For row 2 it picks the polar item and
        // sends paper_polar.htm and paper_polar.pdf, while TITLE is always the fixed "Graph paper"
        // rather than the item title. These keys are case-sensitive and must match the ones
        // Activity_paper reads.
        PaperItem item = (PaperItem) paperList.get(index);

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "Graph paper");
        bundle.putString("ASSET_HTML", item.assetHtml);
        bundle.putString("PDF_File", item.pdfFile);
        Intent intent = new Intent(context, Activity_paper.class).putExtras(bundle);
        startActivity(intent);
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();

        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphsheet);

        // Locks the screen to portrait only when AndroidVersion reports a value below 7.0;
        // otherwise orientation follows the system.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.graph_paper);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        /* Setup banner */
        setupBanner();

        /* generate paper list */
        loadPapers();

        ListView lv = findViewById(R.id.listView1);
        // The array is sized after loadPapers has run, so it holds four titles here.
        String[] strList = new String[paperList.size()];

        for (int i = 0; i < paperList.size(); i++) {
            PaperItem item = (PaperItem) paperList.get(i);
            strList[i] = item.title;
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, strList);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openPaper(i);
            }
        });
    }
}
