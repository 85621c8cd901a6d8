/*
 * Computes skin depth from resistivity, relative permeability and frequency in MHz. A material
 * spinner either loads a preset resistivity and permeability into the calculator, locks those two
 * fields and copies the calculator's values into them, or at position 5 unlocks them for manual
 * entry. The calculate button then reads all three fields, whatever their source, into the
 * calculator and shows its result text. The calculator is the state shared by spinner, fields and
 * button, so it is created before the spinner listener that uses it is attached.
 */
package com.norritec.group_rf.act_skin_depth;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import skindepth.SkinDepthCalculator;

public class Activity_skin_depth extends MyLangCompat implements View.OnClickListener {

    Context ctx = this;
    final String TAG = "EECAL";

    Spinner spinner;
    EditText etResistivity;
    EditText etPermeability;
    EditText etFreqMhz;
    TextView tvResult;
    Button btnCalc;
    TextView tvResistivity;
    TextView tvFreqMhz;

    SkinDepthCalculator calculator;

    @Override
    public void onClick(View v) {
        if (v == btnCalc) {
            calculate();

        }
    }

    public void initViews() {

        spinner = findViewById(R.id.material_spinner);
        etResistivity = findViewById(R.id.et_resistivity);
        etPermeability = findViewById(R.id.et_rel_permeability);
        etFreqMhz = findViewById(R.id.et_freq);
        tvResult = findViewById(R.id.tv_result);
        btnCalc = findViewById(R.id.btn_calculate);
        btnCalc.setOnClickListener(this);
        tvResistivity = findViewById(R.id.tv_resistivity);
        tvFreqMhz = findViewById(R.id.tv_freq);
        // The label fixes the unit: typed resistivity is taken as a multiple of 1x10^-8 Ω⋅m.
        tvResistivity.setText(getString(R.string.resistivity) + " 1x10^-8 Ω⋅m");
        tvFreqMhz.setText(getString(R.string.frequency) + " (MHz)");

    }

    public void materialChange(int pos) {
        Logger.debug(TAG, "material_change: " + pos);

        // Both arrays are parallel by spinner position, and entry 5 in each is never read because
        // position 5 takes the manual branch. A position above 5 would index past the arrays, so
        // the spinner may offer at most six items.
        double[] r = new double[]{1.678, 2.6548, 2.24, 1.586, 6.84, -1};
        double[] m = new double[]{0.999991, 1.00002, 1.000, 0.9998, 600, -1};
        // At position 5 the typed text is kept, and nothing reaches the calculator until calculate
        // runs.
        if (pos == 5) {
            etResistivity.setEnabled(true);
            etPermeability.setEnabled(true);
        } else {
            // Locking the two fields keeps the preset from being edited by hand.
            etResistivity.setEnabled(false);
            etPermeability.setEnabled(false);
            // Position 0, for example, sets resistivity 1.678 and permeability 0.999991 before the
            // fields are refreshed.
            calculator.setResistivity(r[pos] );
            calculator.setPermeability(m[pos]);

            // Update input boxes
            updateInputs();
        }

    }

    public void calculate() {
        CommonUtils.hideKeyboard(this);

        // Get input
        String strResistivity = etResistivity.getText().toString().trim();
        // Each field passes 1.0 as the parseDoubleOr fallback, so blank input becomes 1.0 here
        // rather than the 0.0 used by the link budget screen.
        double resistivity = CommonUtils.parseDoubleOr(strResistivity, 1.0);
        calculator.setResistivity(resistivity);

        String strPermeability = etPermeability.getText().toString().trim();
        double permeability = CommonUtils.parseDoubleOr(strPermeability, 1.0);
        calculator.setPermeability(permeability);

        String strFreq = etFreqMhz.getText().toString().trim();
        double freq = CommonUtils.parseDoubleOr(strFreq, 1.0);
        calculator.setFrequency(freq);

        // Perform calculation
        calculator.calculate();

        // Update result
        tvResult.setText(calculator.getResult(ctx));
    }

    /**
     * Update input boxes with calculator data
     */
    public void updateInputs() {
        // The fields matter because calculate reads its inputs back from them, not from the preset
        // arrays.
        etResistivity.setText(calculator.getResistivityText());
        etPermeability.setText(calculator.getPermeabilityText());
        etFreqMhz.setText(calculator.getFrequencyText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_depth);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.skin_depth));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.skin_depth);

        // Setup edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Views are bound before the spinner listener and updateInputs touch them.
        initViews();
        // Must come before the listener below, because materialChange dereferences calculator.
        calculator = new SkinDepthCalculator();

        // Every selection reported by the spinner routes through materialChange, which either
        // loads a preset or unlocks manual entry.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                materialChange(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initialize input boxes with defaults
        updateInputs();
    }
}
