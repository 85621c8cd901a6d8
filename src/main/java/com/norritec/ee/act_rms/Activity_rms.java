/*
 * Runs a calculator screen where a waveform picked in a spinner, plus an RMS, peak or average
 * value typed into a dialog, drives an RmsModel whose three values appear on the buttons. Every
 * user action follows the same order: write the input into the model, call the matching calculate
 * method, then call refreshLabels to copy the model's text back onto the buttons. All handlers
 * share the model field, which onCreate creates, so no handler may run before onCreate has
 * finished.
 */
package com.norritec.ee.act_rms;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.decibel2.VoltageDialog;
import com.norritec.aldador.R;

/**
 * The activity is its own click listener for the three value buttons, and onClick sends each click
 * on by comparing the clicked view with the stored button references.
 */
public class Activity_rms extends AppCompatActivity implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Spinner spinner;
    ImageView ivRms;
    Button rmsButton;
    Button peakButton;
    Button avgButton;
    RmsModel model;

    /**
     * Looks up the views in the inflated layout, so it must run after setContentView; findViewById
     * returns null for a view it cannot find, and the setOnClickListener calls would then throw.
     */
    public void initViews() {
        spinner = findViewById(R.id.spinner_rms);
        ivRms = findViewById(R.id.iv_rms);
        rmsButton = findViewById(R.id.btn_rms);
        peakButton = findViewById(R.id.btn_peak);
        avgButton = findViewById(R.id.btn_avg);
        rmsButton.setOnClickListener(this);
        peakButton.setOnClickListener(this);
        avgButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // These are identity checks against the fields set in initViews, and the three buttons are
        // distinct objects, so at most one branch runs per click.
        if (view == rmsButton) {
            showRmsDialog();
        }
        if (view == peakButton) {
            showPeakDialog();
        }
        if (view == avgButton) {
            showAverageDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rms);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("RMS Calculator");
        initViews();
        // The model is built before refreshLabels and before the spinner listener is attached,
        // because both read the model field and would fail while it is null.
        model = new RmsModel(0.707107, 0);
        refreshLabels();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setWaveform(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setWaveform(int index) {
        // The spinner position indexes this array directly, so the icon order must match the
        // spinner entries. With four entries, only positions 0 to 3 are valid and any other index
        // throws ArrayIndexOutOfBoundsException.
        int[] icons = new int[]{
                R.drawable.icon_sine180,
                R.drawable.icon_full180,
                R.drawable.icon_half180,
                R.drawable.icon_saw180
        };
        ivRms.setImageResource(icons[index]);
        model.selectWaveform(index);
        // A waveform change reuses calculateRms, the same step that setRms uses after an RMS
        // entry, before the labels are redrawn.
        model.calculateRms();
        refreshLabels();
    }

    public void refreshLabels() {
        // The "\r\n" splits each button into a caption line and the model's formatted value
        // underneath it.
        rmsButton.setText("RMS\r\n" + model.getRmsText());
        peakButton.setText("Peak\r\n" + model.getPeakText());
        avgButton.setText("Average\r\n" + model.getAverageText());
    }

    public void showRmsDialog() {
        // A new dialog is built on every click and seeded with the current RMS value, and the
        // entered value is read back from this same instance in the listener.
        VoltageDialog dialog = new VoltageDialog();
        dialog.init(context, this, "RMS", model.getRmsValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                // Only RESULT_OK applies the entered value; any other result code leaves the model
                // and the labels unchanged.
                if (resultCode == VoltageDialog.RESULT_OK) {
                    setRms(dialog.getValue());
                }
            }
        });
    }

    public void setRms(double value) {
        model.setRms(value);
        model.calculateRms();
        refreshLabels();
    }

    public void showPeakDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.init(context, this, "Peak", model.getPeakValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    setPeak(dialog.getValue());
                }
            }
        });
    }

    public void setPeak(double value) {
        model.setPeak(value);
        // Each setter is paired with its own calculate method: setRms with calculateRms, setPeak
        // with calculatePeak and setAverage with calculateAverage, and refreshLabels always comes
        // last.
        model.calculatePeak();
        refreshLabels();
    }

    public void showAverageDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.init(context, this, "Average", model.getAverageValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    setAverage(dialog.getValue());
                }
            }
        });
    }

    public void setAverage(double value) {
        model.setAverage(value);
        model.calculateAverage();
        refreshLabels();
    }
}
