/*
 * Simulates a full adder on five buttons: taps on A, B and Cin toggle that input in a FullAdder,
 * which is recomputed before all five button texts are rewritten, while the sum and carry-out
 * buttons are disabled displays. onCreate must set up the views, the ToolItem from Myapp and logic
 * (all inputs false) before any click or menu choice is handled. The menu item copies the
 * circuit's asset file to the share path and shares that copy.
 */
package com.norritec.group_digital_tool.act_full_adder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.logic.FullAdder;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_full_adder extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp myApp;
    Button btnA,btnB,btnCin,btnSum,btnCout;
    FullAdder logic;
    /**
     * Set in onCreate from Myapp.getCallback; saveSimFile reads its circuitFile.
     */
    ToolItem circuit;   //  from callback

    public void initViews() {
        btnA = (Button) findViewById(R.id.btn_a);
        btnB = (Button) findViewById(R.id.btn_b);
        btnCin = (Button) findViewById(R.id.btn_cin);
        btnSum = (Button) findViewById(R.id.btn_sum);
        btnCout = (Button) findViewById(R.id.btn_cout);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnCin.setOnClickListener(this);
        // Sum and carry-out get no listener and are disabled, so only A, B and Cin reach onClick.
        btnSum.setEnabled(false);
        btnCout.setEnabled(false);
    }

    /**
     * The target path is the share directory plus the asset's file name; the asset is copied there
     * before that same path is shared.
     */
    public void saveSimFile() {
        String outputname = myApp.getSharePath() + "/" + CommonUtils.getFileName(circuit.circuitFile);
        FileShareUtils.copyAsset(context, circuit.circuitFile, outputname);
        FileShareUtils.shareFile(context, outputname);
    }

    /**
     * compute runs after the toggle and before refreshButtons, so the output texts are read after
     * the new input is applied; toggleB and toggleCin keep the same order.
     */
    public void toggleA() {
        logic.toggleA();
        logic.compute();
        refreshButtons();
    }

    public void toggleB() {
        logic.toggleB();
        logic.compute();
        refreshButtons();
    }

    public void toggleCin() {
        logic.toggleC();
        logic.compute();
        refreshButtons();
    }

    @Override
    public void onClick(View v) {
        if (v == btnA) {
            toggleA();
        }

        if (v == btnB) {
            toggleB();
        }
        if (v == btnCin) {;
            toggleCin();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_adder);
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //  lock to portrait for android 6 or below
        myApp = (Myapp) getApplication();

        setTitle(getString(R.string.full_adder));
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.full_adder);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }

        circuit = myApp.getCallback();

        // refreshButtons runs once here so the buttons show the all-false start before any tap.
        logic = new FullAdder(false,false,false);
        refreshButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_adders, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_simfile) {
            saveSimFile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rewrites the inputs as well as the outputs, so one call covers any change.
     */
    public void refreshButtons() {
        btnA.setText(logic.getAText());
        btnB.setText(logic.getBText());
        btnCin.setText(logic.getCText());

        btnSum.setText(logic.getSumText());
        btnCout.setText(logic.getCoutText());
    }

}
