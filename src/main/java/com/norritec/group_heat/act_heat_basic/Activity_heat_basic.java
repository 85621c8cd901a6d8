/*
 * Heat calculator with four linked fields (mass, specific heat, temperature difference, heat
 * transfer) backed by HeatBasicModel. Each field carries a BasicValueWatcher. On an edit, it
 * stores the parsed value in the model, solves for the variable picked in the radio group, and
 * writes the other fields back. Watchers are detached around those programmatic setText calls so
 * they do not re-enter onValueChanged. onCreate calls findViews before creating the model and
 * filling the fields.
 */
package com.norritec.group_heat.act_heat_basic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import heat.HeatBasicModel;

public class Activity_heat_basic extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    HeatBasicModel model;
    RadioGroup radioGroup;
    /**
     * Index order 0..3 is shared by editTexts, watchers, model variables and getSelectedMode.
     */
    EditText[] editTexts = new EditText[4];
    BasicValueWatcher[] watchers = new BasicValueWatcher[4];
    final String logTag = "EECAL";

    public void findViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_mass);
        editTexts[1] = findViewById(R.id.et_specific_heat);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_heat_transfer);

        for (int i = 0; i < 4; i++) {
            watchers[i] = new BasicValueWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }

    }

    /**
     * Maps the checked radio button to a variable index matching the editTexts order. With no
     * button checked or an unknown id, it falls back to 0 (mass).
     */
    public int getSelectedMode()
    {
        int index = 0;
        int selectedId = radioGroup.getCheckedRadioButtonId();

        switch (selectedId) {
            case R.id.rad_mass:
                index=0;
                break;
            case R.id.rad_specific_heat:
                index=1;
                break;
            case R.id.rad_delta_temp:
                index=2;
                break;
            case R.id.rad_heat_transfer:
                index=3;
                break;
        }
        return index;
    }

    /**
     * index binds the watcher to one field and to the same model variable slot.
     */
    private class BasicValueWatcher implements TextWatcher {
        int index, start=0;
        String previousText = "";

        public BasicValueWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            this.start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger.log(logTag, "afterTextChanged: ");
            String s = editTexts[index].getText().toString();
            detachWatchers();
            onValueChanged(index, editable.toString());
            attachWatchers();
        }
    }

    public void attachWatchers() {
        for (int i = 0; i < 4; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }

    }

    public void detachWatchers() {
        for (int i = 0; i < 4; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }

    }

    /**
     * Text that is empty or fails to parse becomes 0.0. Results are written with three decimals in
     * the default locale, so 12.5 shows as "12.500". The field being edited is never rewritten,
     * even when it is the selected unknown.
     */
    public void onValueChanged(int index, String text)
    {
        int calc_mode;
        double d;
        calc_mode = getSelectedMode();
        d = CommonUtils.parseDoubleOr(text, 0.0);
        model.setVar(index, d);

        double[] vals;
        vals = model.solve(calc_mode);
        for(int i=0;i<vals.length;i++)
        {
            if(i==index) continue;
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", vals[i]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_basic);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        setTitle(getString(R.string.group_heat_transfer));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.group_heat_transfer);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        model = new HeatBasicModel();
        refreshValues();
    }

    /**
     * Fills all four fields from the model's starting values, solving for heat transfer (mode 3).
     * Watchers are detached so this initial fill does not fire onValueChanged.
     */
    public void refreshValues()
    {
        double[] vals;
        int calc_mode = 3;
        vals = model.solve(calc_mode);
        detachWatchers();
        for(int i=0;i<vals.length;i++)
        {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", vals[i]));
        }
        attachWatchers();
    }


    @Override
    public void onClick(View view) {
    }
}
