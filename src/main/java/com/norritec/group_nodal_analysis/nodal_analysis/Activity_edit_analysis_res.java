/*
 * Android screen that edits one resistor of a circuit and returns it to the screen that started
 * it. onCreate reads the resistor, the add-mode flag, the list position and the circuit from the
 * intent extras, binds the views and fills them through populateFields. That method shows the
 * resistance scaled to ohms, kilohms or megohms and sets the unit spinner to match. On done,
 * collectInput multiplies the typed number back by the chosen unit and submit returns the resistor
 * with RESULT_OK. Both back paths finish through cancel with RESULT_CANCELED.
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
import android.widget.Spinner;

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
import app.circuit2.Resistor;
import circuit.Circuit;
import nodal.dialog.SelectDialog;

public class Activity_edit_analysis_res extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    String title;
    /**
     * Position of the edited entry in the caller's list; nothing here reads it, and submit passes
     * it back unchanged.
     */
    int listIndex = 0; //editing component in list
    Resistor component;
    /**
     * True for a new resistor: populateFields then forces the negative node to GND, and
     * collectInput constructs a new Resistor instead of updating the received one.
     */
    boolean addMode;
    Myapp app;
    LinearLayout layout;
    EditText refEdit, negNodeEdit, posNodeEdit, resistanceEdit;
    /**
     * Unit selector whose positions 0, 1 and 2 stand for ohm, kilohm and megohm in both
     * populateFields and collectInput.
     */
    Spinner unitSpinner;
    ImageButton posNodeButton, negNodeButton;
    /**
     * Circuit from the extras whose node names feed pickNodeName; it has to be set before a node
     * button is used.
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

        // Back on its down event is consumed and cancels, so the key is not passed on to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }



    public void bindViews() {

        layout = (LinearLayout) findViewById(R.id.ll_res);
        refEdit = (EditText) findViewById(R.id.et_ref);
        negNodeEdit = (EditText) findViewById(R.id.et_neg_nodename);
        posNodeEdit = (EditText) findViewById(R.id.et_pos_nodename);
        resistanceEdit = (EditText) findViewById(R.id.et_resistance);
        unitSpinner = (Spinner)findViewById(R.id.spinner_res);
        posNodeButton = (ImageButton) findViewById(R.id.ibtn_n_p);
        negNodeButton = (ImageButton) findViewById(R.id.ibtn_n_n);

        posNodeButton.setOnClickListener(this);
        negNodeButton.setOnClickListener(this);
    }

    public void populateFields() {
        // ref field
        refEdit.setText(component.getRefName());

        // node field
        posNodeEdit.setText(component.getPosNodeName());
        negNodeEdit.setText(component.getNegNodeName());

        // A new resistor starts grounded on its negative side, overriding the name from the
        // component.
        if (addMode) {
            negNodeEdit.setText("GND");
        }
        // This unscaled text is kept only when the value is below 1000 and shown in ohms.
        String s = String.format(Locale.getDefault(), "%.4f", component.getValue());

        // pick the unit (ohm, kohm, Mohm) from the magnitude
        double value = component.getValue();
        // Values of a million or more show in megohms, values from a thousand in kilohms, all
        // others in ohms: 4700 selects position 1 and shows 4.7000, 2.2e6 selects position 2 and
        // shows 2.2000, and 470 stays at position 0 as 470.0000.
        if (value >= 1e6) {
            unitSpinner.setSelection(2);
            value = value/1000000.0;
            s = String.format(Locale.getDefault(), "%.4f", value);
        } else if (value >= 1e3) {
            unitSpinner.setSelection(1);
            value = value/1000.0;
            s = String.format(Locale.getDefault(), "%.4f", value);
        } else {
            unitSpinner.setSelection(0);
        }

        resistanceEdit.setText(s);
    }

    public int collectInput() {
        String ref, pos, neg;
        double v;
        ref = refEdit.getText().toString().trim();
        pos = posNodeEdit.getText().toString().trim();
        neg = negNodeEdit.getText().toString().trim();
        // A blank reference or node name rejects the whole input.
        if ((ref.length() == 0) || (pos.length() == 0) || (neg.length() == 0)) return -1;

        String svalue = resistanceEdit.getText().toString().trim();
        // The text goes to CommonUtils.parseDoubleOr with 1.0 as its second argument.
        v = CommonUtils.parseDoubleOr(svalue, 1.0);
        int sp = unitSpinner.getSelectedItemPosition();
        // The spinner position picks the factor, so 4.7 typed with position 1 gives 4700 ohms and
        // with position 2 gives 4700000.
        double[] multiplier = new double[]{1.0, 1e3, 1e6};
        v *= multiplier[sp];
        // Makes the reference start with R, so 10 becomes R10; r10 is kept and becomes R10 once
        // upper-cased.
        if (!(ref.startsWith("r") || ref.startsWith("R"))) ref = "R" + ref;
        // The empty check comes after parsing and scaling, so for blank text the computed value is
        // simply dropped.
        if (svalue.length() == 0) return -1;

        ref = ref.toUpperCase();
        pos = pos.toUpperCase();
        neg = neg.toUpperCase();
        if (addMode) {
            component = new Resistor(ref, pos, neg, v);
        } else {
            // Editing mutates the resistor received from the extras, and submit returns that same
            // object.
            component.set_prop(ref, pos, neg, v);
        }
        return 0;
    }

    public void pickNodeName(EditText edit) {
        ArrayList<String> list = circuit.cal_no_of_variable();
        // Picker row 0 is GND; the circuit's names follow in the order cal_no_of_variable returned
        // them.
        list.add(0, "GND");
        SelectDialog dialog = new SelectDialog();
        dialog.setup(context, Activity_edit_analysis_res.this,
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
                    // -1 means no row was selected, so the field keeps its text; the cancel button
                    // changes nothing.
                    if (index != -1) {
                        edit.setText(list.get(index));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == posNodeButton) pickNodeName(posNodeEdit);
        if (view == negNodeButton) pickNodeName(negNodeEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_analysis_res);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Force portrait
        }
        app = (Myapp) getApplication();
        bindViews();
        // Presets the cancelled result, so leaving without submit reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("key_title");
            component = (Resistor) extras.getSerializable("key_comp");
            addMode = extras.getBoolean("key_addode");
            listIndex = extras.getInt("key_listidx");
            circuit = (Circuit) extras.getSerializable("key_circuit");
        }

        // With no resistor in the extras, a default one is created so populateFields can read it.
        if (component == null) component = new Resistor();

        setTitle(R.string.resistor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.resistor);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancel();
            }
        });
        // Must follow the extras, because both the default GND and the unit choice depend on
        // addMode and the component.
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

        // Invalid input leaves the screen open, with no message and the result still cancelled.
        if (collectInput() == -1) {
            return;
        }  // invalid input

        b = new Bundle();
        // Add flag, list index and resistor go back under the keys the caller used to send them.
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_comp", component);

        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }


}
