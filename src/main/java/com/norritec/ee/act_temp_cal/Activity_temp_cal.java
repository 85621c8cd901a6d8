package com.norritec.ee.act_temp_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.decibel2.DecimalDialog;
import com.norritec.aldador.R;

/**
 * Screen with Celsius, Fahrenheit and Kelvin buttons. Entering one value through a dialog
 * recomputes the other two from it.
 */
public class Activity_temp_cal extends AppCompatActivity implements View.OnClickListener {
    final String appTag = "EECAL";
    Context context = this;
    Button celsiusButton;
    Button fahrenheitButton;
    Button kelvinButton;
    TempModel model;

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
        model = new TempModel(25.0);
        refreshLabels();
    }

    /**
     * All three labels are read back from the model, so call this after every change to keep the
     * buttons consistent.
     */
    public void refreshLabels() {
        celsiusButton.setText(model.getCelsiusText());
        fahrenheitButton.setText(model.getFahrenheitText());
        kelvinButton.setText(model.getKelvinText());
    }

    /**
     * The dialog is seeded with the current Celsius value. Only RESULT_OK applies the entry;
     * otherwise nothing changes.
     */
    public void showCelsiusDialog() {
        DecimalDialog dialog = new DecimalDialog();
        dialog.init(context, this, "Celsius", model.getCelsiusValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DecimalDialog.RESULT_OK) {
                    setCelsius(dialog.getValue());
                }
            }
        });
    }

    public void showFahrenheitDialog() {
        DecimalDialog dialog = new DecimalDialog();
        dialog.init(context, this, "Fahrenheit", model.getFahrenheitValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DecimalDialog.RESULT_OK) {
                    setFahrenheit(dialog.getValue());
                }
            }
        });
    }

    public void showKelvinDialog() {
        DecimalDialog dialog = new DecimalDialog();
        dialog.init(context, this, "Kelvin", model.getKelvinValue());
        dialog.show();
        dialog.setOnResultListener(new OnDialogResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DecimalDialog.RESULT_OK) {
                    setKelvin(dialog.getValue());
                }
            }
        });
    }

    /**
     * The calculate call must match the unit just set. Otherwise the other two are derived from a
     * stale value.
     */
    public void setCelsius(double value) {
        model.setCelsius(value);
        model.calculateFromCelsius();
        refreshLabels();
    }

    /**
     * Fahrenheit is the source here, so calculateFromFahrenheit must follow setFahrenheit.
     */
    public void setFahrenheit(double value) {
        model.setFahrenheit(value);
        model.calculateFromFahrenheit();
        refreshLabels();
    }

    /**
     * Kelvin is the source here, so calculateFromKelvin must follow setKelvin.
     */
    public void setKelvin(double value) {
        model.setKelvin(value);
        model.calculateFromKelvin();
        refreshLabels();
    }
}
