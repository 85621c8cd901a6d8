/*
 * Shows an Android form for creating or editing a voltage-controlled current source: an output
 * node pair, a controlling node pair and a gain. onCreate reads the component, the add flag, a
 * list index and the circuit from the launching intent, binds the views and fills them in. Each of
 * the four node buttons opens a picker listing GND plus the circuit's node names for its own
 * field. The done menu item validates every field, writes them into comp and returns it with
 * RESULT_OK. The back key, or leaving any other way, reports RESULT_CANCELED.
 */
package com.norritec.group_analysis.nodal_analysis;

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

import androidx.appcompat.app.ActionBar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import circuits.Circuit;

import java.util.ArrayList;
import java.util.Locale;

import components.VccsComponent;

import dialogs.NodeSelectDialog;

import utils.BrowserLauncher;
import utils.DeviceUtils;

import listeners.DialogListener;

public class Activity_edit_analysis_vccs_G extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Myapp app;
    /**
     * True for a new component. It forces the output negative node to GND on display and makes
     * validateAndSave build a fresh VccsComponent instead of updating the received one.
     */
    boolean addMode;
    /**
     * Taken from the extras and handed back unchanged in the result bundle; nothing else here
     * reads it.
     */
    int listIndex;
    String title;
    VccsComponent comp;
    EditText refNameEdit, negNodeEdit, posNodeEdit, gainEdit, ncPosNodeEdit, ncNegNodeEdit;
    ImageButton posNodeButton, negNodeButton, ncPosNodeButton, ncNegNodeButton;
    LinearLayout layout;
    /**
     * Only set from the intent extras. It supplies the node names offered by every picker.
     */
    Circuit circuit;

    /**
     * Finish this activity with RESULT_CANCELED and an empty intent.
     */
    public void cancelAndFinish() {
        // The empty intent means the cancelled result carries no extras.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Wire up all view references and register click listeners for node-picker buttons.
     */
    public void bindViews() {
        layout = findViewById(R.id.ll_vs);
        refNameEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        gainEdit = findViewById(R.id.et_gain);
        ncPosNodeEdit = findViewById(R.id.et_nc_pos_nodename);
        ncNegNodeEdit = findViewById(R.id.et_nc_neg_nodename);

        posNodeButton = findViewById(R.id.ibtn_n_p);
        negNodeButton = findViewById(R.id.ibtn_n_n);

        // All four node buttons share this activity's onClick, which tells them apart by object
        // reference.
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);

        ncPosNodeButton = findViewById(R.id.ibtn_nc_p);
        ncNegNodeButton = findViewById(R.id.ibtn_nc_n);

        ncPosNodeButton.setOnClickListener(this);
        ncNegNodeButton.setOnClickListener(this);
    }

    /**
     * Populate the input fields with the component's current values including
     * the controlling-node pair. Defaults output neg node to GND in addMode.
     */
    public void populateFields() {
        refNameEdit.setText(comp.getRefName());
        posNodeEdit.setText(comp.getPosNodeName());
        negNodeEdit.setText(comp.getNegNodeName());
        // Only the output negative node is forced to GND; the controlling pair keeps whatever the
        // component holds.
        if (addMode)
            negNodeEdit.setText("GND");

        // Uses the device locale and four decimals, so a gain of 0.02 shows as "0.0200", or
        // "0,0200" with a decimal comma.
        String gain_s = String.format(Locale.getDefault(), "%.4f", comp.getValue());
        gainEdit.setText(gain_s);

        String cpos = comp.getVc_posNodeName();
        String cneg = comp.getVc_negNodeName();
        ncPosNodeEdit.setText(cpos);
        ncNegNodeEdit.setText(cneg);
    }

    /**
     * Validate all form fields and, on success, update comp.
     *
     * @return 0 on success, -1 if any required field is blank
     */
    public int validateAndSave() {
        String ref = refNameEdit.getText().toString().trim();
        String posnode = posNodeEdit.getText().toString().trim();
        String negnode = negNodeEdit.getText().toString().trim();
        String cposnode = ncPosNodeEdit.getText().toString().trim();
        String cnegnode = ncNegNodeEdit.getText().toString().trim();

        // All five text fields, including both controlling nodes, are required; any blank one
        // returns -1 with no message.
        if (ref.length() == 0 || posnode.length() == 0 || negnode.length() == 0 ||
                cposnode.length() == 0 || cnegnode.length() == 0)
            return -1;

        String gain_str = gainEdit.getText().toString().trim();
        double gain;

        // A ref without a leading g/G gets one, so "1" becomes "G1"; "g2" keeps its text and
        // becomes "G2" after uppercasing.
        if (!(ref.startsWith("g") || ref.startsWith("G"))) {
            ref = "G" + ref;   // try to add G to the ref name
        }

        if (gain_str.length() == 0) return -1;
        // Unlike the ref and node fields, the gain keeps the value returned by
        // BrowserLauncher.parseNumber and is not uppercased or prefixed.
        gain = BrowserLauncher.parseNumber(gain_str, 1);

        // All four node names are uppercased the same way, so "n1" typed in any field becomes "N1"
        // and "gnd" becomes "GND", the text the picker inserts.
        ref = ref.toUpperCase();
        posnode = posnode.toUpperCase();
        negnode = negnode.toUpperCase();
        cposnode = cposnode.toUpperCase();
        cnegnode = cnegnode.toUpperCase();

        // Add mode replaces comp with a new object. Edit mode changes the received instance in
        // place, with output nodes before controlling nodes in both calls.
        if (addMode)
            comp = new VccsComponent(ref, posnode, negnode, cposnode, cnegnode, gain);
        else
            comp.set_prop(ref, posnode, negnode, cposnode, cnegnode, gain);
        return 0;
    }

    /**
     * Open a NodeSelectDialog and write the chosen node name back into the target EditText.
     */
    public void showNodePicker(EditText target) {
        final ArrayList<String> nodeNames = circuit.cal_no_of_variable();
        // GND is put at index 0, so picker index 0 means GND and index k means the (k-1)th name
        // returned by the circuit.
        nodeNames.add(0, "GND");

        final NodeSelectDialog dialog = new NodeSelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, nodeNames);
        dialog.show();
        // The callback writes into the captured target only on OK with a real selection; an index
        // of -1 or any other button leaves the field untouched.
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result) {
                if (result == NodeSelectDialog.OK_BUTTON) {
                    int selected = dialog.getSelectedIndex();
                    if (selected != -1) {
                        target.setText(nodeNames.get(selected));
                    }
                }
            }
        });
    }

    /**
     * Validate, pack results into bundle/intent, set RESULT_OK, and finish.
     */
    public void confirmAndFinish() {
        // On a failed check nothing is returned and the activity stays open, with the
        // RESULT_CANCELED set in onCreate still pending.
        if (validateAndSave() == -1) return;
        Bundle b = new Bundle();
        // These keys match the ones read in onCreate, so the caller gets its own flag and index
        // back next to the edited component.
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", comp);

        Intent in = new Intent();
        in.putExtras(b);
        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * Back is handled on key-down and returns true, so the superclass never sees it; key-up events
     * and other keys pass through unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    cancelAndFinish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Delegate button clicks to showNodePicker for the corresponding node field.
     */
    @Override
    public void onClick(View v) {
        if (v == posNodeButton) {
            showNodePicker(posNodeEdit);
        }
        if (v == negNodeButton) {
            showNodePicker(negNodeEdit);
        }
        // Each button maps to its own field, so the controlling pair is picked from the same
        // GND-plus-nodes list as the output pair.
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
        setContentView(R.layout.activity_edit_analysis_vccs);
        // lock smaller screens to portrait
        if (!(DeviceUtils.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();

        bindViews();
        // Cancelled is the default result, so any exit that does not go through confirmAndFinish
        // reports a cancel.
        setResult(RESULT_CANCELED);
        // get extras from bundle
        Bundle extras = getIntent().getExtras();
        // Without extras, addMode stays false, listIndex stays 0 and circuit stays null.
        if (extras != null) {
            title = extras.getString("key_title");
            comp = (VccsComponent) extras.getSerializable("key_comp");
            addMode = extras.getBoolean("key_addode");
            listIndex = extras.getInt("key_listidx");
            circuit = (Circuit) extras.getSerializable("key_circuit");
        }
        // Falls back to a default component so that populateFields has values to read.
        if (comp == null) comp = new VccsComponent();

        String vccs_s = getString(R.string.vccs_short);
        // The window title gets the short string, while the action bar, when present, is then
        // given the full vccs string.
        setTitle(vccs_s);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.vccs);
        }

        // Must run after bindViews and after comp is resolved, since it writes through both.
        populateFields();
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Handle action bar item clicks and call the correct function depending on the id
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            confirmAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
