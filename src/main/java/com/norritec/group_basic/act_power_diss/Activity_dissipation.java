package com.norritec.group_basic.act_power_diss;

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
import app.util.AndroidVersion;

/**
 * Power dissipation through a heatsink: values 0 = P (W), 1 = Ta (°C) and the thermal resistances
 * 2 = junction-case, 3 = case-sink and 4 = sink-ambient (°C/W) give the junction temperature
 * Tj = Ta + P·(θjc + θcs + θsa).
 */
public class Activity_dissipation extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String[] names = {"P (W)", "Ta (\u00B0C)", "\u03B8jc (\u00B0C/W)", "\u03B8cs (\u00B0C/W)", "\u03B8sa (\u00B0C/W)"};
    double[] values = {10, 25, 1.5, 0.5, 4};
    Button[] buttons = new Button[5];
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_values);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.power_dissipation));
        LinearLayout ll = findViewById(R.id.ll_values);
        for (int i = 0; i < 5; i++) {
            buttons[i] = new Button(this);
            buttons[i].setOnClickListener(this);
            ll.addView(buttons[i]);
        }
        resultText = findViewById(R.id.tv_result);
        refreshViews();
    }

    public static double junctionTemperature(double p, double ta, double thetaJc, double thetaCs, double thetaSa) {
        return ta + p * (thetaJc + thetaCs + thetaSa);
    }

    public void refreshViews() {
        for (int i = 0; i < 5; i++) {
            buttons[i].setText(names[i] + " = " + String.format(Locale.getDefault(), "%.2f", values[i]));
        }
        resultText.setText(String.format(Locale.getDefault(), "Tj = %.2f \u00B0C",
                junctionTemperature(values[0], values[1], values[2], values[3], values[4])));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 5; i++) {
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
