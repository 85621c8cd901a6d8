/*
 * Simulates a half adder on four buttons: taps on A or B toggle that input in a HalfAdder,
 * add_bits recomputes it, and all four button texts are rewritten, while sum and carry stay
 * disabled displays. onCreate sets up the views, the ToolItem from Myapp and logic with both
 * inputs false, and these must exist before any click or menu choice is handled. The menu item
 * copies the circuit's asset file to the share path and shares that copy.
 */
package com.norritec.group_digital_tool.act_half_adder;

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

import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import melnevik.HalfAdder;

public class Activity_half_adder extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp myApp;
    Button btnA,btnB,btnSum,btnCarry;
    HalfAdder logic;
    /**
     * Set in onCreate from Myapp.getCallback; saveSimFile reads its circuitFile.
     */
    ToolItem circuit;   //  from callback

    public void initViews() {
        btnA = (Button) findViewById(R.id.btn_a);
        btnB = (Button) findViewById(R.id.btn_b);
        btnSum = (Button) findViewById(R.id.btn_sum);
        btnCarry = (Button) findViewById(R.id.btn_carry);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        // Sum and carry get no listener and are disabled, so only A and B reach onClick.
        btnSum.setEnabled(false);
        btnCarry.setEnabled(false);
    }

    /**
     * Builds the target as the share directory plus the asset's file name, copies the asset there,
     * then shares that same path.
     */
    public void saveSimFile() {
        String outputname = myApp.getSharePath() + "/" + CommonUtils.getFileName(circuit.circuitFile);
        FileShareUtils.copyAsset(context, circuit.circuitFile, outputname);
        FileShareUtils.shareFile(context, outputname);
    }

    /**
     * add_bits runs between the toggle and refreshButtons so the sum and carry texts are read
     * after the new input; toggleB keeps the same order.
     */
    public void toggleA() {
        logic.toggle_A();
        logic.add_bits();
        refreshButtons();
    }

    public void toggleB() {
        logic.toggle_B();
        logic.add_bits();
        refreshButtons();
    }

    public void refreshButtons() {
        btnA.setText(logic.describe_A());
        btnB.setText(logic.describe_B());

        btnSum.setText(logic.describe_S());
        btnCarry.setText(logic.describe_cout());
    }

    @Override
    public void onClick(View v) {
        if (v == btnA) {
            toggleA();
        }

        if (v == btnB) {
            toggleB();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_adder);

        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //  lock to portrait for android 6 or below
        myApp = (Myapp) getApplication();

        setTitle(getString(R.string.half_adder));
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.half_adder);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }

        circuit = myApp.getCallback();

        // Both inputs start false; refreshButtons runs once so the start state is shown before any
        // tap.
        logic = new HalfAdder(false,false);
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

}
