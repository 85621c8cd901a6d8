/*
 * Edit screen for an independent voltage source. onCreate reads the component, the add/edit flag,
 * the list index and the circuit from the launching intent, binds the views and fills them from
 * the component. Two picker buttons open a selection dialog of GND plus the names from
 * circuit.cal_no_of_variable() and write the choice into the matching node field. The done menu
 * item runs applyInputs and, only when it succeeds, returns the component with the flag and index
 * as RESULT_OK; back returns RESULT_CANCELED.
 */
package com.norritec.group_nodal_analysis.nodal_analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import app.dialog.ResultListener;
import app.circuit2.VoltageControlledVoltageSource;
import circuit.Circuit;
import nodal.dialog.SelectDialog;

public class Activity_edit_analysis_vcvs_E extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";
    String title;

    VoltageControlledVoltageSource component;
    boolean addMode;
    int listIndex;
    Circuit circuit;

    LinearLayout vsLayout;
    EditText refNameEdit, negNodeEdit, posNodeEdit, gainEdit;
    EditText ncPosNodeEdit, ncNegNodeEdit;
    ImageButton posNodeButton, negNodeButton, ncPosNodeButton, ncNegNodeButton;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancel();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void cancel() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void bindViews() {
        vsLayout = findViewById(R.id.ll_vs);
        refNameEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        gainEdit = findViewById(R.id.et_gain);
        ncPosNodeEdit = findViewById(R.id.et_nc_pos_nodename);
        ncNegNodeEdit = findViewById(R.id.et_nc_neg_nodename);
        posNodeButton = findViewById(R.id.ibtn_n_p);
        negNodeButton = findViewById(R.id.ibtn_n_n);
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
        ncPosNodeButton = findViewById(R.id.ibtn_nc_p);
        ncNegNodeButton = findViewById(R.id.ibtn_nc_n);
        ncPosNodeButton.setOnClickListener(this);
        ncNegNodeButton.setOnClickListener(this);
    }

    public void populateFields() {
        refNameEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());
        if (addMode) {
            negNodeEdit.setText("GND");
        }
        String str = String.format(Locale.getDefault(), "%.4f", component.getValue());
        gainEdit.setText(str);
        String node1 = component.getVc_posNodeName();
        String node2 = component.getVc_negNodeName();
        ncPosNodeEdit.setText(node1);
        ncNegNodeEdit.setText(node2);
    }

    public int applyInputs() {
        int result = 0;

        String ref = refNameEdit.getText().toString().trim();
        String posNodeName = posNodeEdit.getText().toString().trim();
        String negNodeName = negNodeEdit.getText().toString().trim();
        String nc_posNodeName = ncPosNodeEdit.getText().toString().trim();
        String nc_negNodeName = ncNegNodeEdit.getText().toString().trim();

        if (ref.length() == 0 || posNodeName.length() == 0 || negNodeName.length() == 0 || nc_posNodeName.length() == 0 || nc_negNodeName.length() == 0)
            return -1;

        String gsStr = gainEdit.getText().toString().trim();
        if (!ref.startsWith("E") && !ref.startsWith("e")) {
            ref = "E" + ref;
        }
        if (gsStr.length() == 0) return -1;

        ref = ref.toUpperCase();
        posNodeName = posNodeName.toUpperCase();
        negNodeName = negNodeName.toUpperCase();
        nc_posNodeName = nc_posNodeName.toUpperCase();
        nc_negNodeName = nc_negNodeName.toUpperCase();

        if (addMode) {
            component = new VoltageControlledVoltageSource(ref, posNodeName, negNodeName, nc_posNodeName, nc_negNodeName, CommonUtils.parseDoubleOr(gsStr, 1));
        } else //edit mode
        {
            component.set_prop(ref, posNodeName, negNodeName, nc_posNodeName, nc_negNodeName, CommonUtils.parseDoubleOr(gsStr, 1));
        }
        return result;
    }

    public void showNodePicker(EditText et) {
        ArrayList<String> arr = circuit.cal_no_of_variable();
        arr.add(0, "GND");
        SelectDialog dialog = new SelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, arr);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String title, int result) {
                if (result == SelectDialog.resultOk) {
                    int sel_index = dialog.getSelectedIndex();
                    if (sel_index != -1) {
                        et.setText(arr.get(sel_index));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == posNodeButton) {
            showNodePicker(posNodeEdit);
        }
        if (v == negNodeButton) {
            showNodePicker(negNodeEdit);
        }
        if (v == ncPosNodeButton) {
            showNodePicker(ncPosNodeEdit);
        }
        if (v == ncNegNodeButton) {
            showNodePicker(ncNegNodeEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_vcvs);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();

        setResult(RESULT_CANCELED);
        Bundle b = getIntent().getExtras();
        if (b != null) //get parameters from bundle
        {
            title = b.getString("key_title");
            component = (VoltageControlledVoltageSource) b.getSerializable("key_comp");
            addMode = b.getBoolean("key_addode");
            listIndex = b.getInt("key_listidx");
            circuit = (Circuit) b.getSerializable("key_circuit");
        }
        if (component == null) {
            component = new VoltageControlledVoltageSource();
        }
        setTitle(getString(R.string.vcvs_short));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.vcvs_short);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.vcvs);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity_edit_analysis_vcvs_E.this.cancel();
            }
        });

        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * bundle the device parameters before finish()
     */
    public void finishWithResult() {
        int err = applyInputs();
        if (err == -1) {
            return;
        }

        Bundle b = new Bundle();
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", component);
        Intent result = new Intent();
        result.putExtras(b);
        setResult(RESULT_OK, result);
        finish();
    }
}
