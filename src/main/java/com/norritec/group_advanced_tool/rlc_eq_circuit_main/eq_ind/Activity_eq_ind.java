/*
 * Interactive impedance calculator for a four-element circuit held in an RlcImpedanceModel.
 * Buttons open dialogs that edit the inductor, the two resistors and the capacitor, and a seek bar
 * picks a frequency inside an editable range. The screen then shows the impedance magnitude at
 * that frequency. Every change to a value or to the range goes through updateButtons, which
 * relabels the buttons and then recomputes the readouts. The chart button hands the model's
 * formula and the current plot settings to Activity_rlc_freq_plot2, and any settings it returns
 * are kept for the next time the chart opens.
 */
package com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_ind;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.common_rlc_chart.Activity_rlc_freq_plot2;
import com.norritec.common_rlc_chart.FreqRangeSettings;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.format.UnitFormatter;

import app.dialog.CapacitorDialog;
import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import dialog.RangeDialog;
import app.dialog.ResultListener;

import calc.impedance.RlcImpedanceModel;

import app.freq.FrequencyRange;
import plot.PlotMode;
import range.Range;

/**
 * The activity is its own click and seek-bar listener, so every button press arrives in onClick
 * and every slider move arrives in onProgressChanged.
 */
public class Activity_eq_ind extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    Button btnRes1, btnRes2, btnInd, btnCap, btnFreqRange;
    SeekBar seekBarFreq;
    TextView tvFreq, tvOutput;
    Button btnChart;

    /**
     * Plot settings are sent to the chart activity and replaced by whatever it returns on success,
     * so they carry over between chart openings.
     */
    FreqRangeSettings chartData;
    /**
     * Component values are addressed by index: 0 is the inductor, 1 and 3 are the resistors and 2
     * is the capacitor. This matches the dialogs and the button order in updateButtons.
     */
    RlcImpedanceModel circuit;
    /**
     * These bounds are mapped linearly onto the seek bar positions in updateReadouts.
     */
    Range freqRange;
    Context context = this;
    final String tag = "EECAL";

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * return null before it.
     */
    public void initViews() {
        btnRes1 = findViewById(R.id.btn_res1);
        btnRes2 = findViewById(R.id.btn_res2);
        btnInd = findViewById(R.id.btn_ind);
        btnCap = findViewById(R.id.btn_cap);
        btnFreqRange = findViewById(R.id.btn_freq_range);
        seekBarFreq = findViewById(R.id.seekBar1_freq);
        btnChart = findViewById(R.id.btn_chart);

        seekBarFreq.setOnSeekBarChangeListener(this);
        btnRes1.setOnClickListener(this);
        btnRes2.setOnClickListener(this);
        btnInd.setOnClickListener(this);
        btnCap.setOnClickListener(this);
        btnFreqRange.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        tvFreq = findViewById(R.id.tv_freq);
        tvOutput = findViewById(R.id.tv_output);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_ind);

        // Screens whose size from AndroidVersion.getVersion is below 7.0 are locked to
        // portrait; larger ones may rotate.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.equ_ind));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.equ_ind);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        circuit = new RlcImpedanceModel(1e-6, 920, 8.8e-13, 0.25);
        // The default sweep runs from 100 MHz to 1 GHz.
        freqRange = new Range(100e6, 1000e6);
        // Must equal the 500.0 divisor in updateReadouts so that the end of the bar lands exactly
        // on the range maximum.
        seekBarFreq.setMax(500);
        // Runs only after the views, the circuit and the range exist, because it touches all
        // three. chartData is not needed here, so it can be set afterwards.
        updateButtons();
        chartData = new FreqRangeSettings(new FrequencyRange(), PlotMode.PLOT_LINEAR, 20); // default value
    }

    /**
     * The index i picks the resistor (1 or 3, from onClick). The label and the starting value come
     * from the model, and the value is written back to the same index only on RESULT_OK, so
     * cancelling leaves the model unchanged.
     */
    public void showResistorDialog(int i) {
        ResistorInputDialog dialog = new ResistorInputDialog();
        String str = circuit.getLabel(i);
        double val = circuit.getValue(i);
        dialog.setup(context, this, str, val);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int SelectedIndex) {
                if (SelectedIndex == ResistorInputDialog.RESULT_OK) {
                    circuit.setValue(i, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    /**
     * Edits index 0. This dialog opens with showDialog and reports success with resultOk, unlike
     * the other dialogs.
     */
    public void showInductorDialog() {
        InductorDialog dialog = new InductorDialog();
        String str = "L";
        double val = circuit.getValue(0);
        dialog.setup(context, this, str, val);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == InductorDialog.resultOk) {
                    circuit.setValue(0, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    public void showCapacitorDialog() {
        CapacitorDialog dialog = new CapacitorDialog();
        String str = "C";
        double val = circuit.getValue(2);
        dialog.setup(context, this, str, val);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == CapacitorDialog.RESULT_OK) {
                    circuit.setValue(2, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    /**
     * The seek bar position is kept, so the same progress now maps to a frequency in the new
     * range. updateButtons refreshes the readout to match.
     */
    public void setFreqRange(Range i) {
        freqRange = i;
        updateButtons();
    }

    /**
     * The dialog opens prefilled with the current range, and only an OK result replaces it.
     */
    public void openFreqRangeDialog() {
        RangeDialog dlg = new RangeDialog();
        String dlg_title = getString(R.string.freq_range);
        dlg.setup(context, this, dlg_title, freqRange);
        dlg.show();
        dlg.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == RangeDialog.RESULT_OK) {
                    setFreqRange(dlg.getRange());
                }
            }
        });
    }

    public void openChart() {
        Intent intent;
        Bundle bundle = new Bundle();
        // The formula is built from the component values at the moment of the click. Later edits
        // do not affect a chart that is already open.
        Expression s = circuit.buildFormula();

        bundle.putSerializable("expression", s);
        bundle.putSerializable("FreqRangePlot2", chartData);
        intent = new Intent(context, Activity_rlc_freq_plot2.class);
        intent.putExtras(bundle);

        // start Activity_rlc_freq_plot2
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: {
                if (resultCode != RESULT_OK)
                    break;

                Bundle bundle = data.getExtras();
                // Replaces the stored settings with the ones adjusted in the chart screen, so the
                // next openChart starts from them.
                chartData = (FreqRangeSettings) bundle.getSerializable("FreqRangePlot2");
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnRes1) {
            showResistorDialog(1);
        }
        if (view == btnRes2) {
            showResistorDialog(3);
        }
        if (view == btnInd) {
            showInductorDialog();
        }
        if (view == btnCap) {
            showCapacitorDialog();
        }
        if (view == btnFreqRange) {
            openFreqRangeDialog();
        }
        if (view == btnChart) {
            openChart();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        onFreqChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void onFreqChanged() {
        updateReadouts();
    }

    public void updateButtons() {
        // The array position doubles as the model index, so button i shows the value at index i.
        Button[] btnArr = {btnInd, btnRes1, btnCap, btnRes2};
        for (int i = 0; i < btnArr.length; i++) {
            btnArr[i].setText(circuit.formatValue(i));
        }
        updateReadouts();
    }

    public void updateReadouts() {
        int progress = seekBarFreq.getProgress();
        // map the seek bar position (0..500) onto the frequency range
        double freq = (freqRange.getMax() - freqRange.getMin()) / 500.0 * progress + freqRange.getMin();
        String s_freq = getString(R.string.frequency) + " : " + UnitFormatter.formatFrequencyFixed(freq, 3);
        tvFreq.setText(s_freq);

        // The magnitude is evaluated at the frequency just shown, so both text views always
        // describe the same point.
        double impedance = circuit.getMagnitudeAt(freq);
        String s_impedance = getString(R.string.impedance) + " : " + UnitFormatter.formatResistanceFixed(impedance, 3);
        tvOutput.setText(s_impedance);
    }
}
