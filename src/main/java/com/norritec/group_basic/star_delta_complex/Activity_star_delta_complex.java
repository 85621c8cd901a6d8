package com.norritec.group_basic.star_delta_complex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;

import app.dialog.ComplexInputDialog;
import app.dialog.ResultListener;
import app.expression.ImpedanceFormat;
import app.util.AndroidVersion;

/**
 * Delta-star conversion of complex impedances. Buttons 0-2 hold delta Za-Zc and 3-5 star Z1-Z3;
 * entering a delta value recomputes the star set (Z1 = Zb·Zc / (Za + Zb + Zc), ...), entering a
 * star value recomputes the delta set (Za = (Z1·Z2 + Z2·Z3 + Z3·Z1) / Z1, ...).
 */
public class Activity_star_delta_complex extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button[] buttons = new Button[6];
    Complex[] values = new Complex[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.Δ_Y_conversion_COMPLEX));
        int[] ids = {R.id.btn_delta_a, R.id.btn_delta_b, R.id.btn_delta_c, R.id.btn_star_a, R.id.btn_star_b, R.id.btn_star_c};
        for (int i = 0; i < 6; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        for (int i = 0; i < 3; i++) values[i] = new Complex(30, 30);
        deltaToStar();
        refreshButtons();
    }

    public void deltaToStar() {
        Complex sum = values[0].add(values[1]).add(values[2]);
        values[3] = values[1].multiply(values[2]).divide(sum);
        values[4] = values[2].multiply(values[0]).divide(sum);
        values[5] = values[0].multiply(values[1]).divide(sum);
    }

    public void starToDelta() {
        Complex sum = values[3].multiply(values[4]).add(values[4].multiply(values[5])).add(values[5].multiply(values[3]));
        values[0] = sum.divide(values[3]);
        values[1] = sum.divide(values[4]);
        values[2] = sum.divide(values[5]);
    }

    public void refreshButtons() {
        String[] names = {"Za", "Zb", "Zc", "Z1", "Z2", "Z3"};
        for (int i = 0; i < 6; i++) {
            buttons[i].setText(names[i] + " = " + ImpedanceFormat.formatRectangular(values[i], true, 3));
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 6; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(final int index) {
        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, buttons[index].getText().toString(), values[index].getReal(), values[index].getImaginary());
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == ComplexInputDialog.resultOk) {
                    values[index] = new Complex(dialog.getReal(), dialog.getImag());
                    if (index < 3) {
                        deltaToStar();
                    } else {
                        starToDelta();
                    }
                    refreshButtons();
                }
            }
        });
        dialog.showDialog();
    }
}
