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
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CommonUtils;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.ResultListener;
import app.circuit2.VoltageSource;
import circuit.Circuit;
import circuit.ComponentType;
import nodal.dialog.SelectDialog;

public class Activity_edit_analysis_voltage_source extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";
    String title;

    /**
     * Replaced by a fresh VoltageSource in add mode, updated in place through set_prop in edit
     * mode.
     */
    VoltageSource component;
    /**
     * Read from "key_addode"; it decides construct-versus-set_prop and the GND prefill of the
     * negative node.
     */
    boolean addMode;
    /**
     * Only passed back in the result.
     */
    int listIndex;
    Circuit circuit;

    LinearLayout vsLayout;
    EditText refNameEdit, negNodeEdit, posNodeEdit, voltageEdit;
    ImageButton posNodeButton, negNodeButton;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Takes the back key on press, so the screen ends through cancel() with RESULT_CANCELED.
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

    /**
     * Must run after setContentView; both picker buttons report to this activity's onClick.
     */
    public void bindViews() {
        vsLayout = findViewById(R.id.ll_vs);
        refNameEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        voltageEdit = findViewById(R.id.et_voltage);
        posNodeButton = findViewById(R.id.ibtn_n_p);
        negNodeButton = findViewById(R.id.ibtn_n_n);
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
    }

    public void populateFields() {
        refNameEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());
        // Add mode always starts the negative terminal at GND, whatever the component holds.
        if (addMode) {
            negNodeEdit.setText("GND");
        }
        // Four decimals in the device locale, e.g. 5 becomes "5.0000".
        String str = String.format(Locale.getDefault(), "%.4f", component.getValue());
        voltageEdit.setText(str);
    }

    /**
     * Returns 0 after applying the fields to component, or -1 when any field is blank, leaving
     * component untouched.
     */
    public int applyInputs() {
        int result = 0;

        String refName = refNameEdit.getText().toString().trim();
        String posNodeName = posNodeEdit.getText().toString().trim();
        String negNodeName = negNodeEdit.getText().toString().trim();
        if (refName.length() == 0 || posNodeName.length() == 0 || negNodeName.length() == 0)
            return -1;
        String voltageStr = voltageEdit.getText().toString().trim();
        // A missing V prefix is added: "1" becomes "V1", while "v2" keeps its prefix and is
        // upper-cased to "V2" below.
        if (!refName.startsWith("v") && !refName.startsWith("V")) {
            refName = "V" + refName;
        }

        refName = refName.toUpperCase();
        posNodeName = posNodeName.toUpperCase();
        negNodeName = negNodeName.toUpperCase();

        // This blank check comes after the names are prefixed and upper-cased, but a blank voltage
        // still returns -1 before component changes.
        if (voltageStr.length() == 0) return -1;
        if (addMode) {
            // parseDoubleOr is given 1 as its fallback value. The type argument is always
            // VOLTAGE_SOURCE on this screen.
            component = new VoltageSource(refName, posNodeName, negNodeName, CommonUtils.parseDoubleOr(voltageStr, 1), ComponentType.VOLTAGE_SOURCE);
        } else //edit mode
        {
            component.set_prop(refName, posNodeName, negNodeName, CommonUtils.parseDoubleOr(voltageStr, 1));
        }
        return result;
    }

    public void showNodePicker(EditText et) {
        // GND at index 0 keeps dialog indices aligned with arr, so the selected index reads
        // straight from it.
        ArrayList<String> arr = circuit.cal_no_of_variable();
        arr.add(0, "GND");
        SelectDialog dialog = new SelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, arr);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String title, int result) {
                // The field changes only on OK with a selection; -1 or any other result leaves it
                // as it was.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_voltage_source);
        // Below a reported version of 7.0 the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();

        // Preset so any exit other than finishWithResult reports cancel to the caller.
        setResult(RESULT_CANCELED);
        Bundle b = getIntent().getExtras();
        if (b != null) //get parameters from bundle
        {
            title = b.getString("key_title");
            component = (VoltageSource) b.getSerializable("key_comp");
            addMode = b.getBoolean("key_addode");
            listIndex = b.getInt("key_listidx");
            circuit = (Circuit) b.getSerializable("key_circuit");
        }
        // Fallback when the intent carries no component, so populateFields always has one to read.
        if (component == null) {
            component = new VoltageSource();
        }
        setTitle(getString(R.string.voltage_source));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.voltage_source);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity_edit_analysis_voltage_source.this.cancel();
            }
        });

        // Runs last, after component is guaranteed non-null and addMode is known.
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
        // Invalid input returns silently and the screen stays open for correction.
        int err = applyInputs();
        if (err == -1) {
            return;
        }

        Bundle b = new Bundle();
        // Echoed under the same keys the caller sent, so it can tell an added entry from an edit
        // of entry listIndex.
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", component);
        Intent result = new Intent();
        result.putExtras(b);
        setResult(RESULT_OK, result);
        finish();
    }
}
