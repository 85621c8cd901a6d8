package com.norritec.group_basic.star_delta_cap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.calc.delta.DeltaStarConverter;
import app.dialog.CapacitorDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;

/**
 * Delta-star conversion of capacitors. Buttons 0-2 hold delta A-C and 3-5 star A-C; entering a
 * delta value recomputes the star set, entering a star value recomputes the delta set.
 */
public class Activity_star_delta_cap extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button[] buttons = new Button[6];
    DeltaStarConverter model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.Δ_Y_conversion_capacitor));
        int[] ids = {R.id.btn_delta_a, R.id.btn_delta_b, R.id.btn_delta_c, R.id.btn_star_a, R.id.btn_star_b, R.id.btn_star_c};
        for (int i = 0; i < 6; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        model = new DeltaStarConverter(10e-9, 10e-9, 10e-9);
        refreshButtons();
    }

    public void refreshButtons() {
        String[] names = {"Ca", "Cb", "Cc", "C1", "C2", "C3"};
        for (int i = 0; i < 6; i++) {
            buttons[i].setText(names[i] + " = " + model.getFormattedValue(i));
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 6; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(int index) {
        final CapacitorDialog dialog = new CapacitorDialog();
        dialog.setup(context, this, buttons[index].getText().toString(), model.getValue(index), index);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == CapacitorDialog.RESULT_OK) {
                    model.setValue(dialog.getIndex(), dialog.getValue());
                    if (dialog.getIndex() < 3) {
                        model.computeStar();
                    } else {
                        model.computeDelta();
                    }
                    refreshButtons();
                }
            }
        });
        dialog.show();
    }
}
