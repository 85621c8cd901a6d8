/*
 * Reads die size, scribe line widths, wafer diameter, edge exclusion and a yield percentage from
 * the form, passes them to a DiePerWafer object, and shows that object's result text. onCreate
 * binds the views, caps the yield seek bar at 100, creates the calculator and copies its starting
 * values into the form. Each button press reads the form back into the calculator before
 * calculating, and seek bar moves keep the percent label in step.
 */
package com.norritec.group_digital_tool.act_die_per_wafer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import wafer.DiePerWafer;

public class Activity_die_per_wafer extends MyLangCompat implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    Context context = this;
    final String tag = "EECAL";
    /**
     * Holds both the inputs and the result. It is created in onCreate, before writeInputs or any
     * click can use it.
     */
    DiePerWafer calculator;

    EditText dieWidthEdit;
    EditText dieHeightEdit;
    EditText xScribeEdit;
    EditText yScribeEdit;
    EditText waferDiameterEdit;
    EditText edgeExclusionEdit;
    SeekBar yieldSeekBar;
    TextView yieldPercentText;
    Button calculateButton;
    TextView resultText;

    public void bindViews() {
        dieWidthEdit = (EditText) findViewById(R.id.et_die_width);
        dieHeightEdit = (EditText) findViewById(R.id.et_die_height);
        xScribeEdit = (EditText) findViewById(R.id.et_x_scribe_line);
        yScribeEdit = (EditText) findViewById(R.id.et_y_scribe_line);
        waferDiameterEdit = (EditText) findViewById(R.id.et_wafer_diameter);
        edgeExclusionEdit = (EditText) findViewById(R.id.et_wafer_edge_exclusion);
        yieldSeekBar = (SeekBar) findViewById(R.id.seekBar);
        yieldPercentText = (TextView) findViewById(R.id.tv_yield_percent);
        calculateButton = (Button) findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.tv_result);
    }

    /**
     * Each text field is parsed with 1.0 passed as the fallback value. The fields are written
     * straight onto the calculator's public members.
     */
    public void readInputs() {
        calculator.dieWidth = CommonUtils.parseDoubleOr(dieWidthEdit.getText().toString(), 1.0);
        calculator.dieHeight = CommonUtils.parseDoubleOr(dieHeightEdit.getText().toString(), 1.0);
        calculator.xScribeLine = CommonUtils.parseDoubleOr(xScribeEdit.getText().toString(), 1.0);
        calculator.yScribeLine = CommonUtils.parseDoubleOr(yScribeEdit.getText().toString(), 1.0);
        calculator.edgeExclusion = CommonUtils.parseDoubleOr(edgeExclusionEdit.getText().toString(), 1.0);
        calculator.waferDiameter = CommonUtils.parseDoubleOr(waferDiameterEdit.getText().toString(), 1.0);
        // The seek bar progress, 0 to 100 after setMax in onCreate, is used directly as the yield
        // percent.
        calculator.yieldPercent = yieldSeekBar.getProgress();
    }

    /**
     * Reads the inputs first, so every result reflects what is on screen at the time of the press
     * rather than older values.
     */
    public void calculate() {
        readInputs();
        calculator.calculate();
        Logger.log(tag, "onBtnCalculate_click: " + calculator.result);

        String result = calculator.getResultText(context);
        resultText.setText(result);
    }

    /**
     * Copies the calculator's values into the form using its own text getters.
     */
    public void writeInputs() {
        dieWidthEdit.setText(calculator.getDieWidthText());
        dieHeightEdit.setText(calculator.getDieHeightText());
        xScribeEdit.setText(calculator.getXScribeLineText());
        yScribeEdit.setText(calculator.getYScribeLineText());
        waferDiameterEdit.setText(calculator.getWaferDiameterText());
        edgeExclusionEdit.setText(calculator.getEdgeExclusionText());
        // The seek bar listener is registered before this call, so a progress change here also
        // updates the percent label.
        yieldSeekBar.setProgress(calculator.yieldPercent);
    }

    @Override
    public void onClick(View v) {
        if (v == calculateButton)
            calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_die_per_wafer);
        if (AndroidVersion.getVersion(this) < 7.0) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.die_per_wafer));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.die_per_wafer);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        yieldSeekBar.setMax(100);
        yieldSeekBar.setOnSeekBarChangeListener(this);

        calculator = new DiePerWafer();
        writeInputs();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the raw progress as a whole percent, for example 85 becomes "85%".
        String desc = String.valueOf(progress) + "%";
        yieldPercentText.setText(desc);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
