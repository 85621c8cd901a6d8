package com.norritec.group_basic.act_osc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.listview.ItemAdapter;
import app.listview.ListItem;
import app.util.AndroidVersion;

/**
 * List of the oscillator calculators. A tap opens the item's target with the item's order as
 * "osc_type", which OscFragment reads.
 */
public class Activity_osc_main extends MyLangCompat {
    Context context = this;
    ArrayList<ListItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osc_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.oscillator));
        items.add(new ListItem(OscFragment.PHASE_SHIFT, 0, getString(R.string.phase_shift_oscillator), Activity_osc.class));
        items.add(new ListItem(OscFragment.WIEN_BRIDGE, 0, getString(R.string.wien_bridge_oscillator), Activity_osc.class));
        items.add(new ListItem(OscFragment.COLPITTS, 0, getString(R.string.colpitts_oscillator), Activity_osc.class));
        items.add(new ListItem(OscFragment.HARTLEY, 0, getString(R.string.hartley_oscillator), Activity_osc.class));
        ListView lv = findViewById(R.id.lv_osc);
        lv.setAdapter(new ItemAdapter(context, items));
        lv.setOnItemClickListener((parent, view, position, id) -> {
            ListItem item = items.get(position);
            Intent intent = new Intent(context, item.target);
            intent.putExtra("osc_type", item.order);
            intent.putExtra("title", item.label);
            startActivity(intent);
        });
    }
}
