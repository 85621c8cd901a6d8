/*
 * Lists three circuit frequency-response examples. Each is an AnalysisData holding a title, tool
 * flags, an HTML page path inside assets, an attached file path and a pro-only flag. loadItems
 * fills the list, CirAnalysisAdapter draws the rows, and tapping a row starts
 * Activity_webview_cir_analysis with the item's page, title and the whole parcelled AnalysisData
 * in the extras. loadItems appends to items, so it has to run only once per onCreate or rows would
 * be duplicated.
 */
package com.norritec.group_resource.act_cir_analysis;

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

import java.util.ArrayList;

import app.util.EdgeToEdgeHelper;
import app.util.AndroidVersion;

public class Activity_cir_analysis extends MyLangCompat {
    Context context = this;
    final String tag = "EECAL";
    ListView listView;
    ArrayList<AnalysisData> items = new ArrayList<AnalysisData>();
    CirAnalysisAdapter adapter;

    Myapp app;

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }


    public void loadItems() {

        // Each example sets one tool bit, such as SPREADSHEET. Passing OCTAVE|PYTHON (3) would
        // show both labels. The last argument is proOnly, which is false only for this spreadsheet
        // example.
        AnalysisData data = new AnalysisData("RC passive filter", AnalysisData.SPREADSHEET, "cir_analysis/spreadsheet_rc_lpf/rc_spreadsheet.htm", "cir_analysis/rc_passive_lpf.ods", false);
        items.add(data);

        data = new AnalysisData("Sallen-key low-pass filter", AnalysisData.PYTHON, "cir_analysis/python_salley_key_lpf/sallen_key_lpf_analysis.htm", "cir_analysis/sallenkey_lpf.py", true);
        items.add(data);

        data = new AnalysisData("Sallen-key high-pass filter", AnalysisData.OCTAVE, "cir_analysis/octave_salley_key_hpf/sallen_key_hpf_analysis.htm", "cir_analysis/sallenkey_hpf.m", true);
        items.add(data);
    }

    /**
     * Position indexes items directly, which holds only while the adapter draws this same list in
     * this order. html_src is always ASSET here, so the viewer prefixes the path with the asset
     * URL. No html_dark is sent, so the viewer uses the light page in dark mode as well.
     */
    public void openAnalysis(int position) {
        AnalysisData data = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", AnalysisData.ASSET);
        bundle.putString("html", data.html);
        bundle.putString("Title", data.title);
        bundle.putParcelable("AnalysisData", data);

        Intent start_intent = new Intent(context, Activity_webview_cir_analysis.class);
        start_intent.putExtras(bundle);
        startActivity(start_intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_analysis);

        // Lock small screens to portrait
        if (!(AndroidVersion.getVersion(this) >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // The cast assumes the application class is Myapp. The adapter needs this object for its
        // unlock checks.
        app = ((Myapp) this.getApplication());
        setTitle("Frequency response examples");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Frequency response examples");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The view must be looked up and the items loaded before the adapter is built and
        // attached.
        initListView();
        loadItems();

        adapter = new CirAnalysisAdapter(app, context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                openAnalysis(position);
            }
        });
    }
}
