/*
 * Shows the properties of a coaxial line, computed by a CoaxCalculator from two diameters and a
 * dielectric constant. The diameter and dielectric buttons open numeric dialogs that write
 * straight into the calculator's fields, rerun calculate and refresh every label. The inductance,
 * capacitance and delay buttons instead open two-choice dialogs that switch one shared per-inch or
 * per-centimetre flag. updateButtons writes every label, reading each value from the calculator.
 */
package com.norritec.group_basic.act_coax;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.dialog.TwoButtonDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_coax extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    CoaxCalculator calculator;
    /**
     * The impedance and cutoff buttons get no click listener in initViews, so they only display
     * results.
     */
    Button btnImpedance, btnOuterDiameter, btnInnerDiameter, btnDielectric, btnInductance, btnCapacitance, btnDelay, btnCutoff;

    /**
     * Runs after setContentView; it registers the three input buttons and the three unit buttons
     * with this activity.
     */
    public void initViews() {
        btnOuterDiameter = (Button) findViewById(R.id.btn_d2);
        btnInnerDiameter = (Button) findViewById(R.id.btn_d1);
        btnDielectric = (Button) findViewById(R.id.btn_dielectric);
        btnOuterDiameter.setOnClickListener(this);
        btnInnerDiameter.setOnClickListener(this);
        btnDielectric.setOnClickListener(this);

        btnImpedance = (Button) findViewById(R.id.btn_z0);
        btnInductance = (Button) findViewById(R.id.btn_ind);
        btnCapacitance = (Button) findViewById(R.id.btn_cap);
        btnDelay = (Button) findViewById(R.id.btn_delay);
        btnCutoff = (Button) findViewById(R.id.btn_cutoff);
        btnInductance.setOnClickListener(this);
        btnCapacitance.setOnClickListener(this);
        btnDelay.setOnClickListener(this);
    }

    /**
     * The capacitance, delay and inductance dialogs all set the same useInches flag, so choosing
     * pF/inch here also switches the nH and ns labels to inches.
     */
    public void showCapacitanceDialog() {
        final TwoButtonDialog dialog = new TwoButtonDialog();
        String title = getString(R.string.capacitance);
        String button1 = "pF/inch";
        String button2 = "pF/cm";

        dialog.setup(context, this, title, button1, button2);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {

                // If the dialog returns neither code, useInches keeps its old value, but the
                // labels are still refreshed.
                if (returnCode == TwoButtonDialog.firstCode) {
                    calculator.useInches = true;
                }
                if (returnCode == TwoButtonDialog.secondCode) {
                    calculator.useInches = false;
                }
                updateButtons();
            }
        });
    }

    /**
     * The accepted value is stored with no range check. An inner diameter equal to the outer one
     * makes the logarithm zero, and the capacitance division then gives infinity.
     */
    public void inputInnerDiameter() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.diameter) + " D1 / mm", calculator.innerDiameter);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == DoubleInputDialog.RESULT_OK) {
                    calculator.innerDiameter = dialog.getValue();
                    calculator.calculate();
                    updateButtons();
                }
            }
        });
    }

    /**
     * Works like inputInnerDiameter. An outer diameter smaller than the inner one gives a negative
     * logarithm, and so a negative impedance and inductance.
     */
    public void inputOuterDiameter() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.diameter) + " D2 / mm", calculator.outerDiameter);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == DoubleInputDialog.RESULT_OK) {
                    calculator.outerDiameter = dialog.getValue();
                    calculator.calculate();
                    updateButtons();
                }
            }
        });
    }

    /**
     * Only the unit label changes: delay itself is kept per inch and converted when its text is
     * built.
     */
    public void showDelayDialog() {
        final TwoButtonDialog dialog = new TwoButtonDialog();
        String title = getString(R.string.delay);
        String button1 = "ns/inch";
        String button2 = "ns/cm";

        dialog.setup(context, this, title, button1, button2);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {

                if (returnCode == TwoButtonDialog.firstCode) {
                    calculator.useInches = true;
                }
                if (returnCode == TwoButtonDialog.secondCode) {
                    calculator.useInches = false;
                }
                updateButtons();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // v matches at most one of these buttons, so at most one dialog opens per click.
        if (v == btnInnerDiameter) {
            inputInnerDiameter();
        }
        if (v == btnOuterDiameter) {
            inputOuterDiameter();
        }
        if (v == btnDielectric) {
            inputDielectric();
        }
        if (v == btnInductance) {
            showInductanceDialog();
        }
        if (v == btnCapacitance) {
            showCapacitanceDialog();
        }
        if (v == btnDelay) {
            showDelayDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coax);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.coax_impedance));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.coax_impedance);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Created after initViews but before updateButtons, whose calls on the calculator need a
        // non-null field. calculate runs first so the labels show results for the defaults of 3
        // mm, 1.5 mm and 2.2.
        calculator = new CoaxCalculator();
        calculator.calculate();
        updateButtons();
    }

    /**
     * The dielectric is stored unchecked. A zero value makes the square roots zero, so impedance
     * and cutoff come out infinite.
     */
    public void inputDielectric() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.dielectric) + " \u03b5", calculator.dielectric);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == DoubleInputDialog.RESULT_OK) {
                    calculator.dielectric = dialog.getValue();
                    calculator.calculate();
                    updateButtons();
                }
            }
        });
    }

    public void showInductanceDialog() {
        final TwoButtonDialog dialog = new TwoButtonDialog();
        String title = getString(R.string.inductance);
        String button1 = "nH/inch";
        String button2 = "nH/cm";

        dialog.setup(context, this, title, button1, button2);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {

                if (returnCode == TwoButtonDialog.firstCode) {
                    calculator.useInches = true;
                }
                if (returnCode == TwoButtonDialog.secondCode) {
                    calculator.useInches = false;
                }
                updateButtons();
            }
        });
    }

    /**
     * Sets all eight labels from the calculator in one pass, so every handler can call it after
     * any change without tracking which values moved.
     */
    public void updateButtons() {
        btnOuterDiameter.setText(calculator.getOuterDiameterText());
        btnInnerDiameter.setText(calculator.getInnerDiameterText());
        btnDielectric.setText(calculator.getDielectricText(context));
        btnImpedance.setText(calculator.getImpedanceText(context));

        btnCutoff.setText(calculator.getCutoffFreqText(context));
        btnInductance.setText(calculator.getInductanceText(context));
        btnCapacitance.setText(calculator.getCapacitanceText(context));
        btnDelay.setText(calculator.getDelayText(context));
    }
}
