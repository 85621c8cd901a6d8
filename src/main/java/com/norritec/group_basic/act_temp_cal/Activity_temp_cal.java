/*
 * Runs a temperature conversion screen with one button each for Celsius, Fahrenheit and Kelvin,
 * all backed by a single TemperatureConverter. Tapping a button opens a DoubleInputDialog seeded
 * with that scale's current value. On RESULT_OK the value is stored in the converter, the matching
 * recompute step runs, and refreshLabels rewrites all three buttons from the converter's format
 * methods. onCreate creates the converter with 25.0 before the first refreshLabels, since every
 * handler reads it.
 */
package com.norritec.group_basic.act_temp_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.temperature.TemperatureConverter;

public class Activity_temp_cal extends MyLangCompat implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Button celsiusButton;
    Button fahrenheitButton;
    Button kelvinButton;
    TemperatureConverter model;

    /**
     * Must follow setContentView, because the three buttons are looked up in that layout.
     */
    public void initViews() {
        celsiusButton = findViewById(R.id.btn_c);
        fahrenheitButton = findViewById(R.id.btn_f);
        kelvinButton = findViewById(R.id.btn_k);
        celsiusButton.setOnClickListener(this);
        fahrenheitButton.setOnClickListener(this);
        kelvinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // These are identity comparisons against three distinct buttons, so at most one dialog
        // opens per click.
        if (view == celsiusButton) {
            showCelsiusDialog();
        }
        if (view == fahrenheitButton) {
            showFahrenheitDialog();
        }
        if (view == kelvinButton) {
            showKelvinDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_cal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Temperature");
        initViews();
        // Created before refreshLabels, which reads the converter's formatted values.
        model = new TemperatureConverter(25.0);
        refreshLabels();
    }

    public void refreshLabels() {
        celsiusButton.setText(model.formatCelsius());
        fahrenheitButton.setText(model.formatFahrenheit());
        kelvinButton.setText(model.formatKelvin());
    }

    public void showCelsiusDialog() {
        // A fresh dialog is made per tap and seeded with the current Celsius value, and the result
        // is read back through getValue on this same instance.
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Celsius", model.getCelsius());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                // Any result code other than RESULT_OK leaves the converter and the labels
                // unchanged.
                if (resultCode == DoubleInputDialog.RESULT_OK) {
                    setCelsius(dialog.getValue());
                }
            }
        });
    }

    public void showFahrenheitDialog() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Fahrenheit", model.getFahrenheit());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DoubleInputDialog.RESULT_OK) {
                    setFahrenheit(dialog.getValue());
                }
            }
        });
    }

    public void showKelvinDialog() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Kelvin", model.getKelvin());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DoubleInputDialog.RESULT_OK) {
                    setKelvin(dialog.getValue());
                }
            }
        });
    }

    public void setCelsius(double value) {
        model.setCelsius(value);
        // Celsius input is followed by recalculate, while the Fahrenheit and Kelvin setters below
        // call their own from-methods; refreshLabels comes last in every setter so the buttons
        // show the converter after that step.
        model.recalculate();
        refreshLabels();
    }

    /**
     * Fahrenheit is the source here, so fromFahrenheit must follow setFahrenheit.
     */
    public void setFahrenheit(double value) {
        model.setFahrenheit(value);
        model.fromFahrenheit();
        refreshLabels();
    }

    /**
     * Kelvin is the source here, so fromKelvin must follow setKelvin.
     */
    public void setKelvin(double value) {
        model.setKelvin(value);
        // refreshLabels follows so that all three buttons reflect the values fromKelvin has just
        // derived.
        model.fromKelvin();
        refreshLabels();
    }
}
