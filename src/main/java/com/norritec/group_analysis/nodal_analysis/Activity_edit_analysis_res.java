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
import android.widget.Spinner;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import circuits.Circuit;

import java.util.ArrayList;
import java.util.Locale;

import components.ResistorComponent;

import dialogs.NodeSelectDialog;

import utils.BrowserLauncher;
import utils.DeviceUtils;

import listeners.DialogListener;

/**
 * Editor for one resistor entry. The value is entered as a number plus a unit spinner (Ω, kΩ, MΩ).
 * It returns the edited component with RESULT_OK only when every field passes validation.
 */
public class Activity_edit_analysis_res extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Myapp app;
    boolean addMode;
    int listIndex;
    String title;
    ResistorComponent comp;
    EditText refNameEdit, negNodeEdit, posNodeEdit, resistanceEdit;
    Spinner unitSpinner;
    ImageButton posNodeButton, negNodeButton;
    LinearLayout layout;
    Circuit circuit;

    /**
     * Finish this activity with RESULT_CANCELED and an empty intent.
     */
    public void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Wire up all view references and register click listeners for node-picker buttons.
     */
    public void bindViews() {
        layout = findViewById(R.id.ll_res);
        refNameEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        resistanceEdit = findViewById(R.id.et_resistance);
        unitSpinner = findViewById(R.id.spinner_res);

        posNodeButton = findViewById(R.id.ibtn_n_p);
        negNodeButton = findViewById(R.id.ibtn_n_n);

        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
    }

    /**
     * Populate the input fields with the component's current values, picking the
     * most natural unit (Ω / kΩ / MΩ) for the resistance display.
     */
    public void populateFields() {
        refNameEdit.setText(comp.getRefName());
        posNodeEdit.setText(comp.getPosNodeName());
        negNodeEdit.setText(comp.getNegNodeName());
        // In add mode the negative node is always reset to GND, replacing the passed-in
        // component's name.
        if (addMode)
            negNodeEdit.setText("GND");

        String current_value_str = String.format(Locale.getDefault(), "%.4f", comp.getValue());
        double gain = comp.getValue();
        String result_str;

        // Picks the largest unit that keeps the shown number at 1 or above. 4700 gives kΩ
        // (position 1) and "4.7000"; 2.2E6 gives MΩ and "2.2000"; exactly 1000 gives "1.0000" kΩ;
        // 999 stays in Ω. Positions 0 to 2 must match the spinner entries and the multi table in
        // validateAndSave.
        if (gain >= 1E6) {
            unitSpinner.setSelection(2);
            result_str = String.format(Locale.getDefault(), "%.4f", gain/1000000);
        }
        else if (gain >= 1000) {
            unitSpinner.setSelection(1);
            result_str = String.format(Locale.getDefault(), "%.4f", gain/1000);
        }
        else {
            unitSpinner.setSelection(0);
            result_str = String.format(Locale.getDefault(), "%.4f", gain);
        }
        resistanceEdit.setText(result_str);
    }

    /**
     * Validate the form inputs, apply the selected unit multiplier to the resistance,
     * prefix the ref name with 'R' if missing, and store the result in comp.
     *
     * @return 0 on success, -1 if any required field is blank
     */
    public int validateAndSave() {
        String ref = refNameEdit.getText().toString().trim();
        String posnode = posNodeEdit.getText().toString().trim();
        String negnode = negNodeEdit.getText().toString().trim();

        // A blank ref or node name rejects the form before the resistance is read.
        if (ref.length()==0 || posnode.length()==0 || negnode.length()==0) return -1;

        String resistance_str = resistanceEdit.getText().toString().trim();
        double resistance;
        resistance = BrowserLauncher.parseNumber(resistance_str, 1);

        int pos = unitSpinner.getSelectedItemPosition();
        // Index-aligned with the spinner positions chosen in populateFields: "4.7" at position 1
        // gives 4700, and at position 2 gives 4 700 000.
        double[] multi={1,1E3,1E6};
        resistance = resistance*multi[pos];

        // Either letter case passes because the name is upper-cased later, so "1" becomes "R1".
        if (!(ref.startsWith("r") || ref.startsWith("R"))) {
            ref = "R" + ref;   // try to add R to the ref name
        }

        // A blank resistance field rejects the form, and nothing is stored in comp.
        if (resistance_str.length() == 0) return -1;

        // Ref and node names are stored upper-case, so a hand-typed "gnd" is saved as "GND", the
        // same text the picker offers.
        ref = ref.toUpperCase();
        posnode = posnode.toUpperCase();
        negnode = negnode.toUpperCase();
        // Add mode builds a new component; edit mode changes the instance received in onCreate.
        if (addMode)
            comp = new ResistorComponent(ref, posnode, negnode, resistance);
        else
            comp.set_prop(ref, posnode, negnode, resistance);
        return 0;
    }

    /**
     * Open a NodeSelectDialog and write the chosen node name back into target.
     */
    public void showNodePicker(EditText target) {
        // GND is placed first so the dialog's selected index reads straight out of nodeNames. An
        // index of -1 leaves the field unchanged.
        final ArrayList<String> nodeNames = circuit.cal_no_of_variable();
        nodeNames.add(0, "GND");

        final NodeSelectDialog dialog = new NodeSelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, nodeNames);
        dialog.show();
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
        // On a rejected form the activity stays open with the RESULT_CANCELED set in onCreate.
        if (validateAndSave() == -1) return;
        Bundle b = new Bundle();
        // These are the same keys read in onCreate, so addMode and listIndex travel back unchanged
        // with the edited component.
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", comp);

        Intent in = new Intent();
        in.putExtras(b);
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on ACTION_DOWN and always cancels, dropping unsaved edits.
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
        setContentView(R.layout.activity_edit_analysis_res);
        // lock smaller screens to portrait
        if (!(DeviceUtils.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();

        bindViews();
        // Default result, so any exit other than confirmAndFinish reports a cancel.
        setResult(RESULT_CANCELED);
        // get extras from bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("key_title");
            comp = (ResistorComponent) extras.getSerializable("key_comp");
            addMode = extras.getBoolean("key_addode");
            listIndex = extras.getInt("key_listidx");
            circuit = (Circuit) extras.getSerializable("key_circuit");
        }
        // Without a key_comp extra a default component is edited, so populateFields always has one
        // to read.
        if (comp == null) comp = new ResistorComponent();

        setTitle(R.string.resistor);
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
