/*
 * Form screen that creates or edits one CcvsComponent and returns it to the activity that started
 * it. onCreate takes the component, the add-mode flag, the list index and the circuit from the
 * intent extras and fills the fields from the component. The pick buttons offer node names from
 * the circuit, with GND first, and ref names of the sources from getVoltageSources_0V. Choosing
 * done runs readFields to check and normalise the input, creating or updating the component, and
 * returns it with RESULT_OK; back or any other exit leaves RESULT_CANCELED.
 */
package com.norritec.group_analysis.nodal_analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import circuit.Circuit;

import java.util.ArrayList;
import java.util.Locale;

import component.CcvsComponent;
import component.CircuitComponent;

import dialog.SelectionDialog;

import util.BrowserLauncher;
import util.DeviceUtils;
import listener.DialogListener;

/**
 * Activity for editing a CCVS (H source) component.
 */
public class Activity_edit_analysis_ccvs_H extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Myapp app;
    Context context = this;
    String title;
    ImageButton posButton, negButton, vsButton;
    EditText refEdit, posNodeEdit, negNodeEdit, gainEdit, ncVsNodeEdit;
    LinearLayout vsLayout;
    CcvsComponent component;
    /**
     * When true, readFields builds a new component instead of updating the received one, and
     * fillFields presets the negative node to GND.
     */
    boolean addMode;
    /**
     * Echoed back untouched in the result bundle, so the caller gets the same position it sent.
     */
    int listIndex;
    /**
     * Comes from the key_circuit extra and is read by both pickers, which need it to be set.
     */
    Circuit circuit;

    /**
     * Return RESULT_CANCELED to the caller.
     */
    public void finishCancelled() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Cache references to UI widgets.
     */
    public void initViews() {
        vsLayout = findViewById(R.id.ll_vs);
        refEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        gainEdit = findViewById(R.id.et_gain);
        ncVsNodeEdit = findViewById(R.id.et_nc_vs_nodename);
        posButton = findViewById(R.id.ibtn_n_p);
        negButton = findViewById(R.id.ibtn_n_n);
        posButton.setOnClickListener(this);
        negButton.setOnClickListener(this);
        vsButton = findViewById(R.id.ibtn_vs);
        vsButton.setOnClickListener(this);
    }

    /**
     * Populate form fields from the component being edited.
     */
    public void fillFields() {
        refEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());
        if (addMode) {
            // In add mode the negative node is forced to GND, overriding what the component held.
            negNodeEdit.setText("GND");
        }

        // Four decimals in the default locale, e.g. a gain of 10 shows as 10.0000, or 10,0000 in
        // comma-decimal locales.
        String pm = String.format(Locale.getDefault(), "%.4f", component.getValue());
        gainEdit.setText(pm);

        String ref_voltage = component.getCc_voltageRefName();
        ncVsNodeEdit.setText(ref_voltage);
    }

    /**
     * Validate and read form fields into the component object.
     * @return 0 on success, -1 if validation failed
     */
    public int readFields() {
        // Never changed; the -1 returns are the only failure path, and saveAndFinish treats them
        // by staying on this screen.
        int ret = 0;
        String ref = refEdit.getText().toString().trim();
        String pos = posNodeEdit.getText().toString().trim();
        String neg = negNodeEdit.getText().toString().trim();
        String ncvs = ncVsNodeEdit.getText().toString().trim();
        // Reference, both nodes and controlling source name must all be non-empty once trimmed.
        if (ref.length() == 0 || pos.length() == 0 || neg.length() == 0 || ncvs.length() == 0) {
            return -1;
        }
        String gain = gainEdit.getText().toString().trim();

        // A reference not starting with h or H gets an H prefix: "3" becomes "H3", while "h3"
        // keeps its letter and becomes "H3" when upper-cased.
        if (!ref.startsWith("h") && !ref.startsWith("H")) {
            ref = "H" + ref;
        }
        // A blank gain rejects the form as well.
        if (gain.length() == 0) {
            return -1;
        }
        // All names are stored upper-case, matching the case of the GND entry the node picker
        // offers.
        ref = ref.toUpperCase();
        pos = pos.toUpperCase();
        neg = neg.toUpperCase();
        ncvs = ncvs.toUpperCase();

        // A new CcvsComponent in add mode; otherwise set_prop overwrites the received component in
        // place, and that same object is returned.
        if (addMode) {
            component = new CcvsComponent(
                    ref, pos, neg, ncvs, BrowserLauncher.parseValue(gain, 1.0));

        } else {
            component.set_prop(ref, pos, neg, ncvs, BrowserLauncher.parseValue(gain, 1.0));
        }
        return ret;
    }

    /**
     * Let the user pick a node from a list (includes GND).
     */
    public void pickFromCircuitNodes(EditText target) {
        ArrayList<String> _list = circuit.cal_no_of_variable();
        // Putting GND at index 0 shifts every circuit node one place, so dialog index 1 is the
        // first entry from cal_no_of_variable.
        _list.add(0, "GND");
        SelectionDialog selectionDialog = new SelectionDialog();
        selectionDialog.init(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, _list);
        selectionDialog.show();
        selectionDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String msg, int res) {
                if (res == SelectionDialog.OK_BUTTON) {
                    int index = selectionDialog.getSelectedIndex();
                    // No selection (-1) leaves the field as it was.
                    if (index == -1) return;
                    target.setText(_list.get(index));
                }
            }
        });
    }

    /**
     * Let the user pick a voltage source reference for the control current.
     */
    public void pickVoltageSource(EditText target) {
        ArrayList<CircuitComponent> vs_list = circuit.getVoltageSources_0V();

        ArrayList<String> _list = new ArrayList<>();
        // Ref names are copied in source order, so the selected index maps straight back to the
        // name.
        for (int i = 0; i < vs_list.size(); i++) {
            _list.add(vs_list.get(i).getRefName());
        }

        SelectionDialog selectionDialog = new SelectionDialog();
        selectionDialog.init(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, _list);
        selectionDialog.show();
        selectionDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String msg, int res) {
                if (res == SelectionDialog.OK_BUTTON) {
                    int index = selectionDialog.getSelectedIndex();
                    if (index == -1) return;
                    target.setText(_list.get(index));
                }
            }
        });
    }

    /**
     * Validate fields, pack the component into a Bundle, and return RESULT_OK.
     */
    public void saveAndFinish() {
        int ret = readFields();
        // On invalid input nothing is returned and the screen stays open for correction.
        if (ret == -1) return;
        Bundle bundle = new Bundle();
        // These key spellings, including key_addode, are the same ones onCreate reads for the
        // incoming data.
        bundle.putBoolean("key_addode", addMode);
        bundle.putInt("key_listidx", listIndex);
        bundle.putSerializable("key_comp", component);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Consuming back on key-down with true skips the default back handling, so leaving this
        // way always gives RESULT_CANCELED.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finishCancelled();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == posButton) {
            pickFromCircuitNodes(posNodeEdit);
        }
        if (v == negButton) {
            pickFromCircuitNodes(negNodeEdit);
        }
        if (v == vsButton) {
            pickVoltageSource(ncVsNodeEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_ccvs);
        if (!(DeviceUtils.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        // Set before the extras are read, so finishing by any route other than saveAndFinish
        // reports cancellation.
        setResult(RESULT_CANCELED);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            title = b.getString("key_title");
            component = (CcvsComponent) b.getSerializable("key_comp");
            addMode = b.getBoolean("key_addode");
            listIndex = b.getInt("key_listidx");
            circuit = (Circuit) b.getSerializable("key_circuit");
        }
        // Without key_comp a default CcvsComponent is used, so fillFields always has a component
        // to read.
        if (component == null) {
            component = new CcvsComponent();
        }

        setTitle(getString(R.string.ccvs_short));
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setTitle(R.string.ccvs);
        fillFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
