/*
 * Edits a voltage-controlled voltage source for a nodal-analysis circuit and hands it back to the
 * activity that launched this screen. onCreate reads the component, the add/edit flag, the list
 * index and the circuit from the intent extras, then fills the form through showComponent. The
 * four node buttons open a picker that lists the circuit's node names with GND in front. The done
 * menu item calls saveAndFinish, which uses applyInput to check and normalize the fields, then
 * returns the component with RESULT_OK. The back key returns RESULT_CANCELED.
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

import circuit.Circuit;

import java.util.ArrayList;
import java.util.Locale;

import component.VcvsComponent;

import dialog.NodeSelectDialog;

import util.DeviceUtils;
import util.BrowserLauncher;

import listener.DialogListener;

public class Activity_edit_analysis_vcvs_E extends MyLangCompat implements View.OnClickListener {
    final String appName = "EECAL";
    Context context = this;
    Myapp app;
    LinearLayout vsLayout;
    EditText refNameEdit, negNodeEdit, posNodeEdit, ncPosNodeEdit, ncNegNodeEdit, gainEdit;
    ImageButton posNodeButton, negNodeButton, ncPosNodeButton, ncNegNodeButton;
    VcvsComponent component;
    String title;
    /**
     * When true, a new component is being created rather than the passed one edited; showComponent
     * then puts GND in the negative node field and applyInput builds a new object instead of
     * calling set_prop.
     */
    boolean addMode;
    /**
     * The caller's list position for this component, passed back unchanged in the result so the
     * caller can find the slot to replace.
     */
    int listIndex;
    /**
     * Taken from the intent extras; pickNode reads its node names, so it must be set before any
     * node button is pressed.
     */
    Circuit circuit;

    /**
     * Reports a cancel with an empty result intent, so the caller gets no component back.
     */
    public void cancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void bindViews() {
        vsLayout = (LinearLayout) findViewById(R.id.ll_vs);
        refNameEdit = (EditText) findViewById(R.id.et_ref);
        negNodeEdit = (EditText) findViewById(R.id.et_neg_nodename);
        posNodeEdit = (EditText) findViewById(R.id.et_pos_nodename);
        gainEdit = (EditText) findViewById(R.id.et_gain);

        ncPosNodeEdit = (EditText) findViewById(R.id.et_nc_pos_nodename);
        ncNegNodeEdit = (EditText) findViewById(R.id.et_nc_neg_nodename);

        posNodeButton = (ImageButton) findViewById(R.id.ibtn_n_p);
        negNodeButton = (ImageButton) findViewById(R.id.ibtn_n_n);
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);

        ncPosNodeButton = (ImageButton) findViewById(R.id.ibtn_nc_p);
        ncNegNodeButton = (ImageButton) findViewById(R.id.ibtn_nc_n);
        ncPosNodeButton.setOnClickListener(this);
        ncNegNodeButton.setOnClickListener(this);

    }

    public void showComponent() {
        refNameEdit.setText(component.getRefName());
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());
        // Overrides the negative node just loaded, so a new source starts with its negative
        // terminal on ground.
        if (addMode) negNodeEdit.setText("GND");

        // Four decimals, for example a gain of 2.5 shows as 2.5000, or 2,5000 where the locale
        // uses a decimal comma.
        String s = String.format(Locale.getDefault(), "%.4f", component.getValue());     // use default locale, not English
        gainEdit.setText(s);
        String sVp = component.getVc_posNodeName();
        String sVn = component.getVc_negNodeName();
        ncPosNodeEdit.setText(sVp);
        ncNegNodeEdit.setText(sVn);
    }

    /**
     * Returns -1 without touching the component if any of the five name fields or the gain is
     * blank. Otherwise it returns 0 after building or updating the component.
     */
    public int applyInput() {
        double gain;
        String strRef, strPos, strNeg, strNcPos, strNcNeg, strGain;

        strRef = refNameEdit.getText().toString().trim();
        strPos = posNodeEdit.getText().toString().trim();
        strNeg = negNodeEdit.getText().toString().trim();
        strNcPos = ncPosNodeEdit.getText().toString().trim();
        strNcNeg = ncNegNodeEdit.getText().toString().trim();
        // The values were trimmed, so a field that holds only spaces counts as empty here.
        if ((strRef.length() == 0) || (strPos.length() == 0) || (strNeg.length() == 0) || (strNcPos.length() == 0) || (strNcNeg.length() == 0)) {
            return -1;
        }

        strGain = gainEdit.getText().toString().trim();

        // Adds the E prefix only if the name lacks it in either case. For example, "1" becomes
        // "E1" and "out" becomes "EOUT", while "e2" is kept and then uppercased to "E2".
        if (!strRef.startsWith("E") && !strRef.startsWith("e")) {
            strRef = "E" + strRef;
        }

        if (strGain.length() == 0) return -1;
        // Uppercasing comes after the prefix check, so names that differ only in case end up as
        // the same name.
        strRef = strRef.toUpperCase();
        strPos = strPos.toUpperCase();
        strNeg = strNeg.toUpperCase();
        strNcPos = strNcPos.toUpperCase();
        strNcNeg = strNcNeg.toUpperCase();

        gain = BrowserLauncher.parseValue(strGain, 1.0);

        // In add mode a new object replaces the placeholder. In edit mode the object that came
        // from the extras is changed in place.
        if (addMode) {
            component = new VcvsComponent(strRef, strPos, strNeg, strNcPos, strNcNeg, gain);
        } else {
            component.set_prop(strRef, strPos, strNeg, strNcPos, strNcNeg, gain);
        }
        return 0;
    }

    public void pickNode(EditText e) {
        ArrayList<String> nodeNames = circuit.cal_no_of_variable();
        // GND is inserted at index 0, so the dialog's selected index maps straight into this list
        // with ground first and the circuit's nodes after it.
        nodeNames.add(0, "GND");
        NodeSelectDialog dialog = new NodeSelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, nodeNames);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strName, int nId) {
                if (nId == NodeSelectDialog.OK_BUTTON) {
                    int idx = dialog.getSelectedIndex();
                    // An index of -1 means nothing was selected, and the field keeps its old text.
                    if (idx != -1) {
                        String strNode = nodeNames.get(idx);
                        e.setText(strNode);
                    }
                }
            }
        });

    }

    public void saveAndFinish() {
        // If validation fails, the screen just stays open with no message, and the user can
        // correct the fields.
        if (applyInput() == -1) return;
        Bundle bd = new Bundle();
        // These keys match the ones read in onCreate, so the caller gets back the add/edit flag
        // and list index it sent, along with the result.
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
                // The back press is consumed here and reported as a cancel, so the superclass's
                // back handling never runs and no edits are saved.
                case KeyEvent.KEYCODE_BACK:
                    cancel();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Each button fills only its own field: output positive/negative, or controlling
        // positive/negative.
        if (v == posNodeButton) pickNode(posNodeEdit);
        if (v == negNodeButton) pickNode(negNodeEdit);
        if (v == ncPosNodeButton) pickNode(ncPosNodeEdit);
        if (v == ncNegNodeButton) pickNode(ncNegNodeEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_vcvs);

        // The screen is locked to portrait when the version reported is below 7.0.
        if (!(DeviceUtils.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();
        // The default result is cancel, so leaving the screen any way other than saveAndFinish
        // reports no change.
        setResult(RESULT_CANCELED);

        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            title = bd.getString("key_title");
            component = (VcvsComponent) bd.getSerializable("key_comp");
            addMode = bd.getBoolean("key_addode");
            listIndex = bd.getInt("key_listidx");
            circuit = (Circuit) bd.getSerializable("key_circuit");
        }
        // If the extras hold no component, a default one is used so that showComponent always has
        // an object to read.
        if (component == null) {
            component = new VcvsComponent();
        }
        setTitle(getString(R.string.vcvs_short));
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(R.string.vcvs);
        }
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
