package com.norritec.group_basic.act_power_cal;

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
 * AC power: values 0 = V (rms), 1 = I (rms) and 2 = power factor give the apparent power S = V·I,
 * the real power P = S·pf and the reactive power Q = S·sin(acos pf).
 */
public class Activity_power_cal extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String[] names = {"V (V)", "I (A)", "PF"};
    double[] values = {230, 1, 0.8};
    Button[] buttons = new Button[3];
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_values);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.power_calculator));
        LinearLayout ll = findViewById(R.id.ll_values);
        for (int i = 0; i < 3; i++) {
            buttons[i] = new Button(this);
            buttons[i].setOnClickListener(this);
            ll.addView(buttons[i]);
        }
        resultText = findViewById(R.id.tv_result);
        refreshViews();
    }

    public void refreshViews() {
        for (int i = 0; i < 3; i++) {
            buttons[i].setText(names[i] + " = " + String.format(Locale.getDefault(), "%.2f", values[i]));
        }
        double s = values[0] * values[1];
        double pf = values[2];
        resultText.setText(String.format(Locale.getDefault(), "S = %.3f VA\r\nP = %.3f W\r\nQ = %.3f VAR",
                s, s * pf, s * Math.sin(Math.acos(pf))));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 3; i++) {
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
