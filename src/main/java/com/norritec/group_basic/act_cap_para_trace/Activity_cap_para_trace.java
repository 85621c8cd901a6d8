/*
 * Lets the user set four trace parameters on a MicrostripCalculator and shows the capacitance it
 * computes. Each parameter button opens a DoubleInputDialog preset with the model's current value.
 * An accepted value goes through applyResult, which stores it, recomputes the capacitance and
 * redraws the buttons and the result through refreshUi. The mm/mil radio group only changes how
 * values are shown and read, so toggling it just calls refreshUi. The parameter index 0–3 is the
 * one key that links buttons, dialog labels and model values.
 */
package com.norritec.group_basic.act_cap_para_trace;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import calc.microstrip.MicrostripCalculator;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_cap_para_trace extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    /**
     * Only indices 0 and 1 are named. btn_separation and btn_er use 2 and 3 directly in onClick,
     * matching the button order in refreshUi.
     */
    final int ARG_INDEX_THICKNESS = 0;
    final int ARG_INDEX_LENGTH = 1;


    MicrostripCalculator model;

    TextView tv_result;

    RadioGroup rg_unit;
    RadioButton rad_mm;
    RadioButton rad_mil;

    Button btn_thickness;
    Button btn_length;
    Button btn_separation;
    Button btn_er;

    public void findViews() {
        tv_result = findViewById(R.id.tv_result);

        rg_unit = findViewById(R.id.rg_unit);
        rad_mm = findViewById(R.id.rad_mm);
        rad_mil = findViewById(R.id.rad_mil);

        btn_thickness = findViewById(R.id.btn_thickness);
        btn_length = findViewById(R.id.btn_length);
        btn_separation = findViewById(R.id.btn_separation);
        btn_er = findViewById(R.id.btn_er);

        btn_thickness.setOnClickListener(this);
        btn_length.setOnClickListener(this);
        btn_separation.setOnClickListener(this);
        btn_er.setOnClickListener(this);

        // This listener calls refreshUi, which reads model. onCreate therefore creates model right
        // after findViews, before the user can change the unit.
        rg_unit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshUi();
            }
        });

    }

    // Open the value dialog for one parameter and apply the accepted value.
    public void startMeasure(int index) {
        // The unit checked when the dialog opens only selects its label and preset value.
        boolean bMm = rg_unit.getCheckedRadioButtonId() == R.id.rad_mm;
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, model.getLabel(context, index, bMm), model.getValue(index, bMm));
        dialog.show();
        // The listener is attached after show. The anonymous class captures index, so each dialog
        // writes back to the parameter it was opened for.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_value) {
                if (result_value == DoubleInputDialog.RESULT_OK) {
                    applyResult(index, dialog.getValue());
                }
            }
        });
    }

    // Store one user-entered value, recalculate capacitance, then refresh the display.
    public void applyResult(int index, double value) {
        // The unit is read again here, so the accepted number is taken in whichever unit is
        // checked when the dialog returns.
        boolean bMm = rg_unit.getCheckedRadioButtonId() == R.id.rad_mm;
        model.setValue(index, bMm, value);
        Logger.log(logTag, "set_value: " + model.getSummary(bMm));

        // recalculate
        model.computeCapacitance();
        // The refresh comes after computeCapacitance so that the result text reflects the new
        // value.
        refreshUi();

        Logger.log(logTag, "after cal : " + model.getSummary(bMm));
    }

    // Refresh parameter buttons in the selected length unit and the calculated capacitance.
    public void refreshUi() {
        // Array position i doubles as the model index, so this order must match the indices used
        // in onClick.
        Button[] btn = new Button[]{btn_thickness, btn_length, btn_separation, btn_er};
        boolean bMm = rg_unit.getCheckedRadioButtonId() == R.id.rad_mm;
        for (int i = 0; i < btn.length; i++) {
            String str = model.formatValue(context, i, bMm);
            btn[i].setText(str);
        }


        String strCap = model.getCapacitanceText(context);
        tv_result.setText(strCap);
    }


    @Override
    public void onClick(View v) {
        if (v == btn_thickness) {
            startMeasure(ARG_INDEX_THICKNESS);
        }
        if (v == btn_length) {
            startMeasure(ARG_INDEX_LENGTH);
        }
        if (v == btn_separation) {
            startMeasure(2);
        }
        if (v == btn_er) {
            startMeasure(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_para_trace);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.cap_para_trace));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.cap_para_trace);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        findViews();
        // The model must exist before refreshUi, which reads it for every button and for the
        // result.
        model = new MicrostripCalculator(3e-6, 15.24e-3, 0.1524e-3, 4.7);
        refreshUi();
    }


}
