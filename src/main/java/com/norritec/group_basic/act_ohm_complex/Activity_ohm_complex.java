package com.norritec.group_basic.act_ohm_complex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;

import app.dialog.ComplexInputDialog;
import app.dialog.ResultListener;
import app.impedance.ImpedanceCalc;
import app.util.AndroidVersion;

/**
 * Ohm's law with complex values. Buttons 0 = voltage, 1 = current, 2 = impedance; entering the
 * voltage or the impedance recomputes the current, entering the current recomputes the voltage.
 * The powers and the load type follow each change.
 */
public class Activity_ohm_complex extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button[] buttons = new Button[3];
    CheckBox polarCheckBox;
    TextView resultText;
    ImpedanceCalc model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohm_complex);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.ohms_law_complex));
        int[] ids = {R.id.btn_voltage, R.id.btn_current, R.id.btn_impedance};
        for (int i = 0; i < 3; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        polarCheckBox = findViewById(R.id.cb_polar);
        polarCheckBox.setOnClickListener(this);
        resultText = findViewById(R.id.tv_result);
        model = new ImpedanceCalc(new Complex(10, 0), new Complex(3, 4));
        refreshViews();
    }

    public void refreshViews() {
        String[] names = {"V", "I", "Z"};
        boolean polar = polarCheckBox.isChecked();
        for (int i = 0; i < 3; i++) {
            buttons[i].setText(names[i] + " = " + model.valueText(i, polar));
        }
        resultText.setText("S = " + model.apparentPowerText(polar) + "\r\n"
                + "P = " + model.realPowerText() + "\r\n"
                + "Q = " + model.reactivePowerText() + "\r\n"
                + model.getLoadType(context));
    }

    @Override
    public void onClick(View view) {
        if (view == polarCheckBox) {
            refreshViews();
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(final int index) {
        final ComplexInputDialog dialog = new ComplexInputDialog();
        Complex value = model.getValue(index);
        dialog.setup(context, this, buttons[index].getText().toString(), value.getReal(), value.getImaginary());
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == ComplexInputDialog.resultOk) {
                    model.setValue(index, new Complex(dialog.getReal(), dialog.getImag()));
                    model.solve(index == 1 ? 0 : 1);
                    refreshViews();
                }
            }
        });
        dialog.showDialog();
    }
}
