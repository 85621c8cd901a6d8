package com.norritec.group_advanced_tool.rlc_eq_circuit_main;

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
import com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_ind.Activity_eq_ind;
import com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_res.Activity_eq_res;

import java.util.ArrayList;

import app.menu2.MenuAdapter;
import app.menu2.MenuItem2;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

/**
 * Menu of the equivalent circuits of real components: each row opens the screen of one model.
 */
public class Activity_rlc_eq_circuit_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    ArrayList items = new ArrayList();

    public void loadItems() {
        int id = 0;
        items.clear();
        items.add(new MenuItem2(id++, R.drawable.icon_equ_cir, getString(R.string.equ_ind), Activity_eq_ind.class));
        items.add(new MenuItem2(id++, R.drawable.icon_equ_cir, getString(R.string.equ_res), Activity_eq_res.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_adv);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.equ_circuit));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.equ_circuit);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        listView = findViewById(R.id.lv_calculator_main);
        loadItems();
        listView.setAdapter(new MenuAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MenuItem2 item = (MenuItem2) items.get(i);
                startActivity(new Intent(context, item.targetActivity));
            }
        });
    }
}
