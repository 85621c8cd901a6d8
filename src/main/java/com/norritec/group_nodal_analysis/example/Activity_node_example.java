/*
 * Shows built-in example circuits for either nodal analysis or equivalent-circuit work, chosen by
 * the EXAMPLE_INDEX extra that onCreate reads. onCreate shows one of two layouts and fills the
 * spinner from a matching string array. Each spinner selection goes through onCircuitSelected,
 * which replaces the shared circuit field with a freshly built example and shows its image and
 * text dump. The calculate button validates and solves that circuit, then hands it and its result
 * to the nodal result screen. The equivalent-circuit button passes the same circuit to the
 * Thevenin editor.
 */
package com.norritec.group_nodal_analysis.example;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.circuit.SampleCircuits;
import app.circuits.CircuitExamples;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

import circuit.Circuit;
import circuit.CircuitResult;
import circuit.ValidationCode;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.nodal_anaysis_result.Activity_nodal_analysis_result;
import com.norritec.group_thevenin.Activity_thevenin_edit;

public class Activity_node_example extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    Myapp app;

    Button calculateButton;
    TextView circuitText, resultText;
    Spinner circuitSpinner; //Circuit choosing spinner
    ImageView circuitImage;

    Button equButton;

    /**
     * Every branch below treats any value other than 0 as the equivalent-circuit mode.
     */
    int exampleIndex; //0: node analysis, 1: equivalent circuit

    /**
     * Replaced on each spinner selection, and both buttons act on whichever example was selected
     * last.
     */
    Circuit circuit;
    StringBuilder resultBuilder;

    public void initViews() {
        calculateButton = findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);

        circuitText = findViewById(R.id.tv_circuit);
        resultText = findViewById(R.id.tv_result);

        circuitSpinner = findViewById(R.id.spinner_circuit);
        circuitImage = findViewById(R.id.iv);

        equButton = findViewById(R.id.btn_equ);
        equButton.setOnClickListener(this);
    }

    /**
     * The chosen array sets how many positions the spinner offers. Its length has to stay within
     * the image arrays in showNodalExample (8 entries) and showTheveninExample (5 entries).
     */
    public void loadSpinnerItems() {
        String[] array;
        if (exampleIndex == 0) {
            array = getResources().getStringArray(R.array.circuit_array);
        } else {
            array = getResources().getStringArray(R.array.circuit_thevenin_array);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        circuitSpinner.setAdapter(dataAdapter);
    }


    /**
     * Validates before solving. A validation error shows its message in a dialog and nothing is
     * calculated. An exception from calculate_ex2 ends the method after printing the stack trace.
     * So the result screen opens only for a circuit that passed both steps.
     */
    public void runNodalAnalysis() {
        CircuitResult c2_result;
        resultBuilder = new StringBuilder();

        ValidationCode vc = circuit.validCheck();
        if (vc.is_error()) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), vc.getMessage());
            return;
        }

        try {
            c2_result = circuit.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // resultBuilder is reset at the top of the method, so the text holds only this run's
        // result, followed by a CRLF.
        resultBuilder.append(c2_result.getResultString(circuit) + "\r\n");

        // The circuit and the result object travel as Serializable extras next to the formatted
        // text, and KEY_EXAMPLE is set to true on every launch from this screen.
        Bundle b = new Bundle();
        b.putSerializable("KEY_CIR", circuit);
        b.putString("KEY_RESULT", resultBuilder.toString());
        b.putSerializable("KEY_TUPLE2", c2_result);
        b.putBoolean("KEY_EXAMPLE", true);
        Intent intent = new Intent(context, Activity_nodal_analysis_result.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Passes the currently selected example under the key "Circuit"; no validation or calculation
     * happens on this path.
     */
    public void openTheveninEdit() {
        Bundle b = new Bundle();
        b.putSerializable("Circuit", circuit);
        Intent intent = new Intent(context, Activity_thevenin_edit.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Takes the index from the spinner's current selection and routes it by mode. For example,
     * index 2 builds createCircuit5 in mode 0, while in mode 1 it builds buildCurrentInjection.
     */
    public void onCircuitSelected(int position) {
        int idx = circuitSpinner.getSelectedItemPosition();
        if (exampleIndex == 0) {
            showNodalExample(idx);
        } else {
            showTheveninExample(idx);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the two stored references.
        if (view == calculateButton) {
            runNodalAnalysis();
        }

        if (view == equButton) {
            openTheveninEdit();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_example);
        // Devices reporting a version below 7.0 are locked to portrait, and newer ones keep the
        // default orientation.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) { //normal portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.example));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.example);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();
        initViews();


        // Without extras exampleIndex keeps its default 0, so the screen opens in nodal-analysis
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            exampleIndex = bundle.getInt("EXAMPLE_INDEX");
        }
        LinearLayout ll_node = findViewById(R.id.ll_node);
        LinearLayout ll_equ = findViewById(R.id.ll_equ);

        ActionBar ab = getSupportActionBar();

        // Only one of the two layouts is visible, and the action bar title names the active mode.
        if (exampleIndex == 0) {
            ab.setTitle(getString(R.string.node_analysis));
            ll_node.setVisibility(View.VISIBLE);
            ll_equ.setVisibility(View.GONE);
        } else {
            ab.setTitle(getString(R.string.equivalent_circuit));
            ll_node.setVisibility(View.GONE);
            ll_equ.setVisibility(View.VISIBLE);
        }

        // An empty circuit keeps the field non-null until the first spinner selection replaces it.
        circuit = new Circuit();
        circuitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                onCircuitSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Setting the adapter gives the spinner an initial selection at position 0. That selection
        // reaches the listener attached above, so the first example is loaded without any user
        // action.
        loadSpinnerItems();


    }

    /**
     * idx must lie in 0..7 to index the eight images. Images and circuit builders are paired by
     * position: idx 4 shows circuit_vcvs with createCircuit9, and idx 6 shows circuit_cccs with
     * createCircuit1.
     */
    public void showNodalExample(int idx) {
        int img_arr[] = {R.drawable.circuit_01, R.drawable.circuit_02, R.drawable.circuit_03,
                R.drawable.circuit_04, R.drawable.circuit_vcvs, R.drawable.circuit_vccs,
                R.drawable.circuit_cccs, R.drawable.circuit_ccvs};
        circuitImage.setImageResource(img_arr[idx]);

        if (idx == 0) {
            circuit = CircuitExamples.createCircuit3();
        } else if (idx == 1) {
            circuit = CircuitExamples.createCircuit4();
        } else if (idx == 2) {
            circuit = CircuitExamples.createCircuit5();
        } else if (idx == 3) {
            circuit = CircuitExamples.createCircuit6();
        } else if (idx == 4) {
            circuit = CircuitExamples.createCircuit9();
        } else if (idx == 5) {
            circuit = CircuitExamples.createCircuit8();
        } else if (idx == 6) {
            circuit = CircuitExamples.createCircuit1();
        } else {
            // Index 7 pairs circuit_ccvs with createCircuit2.
            circuit = CircuitExamples.createCircuit2();
        }

        // The circuit's own dump is shown as text, and any earlier result text is cleared whenever
        // a new example loads.
        StringBuilder sb = new StringBuilder(circuit.dumpToString());
        circuitText.setText(sb.toString());
        resultText.setText("");
    }


    /**
     * idx must lie in 0..4 to match the five images, and each index builds one SampleCircuits
     * circuit. For example, idx 1 gives buildBridge alongside img_thevenin_02.
     */
    public void showTheveninExample(int idx) {
        int[] img_arr = new int[]{R.drawable.img_thevenin_01, R.drawable.img_thevenin_02,
                R.drawable.img_thevenin_03, R.drawable.img_thevenin_04,
                R.drawable.img_thevenin_05
        };
        circuitImage.setImageResource(img_arr[idx]);
        if (idx == 0) {
            circuit = SampleCircuits.buildLadder();
        }
        if (idx == 1) {
            circuit = SampleCircuits.buildBridge();
        }
        if (idx == 2) {
            circuit = SampleCircuits.buildCurrentInjection();
        }
        if (idx == 3) {
            circuit = SampleCircuits.buildCurrentControlled();
        }
        if (idx == 4) {
            circuit = SampleCircuits.buildTransresistance();
        }
        // Same display step as the nodal examples, so both modes leave circuitText showing the
        // selected circuit.
        StringBuilder sb = new StringBuilder(circuit.dumpToString());
        circuitText.setText(sb.toString());
        resultText.setText("");
    }
}
