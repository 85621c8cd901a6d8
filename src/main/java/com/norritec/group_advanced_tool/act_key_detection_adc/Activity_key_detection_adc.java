/*
 * Screen that sizes a resistor chain so several keys can be told apart on one ADC input, using an
 * AdcCalculator as its only model state. The user enters R1 through a resistor dialog, which
 * stores the value in the calculator and refreshes the R1 button. Pressing the calculate button
 * reads the key count and ADC resolution from the two spinners, pushes them into the calculator,
 * and prints every resistor with its nearest E96 value plus the ADC reading for each key and for
 * no key. updateUi copies the calculator's key count and bit width back into the spinners, so both
 * sides use the same offset mapping.
 */
package com.norritec.group_advanced_tool.act_key_detection_adc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import adc.AdcCalculator;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;
import app.util.AndroidVersion;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.PercentFormat;

public class Activity_key_detection_adc extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    AdcCalculator adcCalculator;
    TextView resultText;

    Spinner spinnerKeys;
    Spinner spinnerAdc;
    Button buttonR1;
    Button buttonCal;

    public void initViews() {
        spinnerKeys = findViewById(R.id.spinner_no_of_keys);
        spinnerAdc = findViewById(R.id.spinner_adc);
        resultText = findViewById(R.id.tv_result);
        buttonR1 = findViewById(R.id.btn_r1);
        buttonCal = findViewById(R.id.btn_cal);
        buttonR1.setOnClickListener(this);
        buttonCal.setOnClickListener(this);
    }

    /**
     * Called only after the dialog reports OK; updateUi then rewrites the R1 label and re-syncs
     * both spinners from the calculator.
     */
    public void onR1Measured(double r1_value) {
        adcCalculator.setR1(r1_value);
        updateUi();
    }

    public void showResult() {
        // Spinner position 0 means two keys, so position 3 gives 4 keys; updateUi undoes this with
        // key_count-2.
        int key_count = spinnerKeys.getSelectedItemPosition() + 2;
        adcCalculator.setKeyCount(key_count);
        // Position 0 means an 8-bit ADC, so position 2 gives 10 bits; updateUi undoes this with
        // bits-8.
        int bits = spinnerAdc.getSelectedItemPosition() + 8;
        adcCalculator.setAdcBits(bits);
        // Temporarily switch to the E96 series for the nearest standard values
        ESeriesSettings.ESeries old_eseries = ESeriesSettings.getInstance().getSeriesOne();
        ESeriesSettings.getInstance().setSeriesOne(ESeriesSettings.ESeries.e96);
        String list_sep = FileShareUtils.getListSeparator();
        StringBuilder builder = new StringBuilder();
        // R1 is printed from getR1() just below, so the loop reads this array only from index 1;
        // with 4 keys it prints R2, R3 and R4.
        double[] resistors_value = adcCalculator.getResistorValues();
        // Read as one entry per key at indices 0 to key_count-1, with the no-key reading taken
        // from the last index.
        String[] adc_values=adcCalculator.getAdcValues();

        builder.append("R1=" + UnitFormatter.formatResistanceFixed(adcCalculator.getR1(), 3));
        builder.append("\n");
        for (int i = 1; i < key_count; i++) {
            double nearest_value= UnitFormatter.nearestSeriesD(resistors_value[i]);
            // Each line shows the computed value, the nearest E96 value, and the percent change
            // between them to one decimal.
            builder.append("R" + (i+1) + "=" + UnitFormatter.formatResistanceFixed(resistors_value[i], 3) + " ~" + UnitFormatter.formatResistanceFixed(nearest_value, 3)+ " E96" + " (" + PercentFormat.formatPercentChange(resistors_value[i],nearest_value,1) + ")");
            builder.append("\n");
        }

        for (int i = 0; i < key_count; i++) {
            builder.append("K" + (i+1) );
            // The separator comes from FileShareUtils rather than being hard-coded, so the listing
            // follows the same list separator as shared files.
            builder.append(list_sep + " ");
            builder.append(getString(R.string.adc_value)+"=");
            builder.append(adc_values[i]);
            builder.append("\n");
        }
        builder.append(getString(R.string.no_key_pressed)).append(list_sep + " ").append(getString(R.string.adc_value)+"=").append(adc_values[adc_values.length-1]).append("\n");


        // Puts back the series saved before the listing, so the E96 switch only affects the
        // nearestSeriesD calls above.
        ESeriesSettings.getInstance().setSeriesOne(old_eseries);
        resultText.setText(builder.toString());
    }

    public void openR1Dialog() {
        ResistorInputDialog d = new ResistorInputDialog();
        // The dialog opens prefilled with the current R1 value.
        d.setup(context, this, "R1", adcCalculator.getR1());
        d.show();
        // Only RESULT_OK applies the entered value; any other result leaves R1 as it was.
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    onR1Measured(d.getValue());
                }
            }
        });
    }


    /**
     * Single-element arrays hold the R1 button and its title; the label puts the title and the
     * calculator's R1 text on two lines.
     */
    public void updateUi() {
        Button[] btn = {buttonR1};
        String[] btn_title = {"R1"};
        String result;

        result = btn_title[0] + "\r\n" + adcCalculator.getR1Text();

        btn[0].setText(result);

        btn[0].setEnabled(true);

        int bits=adcCalculator.getAdcBits();
        spinnerAdc.setSelection(bits-8);

        int key_count=adcCalculator.getKeyCount();
        spinnerKeys.setSelection(key_count-2);
    }


    @Override
    public void onClick(View v) {
        if (v == buttonR1) {
            openR1Dialog();
        }
        if (v == buttonCal) {
            showResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_detection_adc);
        // The first branch is empty, so only versions below 7.0 are locked to portrait.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.multikey_adc));
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.multikey_adc);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The calculator must exist before updateUi, which reads it and also needs the views from
        // initViews.
        adcCalculator = new AdcCalculator();
        updateUi();
    }
}
