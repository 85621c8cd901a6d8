/*
 * Calculates the reactance of a capacitor or an inductor at a given frequency and shows it beside
 * the inputs. Three dialogs edit capacitance, inductance and frequency. Each setter stores its
 * value and calls updateDisplay, which rewrites the button labels and the result, then moves the
 * frequency unit spinner and the seek bar to match. The spinner and seek bar listeners work the
 * other way: updateFrequencyFromSeekBar turns the seek bar number times the chosen unit into a new
 * frequency. The showing flag and a whole-part check keep the two directions from overwriting a
 * typed frequency.
 */
package com.norritec.group_basic.act_impedance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.dialog.CapacitorDialog;
import app.dialog.FrequencyDialog;
import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

public class Activity_reactance extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    /**
     * Values are in SI units (farads, henries and hertz), because computeReactance puts them
     * straight into the 2πf formulas.
     */
    double capacitance;
    double inductance;
    double frequency;
    Spinner unitSpinner;
    Spinner frequencySpinner;
    SeekBar frequencySeekBar;
    /**
     * Any callback that arrives while this is true returns at once in updateFrequencyFromSeekBar.
     */
    boolean showing; // updateDisplay is setting the spinner and the seek bar
    Button btnCapacitor;
    Button btnInductor;
    Button btnFrequency;
    TextView resultText;

    /**
     * Must run before the first updateDisplay, which reads every view field set here.
     */
    public void bindViews() {
        resultText = findViewById(R.id.tv_result);
        btnCapacitor = findViewById(R.id.btn_cap);
        btnInductor = findViewById(R.id.btn_ind);
        btnFrequency = findViewById(R.id.btn_freq);
        btnCapacitor.setOnClickListener(this);
        btnInductor.setOnClickListener(this);
        btnFrequency.setOnClickListener(this);
        unitSpinner = findViewById(R.id.spinner);
        frequencySpinner = findViewById(R.id.spinner_freq);
        frequencySeekBar = findViewById(R.id.seekBar);
    }

    /**
     * Position 0 of unitSpinner selects the capacitive formula, and any other position selects the
     * inductive one. With the start values of 1 µF, 1 mH and 1 MHz, this gives 1/(2π) ≈ 0.159 Ω
     * for the capacitor and 2π·1000 ≈ 6283 Ω for the inductor. A zero frequency or capacitance
     * makes the capacitive division return Infinity rather than throw.
     */
    public double computeReactance() {
        int mode = unitSpinner.getSelectedItemPosition();
        double ret = 0;
        if (mode == 0) {// capacitor
            ret = 1.0 / (2 * Math.PI * frequency * capacitance);
        } else {
            ret = 2 * Math.PI * frequency * inductance;
        }
        return ret;
    }

    /**
     * Opens a dialog filled with the current capacitance. Only the OK result stores the dialog
     * value, through setCapacitance so the display refreshes; any other result keeps the old
     * value.
     */
    public void openCapacitorDialog() {
        CapacitorDialog dialog = new CapacitorDialog();
        dialog.setup(context, this, getString(R.string.capacitor), capacitance);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int id) {
                if (id == CapacitorDialog.RESULT_OK) { // OK
                    double val = dialog.getValue();
                    setCapacitance(val);
                }
            }
        });
    }

    /**
     * Same flow as openCapacitorDialog, applied to frequency.
     */
    public void openFrequencyDialog() {
        FrequencyDialog dialog = new FrequencyDialog();
        dialog.setup(context, this, getString(R.string.frequency), frequency);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int id) {
                if (id == FrequencyDialog.RESULT_OK) {
                    double val = dialog.getValue();
                    setFrequency(val);
                }
            }
        });
    }

    /**
     * Same flow for inductance, using InductorDialog's showDialog and resultOk names.
     */
    public void openInductorDialog() {
        InductorDialog dialog = new InductorDialog();
        dialog.setup(context, this, getString(R.string.inductor), inductance);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int id) {
                if (id == InductorDialog.resultOk) { // OK
                    double val = dialog.getValue();
                    setInductance(val);
                }
            }
        });
    }

    /**
     * Buttons are matched by reference, so only the three bound buttons open a dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == btnCapacitor) {
            openCapacitorDialog();
        }
        if (v == btnInductor) {
            openInductorDialog();
        }
        if (v == btnFrequency) {
            openFrequencyDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reactance);
        // Locks the screen to portrait when AndroidVersion.getVersion reports below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.reactance));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.reactance);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        bindViews();

        // init
        capacitance = 1e-6;
        inductance = 1e-3;
        frequency = 1e6;
        // The fields must hold values before this first refresh. The listeners are attached only
        // afterwards.
        updateDisplay();

        // spinner listener
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit keeps the seek bar number and rescales the frequency. At 1 MHz
                // the display shows 1000 in kHz. Picking MHz gives (int)(1e6/1e6) = 1, not 1000,
                // so the frequency becomes 1000 MHz, which updateDisplay shows as 1000 in MHz.
                updateFrequencyFromSeekBar(); // update from spinner
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Seekbar listener
        frequencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored here, so a frequency below 1 in its unit, which
                // updateDisplay shows as 0, is not replaced.
                if (progress == 0) return;
                updateFrequencyFromSeekBar(); // update from seekbar
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Each setter stores the value and refreshes every view.
     */
    public void setCapacitance(double val) {
        capacitance = val;
        updateDisplay();
    }

    public void setFrequency(double val) {
        frequency = val;
        updateDisplay();
    }

    public void setInductance(double val) {
        inductance = val;
        updateDisplay();
    }

    /**
     * Rebuilds every view from the fields. The setSelection and setProgress calls at the end can
     * call back into the listeners, which leave the frequency as it is.
     */
    public void updateDisplay() {
        int i = unitSpinner.getSelectedItemPosition();

        if (i == 0) { // capacitor
            btnCapacitor.setVisibility(View.VISIBLE);
            btnInductor.setVisibility(View.GONE);
        } else {// inductor
            btnCapacitor.setVisibility(View.GONE);
            btnInductor.setVisibility(View.VISIBLE);
        }
        btnCapacitor.setText(getString(R.string.capacitor) + "\r\n" + UnitFormatter.formatCapacitanceOptional(capacitance, true, 3));
        btnInductor.setText(getString(R.string.inductor) + "\r\n" + UnitFormatter.formatInductanceOptional(inductance, true, 3));
        btnFrequency.setText(getString(R.string.frequency) + "\r\n" + UnitFormatter.formatFrequency(frequency));

        double reactance = computeReactance();
        resultText.setText(getString(R.string.reactance) + " = " + UnitFormatter.formatResistanceOptional(reactance, true, 3));

        //update seekbar progress
        double d = frequency; // in Hz
        showing = true;
        // The bounds are strict, so exactly 1 MHz lands in kHz with d = 1000. Below GHz, d is
        // therefore never above 1000, the seek bar maximum.
        if (d > 1e9) {
            d /= 1e9;
            frequencySpinner.setSelection(3);
        } else if (d > 1e6) {
            d /= 1e6;
            frequencySpinner.setSelection(2);
        } else if (d > 1e3) {
            d /= 1e3;
            frequencySpinner.setSelection(1);
        } else {
            frequencySpinner.setSelection(0);
        }
        frequencySeekBar.setMax(1000);
        // The cast truncates, so any frequency below 1 Hz gives progress 0.
        frequencySeekBar.setProgress((int) d);
        showing = false;
    }

    /**
     * Sets the frequency to progress × multi[i], where i is the frequencySpinner position, and
     * then refreshes the display. With MHz selected and progress 5, the frequency becomes 5e6 Hz,
     * and updateDisplay keeps MHz with progress 5.
     */
    public void updateFrequencyFromSeekBar() {
        int i = frequencySpinner.getSelectedItemPosition();
        double[] multi = {1, 1e3, 1e6, 1e9};// Hz, kHz, MHz, GHz
        // A typed frequency stands while the seek bar shows its whole part in this unit (2.5 MHz, 2).
        if (showing || (int) (frequency / multi[i]) == frequencySeekBar.getProgress()) return;
        // A zero progress is raised to 1 so that this path does not set a frequency of 0, which
        // would make the capacitive reactance infinite.
        if (frequencySeekBar.getProgress() == 0) {
            frequencySeekBar.setProgress(1);
        }
        double d = frequencySeekBar.getProgress();
        frequency = d * multi[i];
        updateDisplay();
    }
}
