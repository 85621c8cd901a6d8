package com.norritec.group_basic.star_delta_ind;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.delta.DeltaWyeConverter;
import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;

/**
 * Delta-star conversion of inductors. Buttons 0-2 hold delta A-C and 3-5 star A-C; entering a
 * delta value recomputes the star set, entering a star value recomputes the delta set.
 */
public class Activity_star_delta_ind extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button[] buttons = new Button[6];
    DeltaWyeConverter model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.Δ_Y_conversion_inductor));
        int[] ids = {R.id.btn_delta_a, R.id.btn_delta_b, R.id.btn_delta_c, R.id.btn_star_a, R.id.btn_star_b, R.id.btn_star_c};
        for (int i = 0; i < 6; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        model = new DeltaWyeConverter(3e-3, 3e-3, 3e-3);
        refreshButtons();
    }

    public void refreshButtons() {
        String[] names = {"La", "Lb", "Lc", "L1", "L2", "L3"};
        for (int i = 0; i < 6; i++) {
            buttons[i].setText(names[i] + " = " + model.formatResistor(i));
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 6; i++) {
            if (view == buttons[i]) showValueDialog(i);
        }
    }

    public void showValueDialog(final int index) {
        final InductorDialog dialog = new InductorDialog();
        dialog.setup(context, this, buttons[index].getText().toString(), model.getResistor(index));
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String settingKey, int resultCode) {
                if (resultCode == InductorDialog.resultOk) {
                    model.setResistor(index, dialog.getValue());
                    if (index < 3) {
                        model.deltaToWye();
                    } else {
                        model.wyeToDelta();
                    }
                    refreshButtons();
                }
            }
        });
        dialog.showDialog();
    }
}
