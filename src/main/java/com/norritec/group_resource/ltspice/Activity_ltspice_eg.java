/*
 * Builds a fixed list of LTspice example entries, shows them in a ListView through
 * LtspiceEgAdapter, and opens the tapped entry in Activity_ltspice_webview. onCreate runs
 * initViews first, because listView is only looked up there, and then populateList fills the
 * shared items list that both the adapter and openItem read by position. Each tap passes the
 * entry's title and HTML asset path as string extras, plus the whole LtspiceEgData object as a
 * Parcelable.
 */
package com.norritec.group_resource.ltspice;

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

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import util.StringCodec;

public class Activity_ltspice_eg extends MyLangCompat {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    ListView listView;
    LtspiceEgAdapter adapter = null;
    /**
     * Raw list handed to the adapter by reference, so the adapter sees whatever is added here.
     * openItem and the adapter cast every element to LtspiceEgData, so nothing else may be added.
     */
    ArrayList items = new ArrayList<LtspiceEgData>();

    /**
     * resultCanceled is set as the activity result early in onCreate, so a caller that started
     * this screen for a result receives 0 unless something later replaces it.
     */
    final int resultCanceled = 0;
    final int resultOk = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ltspice_eg);
        // When AndroidVersion reports a value below 7.0, the screen is locked to portrait;
        // otherwise orientation is left to the system.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle("LTspice example");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("LTspice example");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();

        setResult(resultCanceled);
        // Must run before the adapter is built so the first layout shows all twelve rows.
        // populateList only appends, so a second call would show every entry twice.
        populateList();
        adapter = new LtspiceEgAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes items directly, so it follows the order in which populateList
                // added the entries.
                openItem(position);
            }
        });

    }

    /**
     * Insertion order is display order, and rows are numbered from it. The last argument of each
     * entry is passed through StringCodec.decode when the list is built.
     */
    public void populateList() {
        items.add(new LtspiceEgData(false, false, 0, 0, "555 monostable", "ltspice/555_monostable/555_monostable_sim.html", StringCodec.decode("437pwztlji/298_qrusvaeesi_jmu.d")));
        items.add(new LtspiceEgData(false, false, 1, 0, "555 astable", "ltspice/555_astable/555_astable_sim.html", StringCodec.decode("843txvxmfm/839_iwwifom_fqv.h")));
        items.add(new LtspiceEgData(false, false, 1, 0, "Inverting amplifier", "ltspice/inverting_amp/inverting_amp_sim.html", StringCodec.decode("674rawvpgk/mtcixamtn_gtt_jmx.d")));
        items.add(new LtspiceEgData(false, false, 1, 0, "Non-inverting amplifier", "ltspice/non_inv_amp/non_inverting_amp_sim.html", StringCodec.decode("346oxysmih/trr_lrbhvzlrm_ess_ilv.c")));
        items.add(new LtspiceEgData(false, false, 1, 0, "Differential amplifier", "ltspice/diff_amp/diff_amp_sim.html", StringCodec.decode("478paatpki/lmmn_hut_kmy.d")));
        items.add(new LtspiceEgData(false, false, 1, 0, "Instrumentation amplifier", "ltspice/instrumentation_amp/instrucmentation_amp_sim.html", StringCodec.decode("374oawspgh/mqzxubgplrwhxlvr_hqs_gly.c")));
        items.add(new LtspiceEgData(false, false, 1, 0, "RC charging", "ltspice/rc_charging/rc_charing_sim.html", StringCodec.decode("645rxxvmhk/wi_hnewmmsm_hov.f")));
        items.add(new LtspiceEgData(false, false, 1, 0, "RC low-pass filter", "ltspice/rc_lpf/rc_lpf_sim.html", StringCodec.decode("655ryxvnhk/wi_qvk_inw_hnx.e")));
        items.add(new LtspiceEgData(false, false, 1, 0, "RC high-pass filter", "ltspice/rc_hpf/rc_hpf_sim.html", StringCodec.decode("784sbwwqgl/vj_lwn_jqv_kmy.d")));
        items.add(new LtspiceEgData(false, true, 1, 0, "Sallen-key LPF", "ltspice/sallen_key_lpf/sallen_key_lpf_sim.html", StringCodec.decode("444pxwtmgi/weppir_oic_ptj_gmv.d")));
        items.add(new LtspiceEgData(false, true, 1, 0, "Sallen-key HPF", "ltspice/sallen_key_hpf/sallen_key_hpf_sim.html", StringCodec.decode("345oxxsmhh/xdpqhr_nid_lui_hlv.c")));
        items.add(new LtspiceEgData(false, true, 1, 0, "Twin-T Notch filter", "ltspice/twin_t_notch_filter/twin_t_notch_filter_sim.html", StringCodec.decode("553qyvunfj/wbnq_y_stwhm_knoyju_hlw.c")));
    }

    public void openItem(int position) {
        // The cast relies on items holding only LtspiceEgData, and position comes from the
        // ListView backed by this same list.
        LtspiceEgData item = (LtspiceEgData) items.get(position);
        Bundle myData = new Bundle();
        myData.putString("TITLE", item.title);
        myData.putString("ASSET_HTML", item.htmlAsset);
        // The full item goes along as a Parcelable because the viewer needs its sim asset and Pro
        // flag, which the two string extras do not carry.
        myData.putParcelable("LtspiceEgData", item);
        Intent intent = new Intent(context, Activity_ltspice_webview.class);
        intent.putExtras(myData);
        startActivity(intent);
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }
}
