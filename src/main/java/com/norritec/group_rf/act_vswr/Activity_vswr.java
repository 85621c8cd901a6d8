/*
 * Converts between VSWR, reflection coefficient and return loss. The radio group picks which of
 * the three is entered. updateview shows only that input row and refills all three fields from the
 * converter. calculate checks the chosen input, passes it to the converter with index 0 (VSWR), 1
 * (coefficient) or 2 (return loss), and shows the converter's result text. onCreate must run
 * findViews and create the converter before the first updateview, because updateview reads both
 * the radio group and the converter.
 */
package com.norritec.group_rf.act_vswr;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.vswr.VswrConverter;

public class Activity_vswr extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    RadioGroup radioGroup;
    EditText etVswr, etCoe, etLoss;
    TextView tvResult;
    Button btnCalculate;
    final String appTag = "EECAL";
    VswrConverter converter;

    /**
     * Besides looking up views, this registers the activity as the listener for the radio group
     * and the calculate button, so it must run before any of those events can arrive.
     */
    public void findViews() {
        radioGroup = findViewById(R.id.rg_vswr);
        etVswr = findViewById(R.id.et_vswr);
        etCoe = findViewById(R.id.et_reflect_coe);
        etLoss = findViewById(R.id.et_return_loss);

        tvResult = findViewById(R.id.tv_result);
        radioGroup.setOnCheckedChangeListener(this);
        btnCalculate = findViewById(R.id.btn_calculate);
        btnCalculate.setOnClickListener(this);
    }

    /**
     * Each branch parses its own field with a fallback of 0 when the text is not a number. An
     * empty VSWR field therefore fails its check, while an empty coefficient or return-loss field
     * passes as 0.
     */
    public void calculate() {
        double value = 0;
        int nIndex = 0;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_vswr:
                nIndex = 0;
                value = CommonUtils.parseDoubleOr(etVswr.getText().toString().trim(), 0);
                // A VSWR of exactly 1 is accepted. Anything lower shows the dialog and returns
                // before the converter or the result view is touched.
                if (value < 1) {
                    DialogHelper.showMessageDialog(context, "Message", "VSWR should be larger than 1");
                    return;
                }
                break;
            case R.id.rb_coe:
                nIndex = 1;
                value = CommonUtils.parseDoubleOr(etCoe.getText().toString().trim(), 0);
                // Both ends are accepted, so 0 and 1 pass and 1.2 is rejected.
                if (value < 0 || value > 1) {
                    DialogHelper.showMessageDialog(context, "Message", "Reflection coe. should be in the range (0,1)");
                    return;
                }
                break;
            case R.id.rb_loss:
                nIndex = 2;
                value = CommonUtils.parseDoubleOr(etLoss.getText().toString().trim(), 0);
                // Zero and negative values pass, for example -10. A value such as 3 is rejected.
                if (value > 0) {
                    DialogHelper.showMessageDialog(context, "Message", "Return loss should be small than 0");
                    return;
                }
                break;
            default:
        }
        // The same index goes to setInput and convert, so the converter treats the stored value as
        // the quantity the user selected. The result text is read only after convert has run.
        converter.setInput(nIndex, value);
        converter.convert(nIndex);
        String s = converter.getResultText(context);
        tvResult.setText(s);

        CommonUtils.hideKeyboard(this);
    }

    /**
     * The row layouts are looked up again on every call. After the visibility switch, all three
     * fields are overwritten from the converter, so after a calculation, switching the radio
     * button shows the converted value in the newly visible field, and any typing that was not
     * calculated is replaced.
     */
    public void updateview() {
        LinearLayout ll_vswr = findViewById(R.id.ll_vswr);
        LinearLayout ll_coe = findViewById(R.id.ll_coe);
        LinearLayout ll_loss = findViewById(R.id.ll_return_loss);

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_vswr:
                ll_vswr.setVisibility(View.VISIBLE);
                ll_coe.setVisibility(View.GONE);
                ll_loss.setVisibility(View.GONE);
                break;
            case R.id.rb_coe:
                ll_vswr.setVisibility(View.GONE);
                ll_coe.setVisibility(View.VISIBLE);
                ll_loss.setVisibility(View.GONE);
                break;
            case R.id.rb_loss:
                ll_vswr.setVisibility(View.GONE);
                ll_coe.setVisibility(View.GONE);
                ll_loss.setVisibility(View.VISIBLE);
                break;
        }
        // The array order matches the converter's indices 0, 1 and 2, so getValueText(i) lands in
        // the field for that quantity.
        EditText[] et = new EditText[3];
        et[0] = etVswr;
        et[1] = etCoe;
        et[2] = etLoss;
        for (int i = 0; i < 3; i++) {
            et[i].setText(converter.getValueText(i));
        }
    }

    /**
     * Changing the selected quantity only refreshes the view. It never recalculates.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateview();
    }

    @Override
    public void onClick(View v) {
        if (v == btnCalculate) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vswr);
        // The screen is locked to portrait only when AndroidVersion.getVersion reports a value
        // below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.VSWR));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.VSWR);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        findViews();
        // The converter is created after findViews and before updateview, which calls
        // converter.getValueText for each field.
        converter = new VswrConverter(2);
        updateview();
    }
}
