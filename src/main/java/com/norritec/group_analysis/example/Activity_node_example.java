/*
 * Shows built-in example circuits in one of two modes, chosen by the EXAMPLE_INDEX extra: 0 for
 * node analysis, any other value for the Thevenin equivalent. onCreate picks the mode, shows the
 * matching layout section and fills the spinner. Each spinner selection builds a fresh circuit
 * from CircuitStore or CircuitFactory, shows its image and text dump, and stores it in the shared
 * circuit field. The buttons then act on that field: one validates and solves it and hands the
 * circuit and result to the nodal result screen, the other passes it to the Thevenin editor.
 */
package com.norritec.group_analysis.example;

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

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_analysis.nodal_anaysis_result.Activity_nodal_analysis_result;
import com.norritec.group_thevenin.Activity_thevenin_edit;

import thevenin.CircuitFactory;
import circuit.CalculationResult;
import circuit.Circuit;
import circuit.CircuitValidation;
import examples.CircuitStore;
import util.AlertUtils;
import util.DeviceUtils;

public class Activity_node_example extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Myapp app;
    TextView circuitText, resultText;
    Button calculateButton;
    Spinner circuitSpinner;
    ImageView circuitImage;
    /**
     * Currently displayed example, replaced on every spinner selection and read by calculate and
     * openTheveninEditor; it holds an empty Circuit from onCreate until the first selection
     * arrives.
     */
    Circuit circuit;
    /**
     * Rebuilt at the start of each calculate call, so text from earlier runs never carries over.
     */
    StringBuilder resultBuilder;
    int exampleIndex; // 0: node analysis , 1: thevenin equivalent
    Button equationButton;

    /**
     * Initialize UI components
     */
    public void initViews() {
        calculateButton = (Button) findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        circuitText = findViewById(R.id.tv_circuit);
        resultText = findViewById(R.id.tv_result);
        circuitSpinner = findViewById(R.id.spinner_circuit);
        circuitImage = findViewById(R.id.iv);

        equationButton = findViewById(R.id.btn_equ);
        equationButton.setOnClickListener(this);
    }

    /**
     * Setup spinner adapter for example circuits
     */
    public void setupSpinner() {
        String[] circuitArray;
        // The mode picks the list, and list positions are used directly as indexes into the
        // drawable arrays and factory choices, so each string array must follow that same order.
        if (exampleIndex == 0) {
            circuitArray = getResources().getStringArray(R.array.circuit_array);
        } else {
            circuitArray = getResources().getStringArray(R.array.circuit_thevenin_array);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, circuitArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        circuitSpinner.setAdapter(adapter);
    }

    /**
     * Validate and calculate node voltages for the current circuit
     */
    public void calculate() {
        resultBuilder = new StringBuilder();
        CircuitValidation cv = circuit.validCheck();
        // A circuit that fails validation is reported in an alert, and nothing is solved or
        // launched.
        if (cv.is_error()) {
            String result = cv.getMessage();
            AlertUtils.showAlert(context, getString(R.string.MESSAGE), result);
            return;
        }
        CalculationResult calculationResult = circuit.calculate_ex2();
        // The result text gets a CRLF appended; the whole CalculationResult object is also passed
        // on below.
        resultBuilder.append(calculationResult.getResultString(circuit) + "\r\n");

        // open activity_nodal_analysis_result
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CIR", circuit);
        bundle.putString("KEY_RESULT", resultBuilder.toString());
        bundle.putSerializable("KEY_TUPLE2", calculationResult);
        // Marks this launch as coming from the example screen.
        bundle.putBoolean("KEY_EXAMPLE", true);
        Intent intent = new Intent(context, Activity_nodal_analysis_result.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Open the Thevenin equivalent circuit editor with the current circuit
     */
    public void openTheveninEditor() {
        //open activity_thevenin_edit
        Bundle bundle = new Bundle();
        // Only the circuit is passed, under the key "Circuit", and no result is requested back.
        bundle.putSerializable("Circuit", circuit);
        Intent intent = new Intent(context, Activity_thevenin_edit.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Handle selection change from circuit spinner and update display
     */
    public void onSpinnerItemSelected(int position) {
        // Reads the spinner's current selection and routes it by mode, so the same position picks
        // from different example lists in the two modes.
        int spinnerIndex = circuitSpinner.getSelectedItemPosition();
        if (exampleIndex == 0) // node analysis circuits
        {
            showNodalCircuit(spinnerIndex);
        } else {
            showTheveninCircuit(spinnerIndex);
        }
    }

    /**
     * Load and display a node-analysis example circuit by index
     */
    public void showNodalCircuit(int circuitIndex) {
        // display circuit image
        int[] drawableId = {
                R.drawable.circuit_01, R.drawable.circuit_02, R.drawable.circuit_03, R.drawable.circuit_04,
                R.drawable.circuit_vcvs, R.drawable.circuit_vccs, R.drawable.circuit_cccs, R.drawable.circuit_ccvs
        };
        // The position indexes this array directly, so a position above 7 throws
        // ArrayIndexOutOfBoundsException here, before any circuit is built.
        circuitImage.setImageResource(drawableId[circuitIndex]);
        // create selected circuit
        if (circuitIndex == 0) {
            circuit = CircuitStore.createCircuit01();
        } else if (circuitIndex == 1) {
            circuit = CircuitStore.createCircuit02();
        } else if (circuitIndex == 2) {
            circuit = CircuitStore.createCircuit03();
        } else if (circuitIndex == 3) {
            circuit = CircuitStore.createCircuit04();
        } else if (circuitIndex == 4) {
            circuit = CircuitStore.createVcvs();
        } else if (circuitIndex == 5) {
            circuit = CircuitStore.createVccs();
        } else if (circuitIndex == 6) {
            circuit = CircuitStore.createCccs();
        } else {
            // Position 7, and any other value not matched above, falls through to the CCVS
            // example.
            circuit = CircuitStore.createCcvs();
        }

        // Shows the text dump of the new circuit and clears any result text left from before.
        StringBuilder sb = new StringBuilder(circuit.dumpToString());
        circuitText.setText(sb.toString());
        resultText.setText("");
    }

    /**
     * Load and display a Thevenin equivalent circuit by index
     */
    public void showTheveninCircuit(int circuitIndex) {
        // display circuit image
        int[] drawableId = {
                R.drawable.img_thevenin_01,
                R.drawable.img_thevenin_02,
                R.drawable.img_thevenin_03,
                R.drawable.img_thevenin_04,
                R.drawable.img_thevenin_05};
        // Positions outside 0 to 4 throw here, before circuit is touched; for a position in range,
        // exactly one of the independent ifs below replaces circuit.
        circuitImage.setImageResource(drawableId[circuitIndex]);
        // create selected circuit
        if (circuitIndex == 0) {
            circuit = CircuitFactory.createThevenin01();
        }
        if (circuitIndex == 1) {
            circuit = CircuitFactory.createThevenin02();
        }
        if (circuitIndex == 2) {
            circuit = CircuitFactory.createThevenin03();
        }
        if (circuitIndex == 3) {
            circuit = CircuitFactory.createThevenin04();
        }
        if (circuitIndex == 4) {
            circuit = CircuitFactory.createThevenin05();
        }
        StringBuilder sb = new StringBuilder(circuit.dumpToString());
        circuitText.setText(sb.toString());
        resultText.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == calculateButton) {
            calculate();
        }
        if (v == equationButton) {
            openTheveninEditor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_example);
        // Screens for which DeviceUtils.getScreenSize reports under 7.0 are locked to portrait;
        // larger ones keep the default orientation.
        if (!(DeviceUtils.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.example));
        app = (Myapp) getApplication();
        initViews();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 when the key is absent, so a launch without EXAMPLE_INDEX
            // opens node analysis, as does a launch with no extras at all.
            exampleIndex = b.getInt("EXAMPLE_INDEX");
        }
        LinearLayout ll1 = findViewById(R.id.ll_node);
        LinearLayout ll2 = findViewById(R.id.ll_equ);

        ActionBar ab = getSupportActionBar();
        // Only one of the two layout sections is visible in each mode.
        if (exampleIndex == 0) {
            ab.u(getString(R.string.node_analysis));
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        } else {
            ab.u(getString(R.string.equivalent_circuit));
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        }
        // Placeholder, so circuit is non-null before the spinner reports its first selection.
        circuit = new Circuit();

        circuitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Called after the listener is attached, so the selection the spinner reports once its
        // adapter is set loads the first example.
        setupSpinner();
    }
}
