/*
 * Drives a transformer screen where a radio group picks which of Vp, Vs, Ip, Is or the ratio to
 * solve for. Changing the choice runs updateVisibility, which shows only the two input rows that
 * mode needs and fills them from the Transformer model, and then clears the result. Pressing
 * calculate reads those two rows, scaling each entry by its spinner's multiplier, writes them into
 * the model, calls solveFor with the matching index and shows the model's text for the solved
 * value. The five index constants tie readValue, showValue and solveFor together.
 */
package com.norritec.group_basic.act_transformer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.CommonUtils;

import app.transformer.Transformer;

public class Activity_transformer extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String tag = "EECAL";
    RadioGroup typeGroup;
    LinearLayout vpLayout, vsLayout, ipLayout, isLayout, ratioLayout;
    EditText vpEdit, vsEdit, ipEdit, isEdit, ratioEdit;
    Spinner vpSpinner, vsSpinner, ipSpinner, isSpinner;
    TextView resultView;
    Button calculateButton;

    /**
     * Created in onCreate as new Transformer(110.0, 22.0, 5.0). updateVisibility reads its values
     * back into the visible fields whenever the mode changes.
     */
    Transformer transformerModel;
    /**
     * Multipliers by spinner position: 0 is 1.0, 1 is 0.001 and 2 is 0.000001. showValue selects
     * positions on this same pattern, so a value shown and then read back keeps its magnitude.
     */
    double[] vpUnits = new double[]{1.0, 0.001, 0.000001};
    double[] vsUnits = new double[]{1.0, 0.001, 0.000001};
    double[] ipUnits = new double[]{1.0, 1000.0, 1000000.0};
    double[] isUnits = new double[]{1.0, 0.001, 0.000001};


    /**
     * Shared positions: readValue and showValue switch on them and solveFor receives them. In
     * showValue, 0 to 3 index the spinner array while 0 to 4 index the edit-text array.
     */
    final int vpIndex = 0;
    final int vsIndex = 1;
    final int ipIndex = 2;
    final int isIndex = 3;
    final int ratioIndex = 4;

    /**
     * Must follow setContentView; the radio group reports mode changes and the button reports
     * calculate requests to this activity.
     */
    public void initViews() {
        typeGroup = findViewById(R.id.rg_type);
        vpLayout = findViewById(R.id.ll_vp);
        vsLayout = findViewById(R.id.ll_vs);
        ipLayout = findViewById(R.id.ll_ip);
        isLayout = findViewById(R.id.ll_is);
        ratioLayout = findViewById(R.id.ll_ratio);
        vpEdit = findViewById(R.id.et_vp);
        vsEdit = findViewById(R.id.et_vs);
        ipEdit = findViewById(R.id.et_ip);
        isEdit = findViewById(R.id.et_is);
        ratioEdit = findViewById(R.id.et_ratio);
        vpSpinner = findViewById(R.id.spinner_vp);
        vsSpinner = findViewById(R.id.spinner_vs);
        ipSpinner = findViewById(R.id.spinner_ip);
        isSpinner = findViewById(R.id.spinner_is);
        resultView = findViewById(R.id.tv_result);

        typeGroup.setOnCheckedChangeListener(this);
        calculateButton = findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
    }

    // Voltages use the vp scale table, currents the vs scale table
    public double readValue(int index) {
        // Returns the field's number times the multiplier at its spinner's selected position, with
        // 1.0 passed to parseDoubleOr as the alternative value. The ratio has no spinner and is
        // used as entered, and an index outside 0 to 4 returns 0.0. Example: 2.5 at position 1
        // gives 2.5 × 0.001 = 0.0025.
        double value = 0.0;
        switch (index) {
            case vpIndex:
                value = CommonUtils.parseDoubleOr(vpEdit.getText().toString(), 1.0) * vpUnits[vpSpinner.getSelectedItemPosition()];
                break;
            case vsIndex:
                value = CommonUtils.parseDoubleOr(vsEdit.getText().toString(), 1.0) * vpUnits[vsSpinner.getSelectedItemPosition()];
                break;
            case ipIndex:
                value = CommonUtils.parseDoubleOr(ipEdit.getText().toString(), 1.0) * vsUnits[ipSpinner.getSelectedItemPosition()];
                break;
            case isIndex:
                value = CommonUtils.parseDoubleOr(isEdit.getText().toString(), 1.0) * vsUnits[isSpinner.getSelectedItemPosition()];
                break;
            case ratioIndex:
                value = CommonUtils.parseDoubleOr(ratioEdit.getText().toString(), 1.0);
                break;

        }
        return value;
    }

    /**
     * For the checked mode, it sets just the two inputs that mode needs, solves for the remaining
     * quantity and prints it; only the ratio text needs the context. When no case matches the
     * checked id, nothing happens.
     */
    public void calculate() {
        int radioID = typeGroup.getCheckedRadioButtonId();
        switch (radioID) {
            case R.id.rad_find_ratio:
                transformerModel.setVs(readValue(vsIndex));
                transformerModel.setVp(readValue(vpIndex));
                transformerModel.solveFor(ratioIndex);
                resultView.setText(transformerModel.ratioText(context));
                break;
            case R.id.rad_find_vp:
                transformerModel.setVs(readValue(vsIndex));
                transformerModel.setRatio(readValue(ratioIndex));
                transformerModel.solveFor(vpIndex);
                resultView.setText(transformerModel.vpText());
                break;
            case R.id.rad_find_vs:
                transformerModel.setVp(readValue(vpIndex));
                transformerModel.setRatio(readValue(ratioIndex));
                transformerModel.solveFor(vsIndex);
                resultView.setText(transformerModel.vsText());
                break;
            case R.id.rad_find_ip:
                transformerModel.setIs(readValue(isIndex));
                transformerModel.setRatio(readValue(ratioIndex));
                transformerModel.solveFor(ipIndex);
                resultView.setText(transformerModel.ipText());
                break;
            case R.id.rad_find_is:
                transformerModel.setIp(readValue(ipIndex));
                transformerModel.setRatio(readValue(ratioIndex));
                transformerModel.solveFor(isIndex);
                resultView.setText(transformerModel.isText());
                break;
        }
    }

    /**
     * Writes a model value into the field at index and selects the spinner position whose
     * multiplier undoes the scaling, so readValue recovers the same number. The ratio is shown to
     * three decimals and has no spinner.
     */
    public void showValue(double value, int index) {
        String sval = "";
        Spinner[] spinners = new Spinner[]{vpSpinner, vsSpinner, ipSpinner, isSpinner};
        EditText[] editTexts = new EditText[]{vpEdit, vsEdit, ipEdit, isEdit, ratioEdit};

        switch (index) {
            case ratioIndex:
                sval = String.format(Locale.getDefault(), "%.3f", value);
                break;
            case vpIndex:
            case vsIndex:
            case ipIndex:
            case isIndex:
                // Below 1e-9, which includes zero and negatives, the raw value is shown in
                // exponent form at position 0. From 1e-9 up to 1e-3 both branches show it ×1e6 at
                // position 2, from 1e-3 up to 1 it is shown ×1000 at position 1, and otherwise as
                // is at position 0. Example: 0.0025 becomes 2.500 at position 1, read back as 2.5
                // × 0.001.
                if (value < 1.0e-9) {
                    sval = String.format(Locale.getDefault(), "%.3e", value);
                    spinners[index].setSelection(0);
                } else if (value < 1.0e-6) {
                    sval = String.format(Locale.getDefault(), "%.3f", value * 1.0e6);
                    spinners[index].setSelection(2);
                } else if (value < 1.0e-3) {
                    sval = String.format(Locale.getDefault(), "%.3f", value * 1.0e6);
                    spinners[index].setSelection(2);
                } else if (value < 1) {
                    sval = String.format(Locale.getDefault(), "%.3f", value * 1000.0);
                    spinners[index].setSelection(1);
                } else {
                    sval = String.format(Locale.getDefault(), "%.3f", value);
                    spinners[index].setSelection(0);
                }
                break;
        }
        editTexts[index].setText(sval);
    }

    /**
     * Hides all five rows first so that only the two rows for the checked mode end up visible,
     * then fills those two from the model through showValue.
     */
    public void updateVisibility() {
        int radioID = typeGroup.getCheckedRadioButtonId();
        LinearLayout[] layouts = new LinearLayout[]{vpLayout, vsLayout, ipLayout, isLayout, ratioLayout};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(View.GONE);
        }

        switch (radioID) {
            case R.id.rad_find_ratio:
                vpLayout.setVisibility(View.VISIBLE);
                vsLayout.setVisibility(View.VISIBLE);
                showValue(transformerModel.getVp(), vpIndex);
                showValue(transformerModel.getVs(), vsIndex);
                break;
            case R.id.rad_find_vp:
                vsLayout.setVisibility(View.VISIBLE);
                ratioLayout.setVisibility(View.VISIBLE);
                showValue(transformerModel.getVs(), vsIndex);
                showValue(transformerModel.getRatio(), ratioIndex);
                break;
            case R.id.rad_find_vs:
                vpLayout.setVisibility(View.VISIBLE);
                ratioLayout.setVisibility(View.VISIBLE);
                showValue(transformerModel.getVp(), vpIndex);
                showValue(transformerModel.getRatio(), ratioIndex);
                break;
            case R.id.rad_find_ip:
                isLayout.setVisibility(View.VISIBLE);
                ratioLayout.setVisibility(View.VISIBLE);
                showValue(transformerModel.getIs(), isIndex);
                showValue(transformerModel.getRatio(), ratioIndex);
                break;
            case R.id.rad_find_is:
                ipLayout.setVisibility(View.VISIBLE);
                ratioLayout.setVisibility(View.VISIBLE);
                showValue(transformerModel.getIp(), ipIndex);
                showValue(transformerModel.getRatio(), ratioIndex);
                break;
        }

    }

    /**
     * Clears the result so that an answer from the previous mode is not left beside the new
     * inputs.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateVisibility();
        resultView.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == calculateButton) calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformer);
        // Locks portrait only when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.transformer));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.transformer);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The model must exist before updateVisibility, which reads it to fill the rows of the
        // initially checked mode; nothing is solved until calculate is pressed.
        transformerModel = new Transformer(110.0, 22.0, 5.0);
        updateVisibility();
    }
}
