/*
 * Shows a fixed list of graph paper types and opens the chosen one in a viewer activity. onCreate
 * fills papers through loadPapers, copies each title into a string array for a plain ArrayAdapter,
 * and maps a tapped row's position back to the same index in papers. openPaper packs that item's
 * HTML asset name and PDF file name into intent extras for Activity_paper, which reads them back
 * under the same keys. The banner row is hidden when the application reports banners disabled.
 */
package com.norritec.ee.resource.graph;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_graphpaper extends AppCompatActivity
{

    Context context = this;
    /**
     * Filled only by loadPapers; its order is the on-screen row order, so a row position indexes
     * this list directly.
     */
    List<PaperItem> papers = new ArrayList<>();//dynamic array of content;

    // =====================================================================================
    //                      banner
    // =====================================================================================
    public void updateBanner()
    {
        // Hides the banner row only when the application has banners turned off; otherwise the
        // layout's own visibility is kept.
        if (((Myapp) getApplication()).isBannerEnabled() == false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }
    //function need to bind to xml onClick method
    public void onBanner_click(View view)
    {
        ((Myapp)getApplication()).openBanner(context);
    }

    //============================================================================}
    //                                      lifecycle
    //============================================================================}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphsheet);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set to portrait mode
        // Runs after setContentView because it looks up ll_banner in the inflated layout.
        updateBanner();

        // Must run before the title array is built, since the array's size comes from
        // papers.size().
        loadPapers();
        ListView lv = (ListView) findViewById(R.id.listView1);
        String[] title_str;

        //create listview
        title_str = new String[papers.size()];
        // With four papers, title_str gets length 4 and index 2 holds the polar paper title.
        for (int i=0; i < papers.size(); i++)
        {
            title_str[i] = papers.get(i).title;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, title_str);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position equals the papers index because titles were copied in list order.
                openPaper(position);
            }
        });
    }

    public void loadPapers()
    {
        // Each HTML name is loaded from the app assets by Activity_paper, and each PDF name is
        // opened from the assets when exporting.
        addPaper("Linear graph paper", "paper_linear.htm", "paper_linear.pdf");
        addPaper("Semi-log graph paper", "paper_semilog.htm", "paper_semilog.pdf");
        addPaper("Polar graph paper", "paper_polar.htm", "paper_polar.pdf");
        addPaper("Smith graph paper", "paper_smith.htm", "paper_smith.pdf");
    }

    /**
     * Appends one entry; the same title added twice would show as two rows.
     */
    public void addPaper(String title, String assethtml, String pdf_file)
    {
        papers.add(new PaperItem(title, assethtml, pdf_file));
    }

    public void openPaper(int idx)
    {
        PaperItem p = papers.get(idx);
        Intent intent;
        Bundle bundle = new Bundle();

        // The keys TITLE, ASSET_HTML and PDF_File must match those read in
        // Activity_paper.onCreate; the title is the same for every paper.
        bundle.putString("TITLE", "Graph paper");
        bundle.putString("ASSET_HTML", p.asset_html);
        bundle.putString("PDF_File", p.pdf_file);
        intent = new Intent(context, Activity_paper.class).putExtras(bundle);
        startActivity(intent);
    }



}
