package com.norritec.group_basic.act_thermistor_beta;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;
import app.util.AndroidVersion;

/**
 * NTC thermistor, beta model: values 0 = R0 (Ω) at 1 = T0 (°C), 2 = B (K) and 3 = T (°C) give
 * R(T) = R0·exp(B·(1/T - 1/T0)), temperatures in kelvin.
 */
public class Activity_thermistor_beta extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String[] names = {"R0 (\u03A9)", "T0 (\u00B0C)", "B (K)", "T (\u00B0C)"};
    double[] values = {10e3, 25, 3950, 50};
    Button[] buttons = new Button[4];
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_values);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.thermistor_beta_model));
        LinearLayout ll = findViewById(R.id.ll_values);
        for (int i = 0; i < 4; i++) {
            buttons[i] = new Button(this);
            buttons[i].setOnClickListener(this);
            ll.addView(buttons[i]);
        }
        resultText = findViewById(R.id.tv_result);
        refreshViews();
    }

    public static double resistanceAt(double r0, double t0, double beta, double t) {
        return r0 * Math.exp(beta * (1 / (t + 273.15) - 1 / (t0 + 273.15)));
    }

    public void refreshViews() {
        for (int i = 0; i < 4; i++) {
            buttons[i].setText(names[i] + " = " + String.format(Locale.getDefault(), "%.2f", values[i]));
        }
        resultText.setText("R = " + UnitFormatter.formatResistanceFixed(resistanceAt(values[0], values[1], values[2], values[3]), 3));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 4; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(final int index) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, names[index], values[index]);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == DoubleInputDialog.RESULT_OK) {
                    values[index] = dialog.getValue();
                    refreshViews();
                }
            }
        });
        dialog.show();
    }
}
