/*
 * Lets the user set resistance, inductance and capacitance for a series or parallel RLC circuit
 * through dialogs, and shows the resonant frequency, Q factor and bandwidth. All values live in
 * the shared ResonanceCalculator. Each change, whether from the radio group or from a dialog's OK
 * result, writes into it and then calls updateResults, which rewrites the three button labels and
 * the result text. onCreate creates the calculator after initViews and before the first
 * updateResults.
 */
package com.norritec.group_basic.act_rlc_resonant_circuit;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.CapacitorDialog;
import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;
import calc.resonance.ResonanceCalculator;
import app.util.EdgeToEdgeHelper;
import app.util.AndroidVersion;

public class Activity_rlc_resonant_circuit extends MyLangCompat implements View.OnClickListener {
    RadioGroup rgType;
    ImageView ivCircuit;
    Button btnRes, btnInd, btnCap;
    TextView tvResult;
    final String tag = "EECAL";
    Context context = this;
    ResonanceCalculator resonance;

    public void initViews() {
        rgType = findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onCircuitTypeChanged();
            }
        });
        ivCircuit = findViewById(R.id.iv_circuit);
        btnRes = findViewById(R.id.btn_res);
        btnInd = findViewById(R.id.btn_ind);
        btnCap = findViewById(R.id.btn_cap);
        btnRes.setOnClickListener(this);
        btnInd.setOnClickListener(this);
        btnCap.setOnClickListener(this);

        tvResult = findViewById(R.id.tv_result);
    }

    /**
     * Only the rad_parallel id selects parallel; any other id, including none checked, means
     * series and shows the series diagram.
     */
    public void onCircuitTypeChanged() {
        int id = rgType.getCheckedRadioButtonId();
        resonance.setParallel(id == R.id.rad_parallel);
        ivCircuit.setImageResource(id == R.id.rad_parallel ? R.drawable.img_rlc_para_rlc : R.drawable.img_rlc_series_rlc);
        updateResults();
    }

    /**
     * Each edit dialog is seeded with the calculator's current value, and the new value is stored
     * and the results refreshed only on that dialog's OK code; the listener is attached after the
     * dialog is shown.
     */
    public void editCapacitor() {
        CapacitorDialog dialog = new CapacitorDialog();
        dialog.setup(context, Activity_rlc_resonant_circuit.this, getString(R.string.capacitor), resonance.getCapacitance());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int requestCode) {
                if (requestCode == CapacitorDialog.RESULT_OK) {
                    resonance.setCapacitance(dialog.getValue());
                    updateResults();
                }
            }
        });
    }

    /**
     * Same flow as editCapacitor, but this dialog is opened with showDialog and checks its own
     * resultOk constant.
     */
    public void editInductor() {
        InductorDialog dialog = new InductorDialog();
        dialog.setup(context, Activity_rlc_resonant_circuit.this, getString(R.string.inductor), resonance.getInductance());
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int requestCode) {
                if (requestCode == InductorDialog.resultOk) {
                    resonance.setInductance(dialog.getValue());
                    updateResults();
                }
            }
        });
    }

    /**
     * Same flow for the resistor, with ResistorInputDialog.RESULT_OK as the accepting code.
     */
    public void editResistor() {

        ResistorInputDialog resistorInputDialog = new ResistorInputDialog();
        resistorInputDialog.setup(context, Activity_rlc_resonant_circuit.this, getString(R.string.resistor), resonance.getResistance());
        resistorInputDialog.show();
        resistorInputDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int requestCode) {
                if (requestCode == ResistorInputDialog.RESULT_OK) {
                    resonance.setResistance(resistorInputDialog.getValue());
                    updateResults();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == btnRes) editResistor();
        if (v == btnInd) editInductor();
        if (v == btnCap) editCapacitor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_resonant_circuit);
        // phones below 7 inch stay in portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.rlc_resonant_circuit));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.rlc_resonant_circuit);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // The starting values come from this constructor call, not from the radio group, whose
        // listener only runs when the checked button changes.
        resonance = new ResonanceCalculator(false, 470, 1e-3, 22e-12);
        updateResults();
    }

    public void updateResults() {
        // The array order matters: index 0, 1 and 2 are passed to formatCircuitValue for the
        // resistor, inductor and capacitor buttons.
        Button[] devices = new Button[]{btnRes, btnInd, btnCap};
        for (int i = 0; i < 3; i++) {
            devices[i].setText(resonance.formatCircuitValue(context, i));
        }

        String resonant_freq_str = getString(R.string.resonant_Freq) + " f0\r\n";
        String resonant_freq_value = UnitFormatter.formatFrequencyFixed(resonance.getFrequency(), 3);
        String q_str = getString(R.string.q_factor) + " \r\n";
        // Q is printed with four decimals using the device locale's number format.
        String q_value = String.format(Locale.getDefault(), "%.4f", resonance.getQualityFactor());

        String bw_str = getString(R.string.bandwidth) + " BW\r\n";
        // Bandwidth is derived as f0 / Q, e.g. f0 = 1 MHz with Q = 50 gives BW = 20 kHz.
        String bw_value = UnitFormatter.formatFrequencyFixed(resonance.getFrequency() / resonance.getQualityFactor(), 3);

        String result = resonant_freq_str + resonant_freq_value + "\r\n\n" +
                q_str + q_value + "\r\n\n" +
                bw_str + bw_value + "\r\n";

        tvResult.setText(result);

    }
}
