/*
 * Shows an Android form for creating or editing a current-source component of a nodal-analysis
 * circuit. onCreate reads the component, the add flag, a list index and the circuit from the
 * launching intent, binds the views and fills them in. Each node button opens a picker listing GND
 * plus the circuit's node names. The done menu item validates the form, writes it into comp and
 * returns it with RESULT_OK along with the flag and index. The back key, or leaving any other way,
 * reports RESULT_CANCELED.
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

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import circuits.Circuit;

import components.CurrentSourceComponent;

import dialogs.NodeSelectDialog;

import utils.BrowserLauncher;
import utils.DeviceUtils;

import listeners.DialogListener;

public class Activity_edit_analysis_current_source extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Myapp app;
    /**
     * True when the caller asked for a new component. It forces the negative node to GND on
     * display and makes validateAndSave build a fresh object instead of updating the received one.
     */
    boolean addMode;
    /**
     * Taken from the extras and handed back unchanged in the result bundle; nothing else here
     * reads it.
     */
    int listIndex;
    String title;
    CurrentSourceComponent comp;
    EditText refNameEdit, negNodeEdit, posNodeEdit, currentEdit;
    ImageButton posNodeButton, negNodeButton;
    LinearLayout layout;
    /**
     * Only set from the intent extras. It supplies the node names offered by the picker.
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
        layout = findViewById(R.id.ll_is);
        refNameEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        currentEdit = findViewById(R.id.et_current);
        posNodeButton = findViewById(R.id.ibtn_n_p);
        negNodeButton = findViewById(R.id.ibtn_n_n);

        // Both buttons share this activity's onClick, which tells them apart by object reference.
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
    }

    /**
     * Populate the input fields with component values. Defaults neg node to GND in addMode.
     */
    public void populateFields() {
        refNameEdit.setText(comp.getRefName());
        posNodeEdit.setText(comp.getPosNodeName());
        negNodeEdit.setText(comp.getNegNodeName());
        // This overrides the name set just above, so a new component always starts with GND as its
        // negative node, whatever the default component holds.
        if (addMode) negNodeEdit.setText("GND");

        // Uses the device locale and four decimals, so 0.5 shows as "0.5000", or "0,5000" in
        // locales with a decimal comma.
        String current_value_str = String.format(Locale.getDefault(), "%.4f", comp.getValue());
        currentEdit.setText(current_value_str);
    }

    /**
     * Validate inputs, prefix ref name with 'I' if absent, and update comp. Returns -1 on error.
     */
    public int validateAndSave() {
        String ref = refNameEdit.getText().toString().trim();
        String posnode = posNodeEdit.getText().toString().trim();
        String negnode = negNodeEdit.getText().toString().trim();

        // Blank required fields return -1 with no message, so the form stays open for correction.
        if (ref.length() == 0 || posnode.length() == 0 || negnode.length() == 0) return -1;

        String current_str = currentEdit.getText().toString().trim();
        double current_value;

        // A ref without a leading i/I gets one, so "1" becomes "I1", while "i5" keeps its text and
        // later becomes "I5".
        if (!(ref.startsWith("i") || ref.startsWith("I"))) {
            ref = "I" + ref;   // try to add I to the ref name
        }

        if (current_str.length() == 0) return -1;
        current_value = BrowserLauncher.parseValue(current_str, 1.0);

        // Uppercasing runs after the prefix step, so "x" becomes "Ix" and then "IX". Node names
        // typed as "gnd" become "GND", the same text the picker inserts.
        ref = ref.toUpperCase();
        posnode = posnode.toUpperCase();
        negnode = negnode.toUpperCase();
        // In add mode comp is replaced by a new object. In edit mode the instance read from the
        // intent is changed in place through set_prop.
        if (addMode)
            comp = new CurrentSourceComponent(ref, posnode, negnode, current_value);
        else
            comp.set_prop(ref, posnode, negnode, current_value);
        return 0;
    }

    /**
     * Open a NodeSelectDialog and write the chosen node name back into target.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_current_source);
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
            comp = (CurrentSourceComponent) extras.getSerializable("key_comp");
            addMode = extras.getBoolean("key_addode");
            listIndex = extras.getInt("key_listidx");
            circuit = (Circuit) extras.getSerializable("key_circuit");
        }
        // Falls back to a default component so that populateFields has values to read.
        if (comp == null) comp = new CurrentSourceComponent();

        setTitle(R.string.current_source);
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
