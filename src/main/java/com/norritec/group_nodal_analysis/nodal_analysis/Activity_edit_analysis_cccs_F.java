/*
 * Edits one current-controlled current source and returns it to the caller through the activity
 * result. onCreate reads the component, the add/edit flag, the list index and the circuit from the
 * extras, fills the fields and sets a cancelled result up front. The pick buttons offer the
 * circuit's node names, or the voltage sources from getVoltageSources_0V, in a SelectDialog. The
 * done menu item runs validateAndRead, then saveAndFinish sends the component back. Back presses
 * go through closeWithoutSaving, so only the done item can return RESULT_OK.
 */
package com.norritec.group_nodal_analysis.nodal_analysis;

import android.app.Activity;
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

import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import nodal.dialog.SelectDialog;

import circuit.Circuit;

import app.circuit2.CircuitElement;
import app.circuit2.CurrentControlledCurrentSource;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_edit_analysis_cccs_F extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    String title;
    Context context = this;
    Circuit circuit;
    Myapp app;
    /**
     * True when the caller asks for a new source. validateAndRead then builds a fresh object
     * instead of updating the passed-in one, and populateFields forces the negative node to GND.
     */
    boolean addMode;

    CurrentControlledCurrentSource component;
    /**
     * Read from the extras and handed back unchanged in saveAndFinish, next to the component.
     */
    int listIndex;

    LinearLayout vsLayout;
    EditText refEdit, negNodeEdit, posNodeEdit, gainEdit, ccVsNodeEdit;
    ImageButton posPickButton, negPickButton, vsPickButton;

    /**
     * Consumes the back key on key-down so it cancels through closeWithoutSaving instead of
     * reaching default handling. Key-up and all other keys pass to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeWithoutSaving();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finishes with RESULT_CANCELED and an empty intent, so the caller gets no component back.
     */
    public void closeWithoutSaving() {
        Intent i = new Intent();
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    public void initViews() {
        vsLayout = findViewById(R.id.ll_vs);
        refEdit = findViewById(R.id.et_ref);
        negNodeEdit = findViewById(R.id.et_neg_nodename);
        posNodeEdit = findViewById(R.id.et_pos_nodename);
        gainEdit = findViewById(R.id.et_gain);
        ccVsNodeEdit = findViewById(R.id.et_nc_vs_nodename);
        posPickButton = findViewById(R.id.ibtn_n_p);
        negPickButton = findViewById(R.id.ibtn_n_n);
        posPickButton.setOnClickListener(this);
        negPickButton.setOnClickListener(this);

        vsPickButton = findViewById(R.id.ibtn_vs);
        vsPickButton.setOnClickListener(this);
    }

    /**
     * Copies the component into the fields. The gain uses four decimals in the device locale, so
     * 2.5 shows as 2.5000.
     */
    public void populateFields() {
        String s;

        refEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());

        // A new source starts with its negative node at GND, whatever the component held.
        if (addMode) {
            negNodeEdit.setText("GND");
        }

        s = String.format(Locale.getDefault(), "%.4f", component.getValue());
        gainEdit.setText(s);

        String vs_name = component.getCc_voltageRefName();
        ccVsNodeEdit.setText(vs_name);

    }

    /**
     * Returns -1 when the reference, either node, the controlling source name or the gain is blank
     * after trimming, and the component is left untouched in that case. Otherwise it normalises
     * the text, writes it into component and returns 0.
     */
    public int validateAndRead() {
        String ref, pos, neg, gain, cc_vcname;

        ref = refEdit.getText().toString().trim();
        pos = posNodeEdit.getText().toString().trim();
        neg = negNodeEdit.getText().toString().trim();
        cc_vcname = ccVsNodeEdit.getText().toString().trim();
        if (ref.length() == 0 || pos.length() == 0 || neg.length() == 0 || cc_vcname.length() == 0) {
            return -1;
        }

        gain = gainEdit.getText().toString().trim();

        // Makes the reference start with F: "1" becomes "F1", and "f2" is kept as is, then
        // upper-cased to "F2" below.
        if (!(ref.startsWith("f") || ref.startsWith("F"))) {
            ref = "F" + ref;
        }

        if (gain.length() == 0) return -1;

        // All names are upper-cased, so "n1" and "N1" end up as the same node name.
        ref = ref.toUpperCase();
        pos = pos.toUpperCase();
        neg = neg.toUpperCase();
        cc_vcname = cc_vcname.toUpperCase();

        // In add mode a new object replaces the default or passed-in component. In edit mode the
        // existing object is changed in place through set_prop.
        if (addMode) {

            component = new CurrentControlledCurrentSource(ref, pos, neg, cc_vcname, CommonUtils.parseDoubleOr(gain, 1.0));
        } else {
            component.set_prop(ref, pos, neg, cc_vcname, CommonUtils.parseDoubleOr(gain, 1.0));
        }

        return 0;

    }


    /**
     * Offers the names returned by cal_no_of_variable with GND inserted at index 0, so picking the
     * first entry writes GND.
     */
    public void pickNodeName(EditText et) {
        SelectDialog sd;
        ArrayList<String> arr = circuit.cal_no_of_variable();
        arr.add(0, "GND");

        sd = new SelectDialog();
        sd.setup(context, this,
                getString(R.string.select),
                getString(R.string.OK),
                getString(R.string.CANCEL),
                com.norritec.aldador.R.drawable.ic_launcher, arr);
        sd.show();
        sd.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result_string, int result_status) {
                // The field changes only on RESULT_OK with an index other than -1. The index is
                // looked up in the same arr that was given to the dialog.
                if (result_status == SelectDialog.RESULT_OK) {
                    int select_index = sd.getSelectedIndex();
                    if (select_index != -1) {
                        String s = arr.get(select_index);
                        et.setText(s);
                    }

                }
            }
        });
    }

    /**
     * Each pick button fills its own field: the two node buttons use the node list and the third
     * uses the voltage source list.
     */
    @Override
    public void onClick(View view) {
        if (view == posPickButton) {
            pickNodeName(posNodeEdit);
        }
        if (view == negPickButton) {
            pickNodeName(negNodeEdit);
        }
        if (view == vsPickButton) {
            pickVoltageSource(ccVsNodeEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_cccs);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) { //normal portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        initViews();
        // Setting RESULT_CANCELED before anything else means any exit without saveAndFinish
        // reports a cancel.
        setResult(Activity.RESULT_CANCELED);
        Bundle b;
        b = getIntent().getExtras();
        if (b != null) {
            title = b.getString("key_title");
            // A missing key_comp entry leaves component null, and the check below replaces it.
            component = (CurrentControlledCurrentSource) b.getSerializable("key_comp");
            addMode = b.getBoolean("key_addode");
            listIndex = b.getInt("key_listidx");
            circuit = (Circuit) b.getSerializable("key_circuit");

        }
        // A default-constructed source is used when none arrived, so populateFields always has an
        // object to read.
        if (component == null) {
            component = new CurrentControlledCurrentSource();
        }
        setTitle(getString(R.string.cccs_short));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.cccs_short);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The action bar gets the full cccs title after the toolbar got the short one, and this
        // later call sets what the bar shows.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.cccs);
        }
        // Back presses routed through the dispatcher also cancel, matching dispatchKeyEvent.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeWithoutSaving();
            }
        });
        // Runs last, after component has been defaulted, so the fields reflect the passed-in or
        // default source.
        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the done item is handled here, and every other item goes to the superclass.
        if (id != R.id.menu_done) {
            return super.onOptionsItemSelected(item);
        }

        saveAndFinish();
        return true;

    }

    /**
     * Offers the reference names of the elements from getVoltageSources_0V as choices for the
     * controlling source, in the same order the circuit returns them.
     */
    public void pickVoltageSource(EditText et) {
        ArrayList<CircuitElement> vs = circuit.getVoltageSources_0V();
        ArrayList<String> arr = new ArrayList<String>();
        for (int i = 0; i < vs.size(); i++) {
            arr.add(vs.get(i).getRefName());
        }
        SelectDialog sd;

        sd = new SelectDialog();
        sd.setup(context, this,
                getString(R.string.select),
                getString(R.string.OK),
                getString(R.string.CANCEL),
                R.drawable.ic_launcher, arr);
        sd.show();
        sd.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result_string, int result_status) {
                if (result_status == SelectDialog.RESULT_OK) {
                    int select_index = sd.getSelectedIndex();
                    if (select_index != -1) {
                        String s = arr.get(select_index);
                        et.setText(s);
                    }

                }
            }
        });
    }

    public void saveAndFinish() {
        // On a validation failure the screen stays open with the entered text.
        if (validateAndRead() == -1) return;

        // Returns the add flag, the list index and the updated component under the same keys the
        // extras used.
        Bundle b = new Bundle();
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", component);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
