package com.norritec.group_basic.act_temp_coe;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.resistance.TempResistor;
import app.util.AndroidVersion;

/**
 * Temperature coefficient of a resistor. Buttons 0-4 hold TempResistor's parameters (resistance,
 * coefficient in ppm/°C, reference temperature, two temperatures); each change recomputes the
 * resistance at the two temperatures.
 */
public class Activity_temp_coe extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button[] buttons = new Button[5];
    TextView resultText;
    TempResistor model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_coe);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.temp_coe_of_r));
        int[] ids = {R.id.btn_resistance, R.id.btn_temp_coef, R.id.btn_ref_temp, R.id.btn_temp1, R.id.btn_temp2};
        for (int i = 0; i < 5; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        resultText = findViewById(R.id.tv_result);
        model = new TempResistor(100, 100, 25, -40, 125);
        refreshViews();
    }

    public void refreshViews() {
        String[] names = {"R", "TCR", "T0", "T1", "T2"};
        for (int i = 0; i < 5; i++) {
            buttons[i].setText(names[i] + " = " + model.formatParameter(i));
        }
        model.computeResistances();
        resultText.setText(model.describe());
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 5; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(final int index) {
        if (index == 0) {
            final ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.setup(context, this, buttons[index].getText().toString(), model.getParameter(index));
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String settingKey, int resultCode) {
                    if (resultCode == ResistorInputDialog.RESULT_OK) setParameter(index, dialog.getValue());
                }
            });
            dialog.show();
        } else {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, buttons[index].getText().toString(), model.getParameter(index));
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String settingKey, int resultCode) {
                    if (resultCode == DoubleInputDialog.RESULT_OK) setParameter(index, dialog.getValue());
                }
            });
            dialog.show();
        }
    }

    public void setParameter(int index, double value) {
        model.setParameter(index, value);
        refreshViews();
    }
}
