/*
 * Edits an independent voltage source for a nodal-analysis circuit and returns it to the launching
 * activity. onCreate loads the component, the add/edit flag, the list index and the circuit from
 * the intent extras and shows them in the form. The two node buttons pick names from the circuit,
 * with GND listed first. The done menu item validates through applyInput and returns the component
 * with RESULT_OK; the back key returns RESULT_CANCELED.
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

import circuit.Circuit;
import circuit.ElementType;

import java.util.ArrayList;
import java.util.Locale;

import component.VoltageSourceComponent;

import dialog.NodeSelectDialog;

import util.DeviceUtils;
import util.BrowserLauncher;

import listener.DialogListener;

public class Activity_edit_analysis_voltage_source extends MyLangCompat implements View.OnClickListener {
    final String appName = "EECAL";
    Context context = this;
    Myapp app;
    LinearLayout vsLayout;
    EditText refNameEdit, negNodeEdit, posNodeEdit, voltageEdit;
    ImageButton posNodeButton, negNodeButton;
    VoltageSourceComponent component;
    String title;
    /**
     * Chooses between building a new source and updating the passed one in applyInput. It also
     * makes showComponent default the negative node to GND.
     */
    boolean addMode;
    /**
     * Passed through to the result unchanged so the caller knows which list entry to replace.
     */
    int listIndex;
    /**
     * Must come from the extras before pickNode runs, because the node list is read from it.
     */
    Circuit circuit;

    public void cancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void bindViews() {
        vsLayout = (LinearLayout) findViewById(R.id.ll_vs);
        refNameEdit = (EditText) findViewById(R.id.et_ref);
        negNodeEdit = (EditText) findViewById(R.id.et_neg_nodename);
        posNodeEdit = (EditText) findViewById(R.id.et_pos_nodename);
        voltageEdit = (EditText) findViewById(R.id.et_voltage);

        posNodeButton = (ImageButton) findViewById(R.id.ibtn_n_p);
        negNodeButton = (ImageButton) findViewById(R.id.ibtn_n_n);
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
    }

    public void showComponent() {
        refNameEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());
        // Applied after the component's own value, so a new source always starts with its negative
        // terminal on GND.
        if (addMode) negNodeEdit.setText("GND");

        // For example, 5 volts shows as 5.0000, or 5,0000 in a locale that uses a decimal comma.
        String s = String.format(Locale.getDefault(), "%.4f", component.getValue());     // use default locale, not English
        voltageEdit.setText(s);
    }

    /**
     * Gives -1 when the name, either node or the voltage is blank, and leaves the component
     * unchanged. Otherwise it gives 0 with the component built or updated.
     */
    public int applyInput() {
        String strRef, strPos, strNeg, strVoltage;

        strRef = refNameEdit.getText().toString().trim();
        strPos = posNodeEdit.getText().toString().trim();
        strNeg = negNodeEdit.getText().toString().trim();
        if ((strRef.length() == 0) || (strPos.length() == 0) || (strNeg.length() == 0)) {
            return -1;
        }

        strVoltage = voltageEdit.getText().toString().trim();

        // Adds a V prefix unless one is there in either case. For example, "1" becomes "V1", and
        // "v3" is kept and then uppercased to "V3".
        if (!strRef.startsWith("v") && !strRef.startsWith("V")) {
            strRef = "V" + strRef;
        }

        if (strVoltage.length() == 0) return -1;
        strRef = strRef.toUpperCase();
        strPos = strPos.toUpperCase();
        strNeg = strNeg.toUpperCase();
        // The text is parsed with 1.0 as the second argument.
        double volt = BrowserLauncher.parseValueOrDefault(strVoltage, 1.0);

        // A new source is created with the voltage-source element type. When editing, the existing
        // object's properties are overwritten in place.
        if (addMode) {
            component = new VoltageSourceComponent(strRef, strPos, strNeg, volt, ElementType.VOLTAGE_SOURCE);
        } else {
            component.set_prop(strRef, strPos, strNeg, volt);
        }

        return 0;
    }

    public void pickNode(EditText e) {
        ArrayList<String> nodeNames = circuit.cal_no_of_variable();
        // GND is placed at index 0, so the index from the dialog points straight into this list.
        nodeNames.add(0, "GND");
        NodeSelectDialog dialog = new NodeSelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, nodeNames);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strName, int nId) {
                if (nId == NodeSelectDialog.OK_BUTTON) {
                    int idx = dialog.getSelectedIndex();
                    // -1 means no row was chosen, and the field is left as it was.
                    if (idx != -1) {
                        String strNode = nodeNames.get(idx);
                        e.setText(strNode);
                    }
                }
            }
        });

    }

    public void saveAndFinish() {
        // Invalid input leaves the activity open, so the user can fix the fields before trying
        // again.
        if (applyInput() == -1) return;
        Bundle bd = new Bundle();
        // These keys mirror the ones read in onCreate, so the caller can tell an add from an edit
        // and find the list slot.
        bd.putBoolean("key_addode", addMode);
        bd.putInt("key_listidx", listIndex);
        bd.putSerializable("key_comp", component);
        Intent intent = new Intent();
        intent.putExtras(bd);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // The back press is consumed and reported as a cancel, which skips the
                    // superclass's handling and discards the edits.
                    cancel();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == posNodeButton) pickNode(posNodeEdit);
        if (v == negNodeButton) pickNode(negNodeEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_voltage_source);

        // The screen is kept in portrait when the reported version is below 7.0.
        if (!(DeviceUtils.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();
        // A cancel result is set up front, so any exit other than saveAndFinish returns nothing.
        setResult(RESULT_CANCELED);

        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            title = bd.getString("key_title");
            component = (VoltageSourceComponent) bd.getSerializable("key_comp");
            addMode = bd.getBoolean("key_addode");
            listIndex = bd.getInt("key_listidx");
            circuit = (Circuit) bd.getSerializable("key_circuit");
        }
        // Falls back to a default source so that showComponent has values to display when the
        // extras have none.
        if (component == null) {
            component = new VoltageSourceComponent();
        }
        setTitle(getString(R.string.voltage_source));
        showComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                saveAndFinish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
