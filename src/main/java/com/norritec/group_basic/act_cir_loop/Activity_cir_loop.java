/*
 * Computes the inductance of a wire loop from three user-set values held in a CoilInductance
 * instance: loop diameter, wire diameter and relative permeability. Each button opens a numeric
 * dialog for the parameter at the same index. An accepted value is stored and the calculation
 * reruns at once. updateDisplay then refreshes the result text and all button labels, so the shown
 * result follows the latest input.
 */
package com.norritec.group_basic.act_cir_loop;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import dorlefen.CoilInductance;
import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_cir_loop extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    TextView resultText;
    Button btnLoopDia, btnWireDia, btnDielectric;
    /**
     * Parallel to parameter indices 0 to 2: buttons[i] shows describeParam(i) and opens the dialog
     * for index i.
     */
    Button[] buttons = new Button[3];
    CoilInductance calculator;

    public void initViews() {
        resultText = (TextView) findViewById(R.id.tv_result);

        btnLoopDia = (Button) findViewById(R.id.btn_loop_dia);
        btnWireDia = (Button) findViewById(R.id.btn_wire_dia);
        btnDielectric = (Button) findViewById(R.id.btn_dielectric);

        btnLoopDia.setOnClickListener(this);
        btnWireDia.setOnClickListener(this);
        btnDielectric.setOnClickListener(this);
        buttons[0] = btnLoopDia;
        buttons[1] = btnWireDia;
        buttons[2] = btnDielectric;
    }

    /**
     * The title array is built on each call and indexed directly, so index must be 0, 1 or 2; the
     * value is stored with no range check.
     */
    public void inputParameter(final int index) {
        String sTitle[] = new String[3];
        sTitle[0] = context.getString(R.string.loop_diameter) + " D (mm)";
        sTitle[1] = context.getString(R.string.wire_diameter) + " d (mm)";
        sTitle[2] = context.getString(R.string.relative_permeability);
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, sTitle[index], calculator.getParam(index));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == DoubleInputDialog.RESULT_OK) {
                    // Recalculating before updateDisplay keeps the result text in step with the
                    // value just stored.
                    calculator.setParam(index, dialog.getValue());
                    calculator.calculate();
                    updateDisplay();
                }
            }
        });
    }

    public void updateDisplay() {
        resultText.setText(calculator.resultText(context));
        for (int i = 0; i < buttons.length; i++) {
            String s = calculator.describeParam(context, i);
            buttons[i].setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttons[0]) {
            inputParameter(0);
        }
        if (v == buttons[1]) {
            inputParameter(1);
        }
        if (v == buttons[2]) {
            inputParameter(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cir_loop);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Views are looked up before the calculator exists, but no label is written until
        // updateDisplay below.
        initViews();

        setTitle(getString(R.string.wire_loop_inductance));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.wire_loop_inductance);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        calculator = new CoilInductance();
        // One calculation on the constructor's starting values gives the first display a result to
        // show.
        calculator.calculate();
        updateDisplay();
    }
}
