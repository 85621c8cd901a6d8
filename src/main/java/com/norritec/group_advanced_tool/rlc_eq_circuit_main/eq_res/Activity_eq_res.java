/*
 * Impedance calculator screen for a three-element circuit (resistor, inductor, capacitor) held in
 * an RlcImpedance. Each component button opens an input dialog whose accepted value is written
 * into the circuit. The seek bar selects a frequency within a range that can be edited through a
 * range dialog. Any accepted change calls updateButtons, which relabels the buttons and recomputes
 * the frequency and impedance-magnitude readouts. The chart button sends the circuit expression
 * and the plot settings to Activity_rlc_freq_plot2, and settings returned on success replace the
 * stored ones.
 */
package com.norritec.group_advanced_tool.rlc_eq_circuit_main.eq_res;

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

import app.rlc.RlcImpedance;

import app.freq.FrequencyRange;
import plot.PlotMode;
import range.Range;

/**
 * Acting as its own listener lets onClick and onProgressChanged handle all events from the buttons
 * and the seek bar.
 */
public class Activity_eq_res extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    Button btnRes, btnInd, btnCap, btnFreqRange;
    SeekBar seekBarFreq;
    TextView tvFreq, tvOutput;
    Button btnChart;

    /**
     * These settings travel to the chart screen and come back from it, persisting across chart
     * openings while this activity lives.
     */
    FreqRangeSettings chartData;
    /**
     * Values are indexed 0 for the resistor, 1 for the inductor and 2 for the capacitor, the same
     * order the dialogs and updateButtons use.
     */
    RlcImpedance circuit;
    /**
     * The seek bar spans these bounds linearly.
     */
    Range freqRange;
    Context context = this;

    final String tag = "EECAL";


    /**
     * Depends on setContentView having inflated the layout first, since the views are looked up in
     * it.
     */
    public void initViews() {
        btnRes = findViewById(R.id.btn_res);
        btnInd = findViewById(R.id.btn_ind);
        btnCap = findViewById(R.id.btn_cap);
        btnFreqRange = findViewById(R.id.btn_freq_range);
        seekBarFreq = findViewById(R.id.seekBar1_freq);
        btnChart = findViewById(R.id.btn_chart);


        seekBarFreq.setOnSeekBarChangeListener(this);
        btnRes.setOnClickListener(this);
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
        setContentView(R.layout.activity_eq_res);

        // Screens whose size from AndroidVersion.getVersion is below 7.0 are locked to
        // portrait; larger ones may rotate.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.equ_res));

        Toolbar myToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.equ_res);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        circuit = new RlcImpedance(4700, 8.2e-9, 0.3e-12);
        // Initial sweep: 100 MHz to 1 GHz.
        freqRange = new Range(100e6, 1000e6);
        // The 500.0 in updateReadouts assumes this maximum; changing one without the other skews
        // the mapped frequency.
        seekBarFreq.setMax(500);
        // The views, circuit and range are all in place by this point, which updateButtons
        // requires.
        updateButtons();
        chartData = new FreqRangeSettings(new FrequencyRange(), PlotMode.PLOT_LINEAR, 20); // default value
    }

    /**
     * Reads index 0 for the starting value and writes to it only when the dialog returns
     * RESULT_OK. Any other result keeps the old resistance.
     */
    public void showResistorDialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        String str = "R";
        double val = circuit.getValue(0);
        dialog.setup(context, this, str, val);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int SelectedIndex) {
                if (SelectedIndex == ResistorInputDialog.RESULT_OK) {
                    circuit.setValue(0, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    /**
     * The inductor sits at index 1. This dialog is opened with showDialog and its success constant
     * is resultOk.
     */
    public void showInductorDialog() {
        InductorDialog dialog = new InductorDialog();
        String str = "L";
        double val = circuit.getValue(1);
        dialog.setup(context, this, str, val);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int SelectedIndex) {
                if (SelectedIndex == InductorDialog.resultOk) {
                    circuit.setValue(1, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    /**
     * The capacitor value lives at index 2 and changes only on RESULT_OK.
     */
    public void showCapacitorDialog() {
        CapacitorDialog dialog = new CapacitorDialog();
        String str = "C";
        double val = circuit.getValue(2);
        dialog.setup(context, this, str, val);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int SelectedIndex) {
                if (SelectedIndex == CapacitorDialog.RESULT_OK) {
                    circuit.setValue(2, dialog.getValue());
                    updateButtons();
                }
            }
        });
    }

    /**
     * The slider keeps its position, so the displayed frequency shifts to the same relative point
     * within the new bounds.
     */
    public void setFreqRange(Range i) {
        freqRange = i;
        updateButtons();
    }

    /**
     * Prefills the dialog with the current range and applies the dialog's range only on RESULT_OK.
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
        // The expression reflects the component values at this instant and is not linked to later
        // edits.
        Expression s = circuit.buildExpression();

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
                // Overwrites the plot settings with those returned by the chart screen, so they
                // are reused on the next chart launch.
                chartData = (FreqRangeSettings) bundle.getSerializable("FreqRangePlot2");
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnRes) {
            showResistorDialog();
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
        // The loop index is also the circuit index, so the button order must stay resistor,
        // inductor, capacitor.
        Button[] btnArr = {btnRes, btnInd, btnCap};
        for (int i = 0; i < btnArr.length; i++) {
            btnArr[i].setText(circuit.describe(i));
        }
        updateReadouts();
    }

    public void updateReadouts() {
        int progress = seekBarFreq.getProgress();
        // map the seek bar position (0..500) onto the frequency range
        double freq = (freqRange.getMax() - freqRange.getMin()) / 500.0 * progress + freqRange.getMin();
        String s_freq = getString(R.string.frequency) + " : " + UnitFormatter.formatFrequencyFixed(freq, 3);
        tvFreq.setText(s_freq);

        // Uses the same freq as the label above, so the frequency and the impedance shown always
        // agree.
        double impedance = circuit.magnitudeAt(freq);
        String s_impedance = getString(R.string.impedance) + " : " + UnitFormatter.formatResistanceFixed(impedance, 3);
        tvOutput.setText(s_impedance);
    }
}
