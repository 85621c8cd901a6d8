/*
 * Android screen that edits one voltage-controlled current source of a circuit and returns it to
 * the screen that started it. Besides the reference, the output node pair and the gain, it keeps a
 * second pair of control node names. onCreate loads the source, the add-mode flag, the list
 * position and the circuit from the intent extras, binds the views and fills them through
 * populateFields. Four node buttons share pickNodeName, each filling its own field from GND plus
 * the circuit's node names. On done, collectInput checks and stores all five names and the gain,
 * and submit returns the source with RESULT_OK; the back paths return RESULT_CANCELED.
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

import app.util.CommonUtils;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.dialog.ResultListener;
import app.circuit2.VoltageControlledCurrentSource;
import circuit.Circuit;
import nodal.dialog.SelectDialog;

public class Activity_edit_analysis_vccs_G extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    String title;
    /**
     * Position of the edited entry in the caller's list; nothing here reads it, and submit passes
     * it back unchanged.
     */
    int listIndex = 0; //editing component in list
    VoltageControlledCurrentSource component;
    /**
     * True for a new source: populateFields forces the negative output node to GND, and
     * collectInput constructs a new object instead of calling set_prop.
     */
    boolean addMode;
    Myapp app;
    LinearLayout layout;
    /**
     * The ctrl edits hold the control node pair read by getVc_posNodeName and getVc_negNodeName,
     * separate from the output pair.
     */
    EditText refEdit, negNodeEdit, posNodeEdit, gainEdit, ctrlPosEdit, ctrlNegEdit;
    ImageButton posNodeButton, negNodeButton, ctrlPosButton, ctrlNegButton;
    /**
     * Circuit from the extras that supplies the node names for all four pickers.
     */
    Circuit circuit;

    public void cancel(){
        Intent i = new Intent();
        setResult(RESULT_CANCELED, i);
        finish();
    }

    // Back key cancels editing
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back on its down event is consumed and routed to cancel, so the key is not passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void bindViews() {

        layout = (LinearLayout) findViewById(R.id.ll_vs);
        refEdit = (EditText) findViewById(R.id.et_ref);
        negNodeEdit = (EditText) findViewById(R.id.et_neg_nodename);
        posNodeEdit = (EditText) findViewById(R.id.et_pos_nodename);
        gainEdit = (EditText) findViewById(R.id.et_gain);
        ctrlPosEdit = (EditText) findViewById(R.id.et_nc_pos_nodename);
        ctrlNegEdit = (EditText) findViewById(R.id.et_nc_neg_nodename);

        posNodeButton = (ImageButton) findViewById(R.id.ibtn_n_p);
        negNodeButton = (ImageButton) findViewById(R.id.ibtn_n_n);
        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);

        ctrlPosButton = (ImageButton) findViewById(R.id.ibtn_nc_p);
        ctrlNegButton = (ImageButton) findViewById(R.id.ibtn_nc_n);
        ctrlPosButton.setOnClickListener(this);
        ctrlNegButton.setOnClickListener(this);
    }

    public void populateFields() {
        // ref field
        refEdit.setText(component.getRefName());
        // node field
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());

        // Only the negative output node is preset to GND for a new source; the control nodes keep
        // the component's names.
        if (addMode) {
            negNodeEdit.setText("GND");
        }
        // Gain shown with four decimals in the device locale, so 2 appears as 2.0000.
        String s = String.format(Locale.getDefault(), "%.4f", component.getValue());
        gainEdit.setText(s);

        String vc_pos, vc_neg;
        vc_pos = component.getVc_posNodeName();
        vc_neg = component.getVc_negNodeName();

        ctrlPosEdit.setText(vc_pos);
        ctrlNegEdit.setText(vc_neg);
    }

    public int collectInput() {
        String ref, pos, neg;
        String cpos, cneg;
        double v;

        ref = refEdit.getText().toString().trim();
        pos = posNodeEdit.getText().toString().trim();
        neg = negNodeEdit.getText().toString().trim();
        cpos = ctrlPosEdit.getText().toString().trim();
        cneg = ctrlNegEdit.getText().toString().trim();

        // All five names are required: an empty reference, output node or control node returns -1.
        if ((ref.length() == 0) || (pos.length() == 0) || (neg.length() == 0) || (cpos.length() == 0) || cneg.length() == 0)
            return -1;

        String svalue = gainEdit.getText().toString().trim();
        // Makes the reference start with G, so 1 becomes G1; g1 is kept and becomes G1 once
        // upper-cased.
        if (!(ref.startsWith("g") || ref.startsWith("G"))) ref = "G" + ref;
        // A blank gain field is rejected here, before any parsing.
        if (svalue.length() == 0) return -1;


        ref = ref.toUpperCase();
        pos = pos.toUpperCase();
        neg = neg.toUpperCase();
        cpos = cpos.toUpperCase();
        cneg = cneg.toUpperCase();
        // The gain text goes to CommonUtils.parseDoubleOr with 1.0 as its second argument.
        v = CommonUtils.parseDoubleOr(svalue, 1.0);

        if (addMode) {  //add component
            // Arguments run reference, output positive, output negative, control positive, control
            // negative, gain, and set_prop takes the same order.
            component = new VoltageControlledCurrentSource(ref, pos, neg, cpos, cneg, v);
        } else { //edit exist component
            component.set_prop(ref, pos, neg, cpos, cneg, v);
        }

        return 0;
    }

    public void pickNodeName(EditText edit) {
        ArrayList<String> list = circuit.cal_no_of_variable();
        // Picker row 0 is GND; the circuit's names follow in the order cal_no_of_variable returned
        // them.
        list.add(0, "GND");
        SelectDialog dialog = new SelectDialog();
        dialog.setup(context, Activity_edit_analysis_vccs_G.this,
                getString(R.string.select),
                getString(R.string.OK),
                getString(R.string.CANCEL),
                R.drawable.ic_launcher,
                list
        );
        dialog.show();
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int button_id) {
                if (button_id == SelectDialog.BUTTON_OK) {
                    int index = dialog.getSelectedIndex();
                    // -1 means nothing was selected, so the field keeps its text; the cancel
                    // button changes nothing either.
                    if (index != -1) {
                        edit.setText(list.get(index));
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each button opens a separate picker that writes only to its own field; the control pair
        // uses the same name list as the output pair.
        if (view == posNodeButton) pickNodeName(posNodeEdit);
        if (view == negNodeButton) pickNodeName(negNodeEdit);
        if (view == ctrlPosButton) pickNodeName(ctrlPosEdit);
        if (view == ctrlNegButton) pickNodeName(ctrlNegEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_vccs);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Force portrait
        }
        app = (Myapp) getApplication();
        bindViews();
        // Presets the cancelled result, so any exit other than submit reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("key_title");
            component = (VoltageControlledCurrentSource) extras.getSerializable("key_comp");
            addMode = extras.getBoolean("key_addode");
            listIndex = extras.getInt("key_listidx");
            circuit = (Circuit) extras.getSerializable("key_circuit");
        }

        // With no source in the extras, a default one is created so populateFields has something
        // to read.
        if (component == null) component = new VoltageControlledCurrentSource();

        setTitle(getString(R.string.vccs_short));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.vccs_short);

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // setTitle and the toolbar get the short string first, but this later call on the action
        // bar, which now wraps the toolbar, replaces it with R.string.vccs.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.vccs);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancel();
            }
        });
        // Runs last, once the component and addMode are known.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_done) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void submit() {
        Bundle b;

        // Invalid input keeps the screen open with no message, and the result stays cancelled.
        if (collectInput() == -1) {
            return;
        }  // invalid input

        b = new Bundle();
        // Add flag, list index and source go back under the keys the caller used to send them.
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", component);

        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

}
