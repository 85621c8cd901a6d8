package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.truthtable.CreateTruthTableDialog;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

/**
 * Starts a truth table: the input and output names are asked in CreateTruthTableDialog, then
 * Activity_truetable edits the table, sent as the "TrueTable" parcelable.
 */
public class Activity_truetable_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button createButton;
    String[] inputNames = {"A", "B", "C"};
    String[] outputNames = {"F"};

    public void initViews() {
        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);
    }

    public void showCreateDialog() {
        final CreateTruthTableDialog dialog = new CreateTruthTableDialog();
        dialog.setup(context, this, getString(R.string.create_truth_table), inputNames, outputNames);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == CreateTruthTableDialog.okResult) {
                    openTable(dialog.getInputNames(), dialog.getOutputNames());
                }
            }
        });
        dialog.show();
    }

    public void openTable(String[] inputs, String[] outputs) {
        // The editor shows ten input and ten output columns.
        if (inputs.length > 10 || outputs.length > 10) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.the_app_support_maximum_10_variables));
            return;
        }
        inputNames = inputs;
        outputNames = outputs;
        Intent intent = new Intent(context, Activity_truetable.class);
        intent.putExtra("TrueTable", new TrueTable(inputs, outputs));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            showCreateDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable_main);
        if (!(AndroidVersion.getVersion(this) >= 7))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.minimization_true_table));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.minimization_true_table);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
    }
}
