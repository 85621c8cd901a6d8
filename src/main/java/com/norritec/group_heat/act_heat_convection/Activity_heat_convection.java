/*
 * Keeps five heat-convection fields consistent with a HeatConvectionCalculator. Each edit parses
 * the field's text and stores it as that field's input. The calculator then recomputes in the mode
 * picked by the radio group, and the other fields are rewritten to three decimals. Text watchers
 * are detached around every programmatic write, so the rewrites do not re-enter the edit handler.
 * onCreate must run initViews before creating the calculator and calling refreshValues.
 */
package com.norritec.group_heat.act_heat_convection;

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
import convection.HeatConvectionCalculator;

public class Activity_heat_convection extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    // Radio Group
    RadioGroup radioGroup;

    /**
     * Positions 0–4 are filled in initViews; the same position is the input index passed to
     * setInput and the slot read from calculate's result.
     */
    EditText[] editTexts = new EditText[5];


    HeatConvectionCalculator calculator;

    /**
     * One watcher per field, aligned with editTexts, kept so removeWatchers detaches exactly the
     * instances that were attached.
     */
    ConvectionValueWatcher watchers[] = new ConvectionValueWatcher[5];

    /* Text Watcher */
    private class ConvectionValueWatcher implements TextWatcher {
        String lastText = "";
        int index, lastStart = 0;

        public ConvectionValueWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            lastStart = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.debug(tag, "afterTextChanged: ");
            EditText target = editTexts[index];
            ConvectionValueWatcher target_watcher = watchers[index];
            String str_new = editTexts[index].getText().toString();
            removeWatchers();
            onValueEdited(index, s.toString());
            // Reattaches all watchers so each field again has exactly one.
            addWatchers();
        }
    }

    public void initViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_coe);
        editTexts[1] = findViewById(R.id.et_area);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_time);
        editTexts[4] = findViewById(R.id.et_heat_transfer);
        // Must run before addWatchers or removeWatchers, which dereference these arrays.
        for (int i = 0; i < watchers.length; i++) {
            watchers[i] = new ConvectionValueWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void addWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void removeWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    /**
     * Mode numbers equal the positions of the matching fields, e.g. rad_time gives 3, the index of
     * et_time.
     */
    public int selectedMode() {
        // With no button checked the id matches no case, so mode stays 0.
        int mode = 0;
        int checkedId = radioGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rad_coe:
                mode = 0;
                break;
            case R.id.rad_area:
                mode = 1;
                break;
            case R.id.rad_heat_tranfser:
                mode = 4;
                break;
            case R.id.rad_temp_diff:
                mode = 2;
                break;
            case R.id.rad_time:
                mode = 3;
                break;
        }
        return mode;
    }

    public void onValueEdited(int index, String new_string) {
        int mode = selectedMode();

        // Text that cannot be parsed, including an empty field, is handed over with 0.0 as the
        // fallback.
        double new_val = CommonUtils.parseDoubleOr(new_string, 0.0);
        calculator.setInput(index, new_val);

        double[] data = calculator.calculate(mode);

        // set value without trigger watchers
        for (int i = 0; i < data.length; i++) {
            // The edited field is skipped so the user's text and cursor stay as typed; data must
            // be no longer than editTexts.
            if (i != index)
                editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", data[i]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_convection);

        // Below version 7.0 the screen is locked to portrait.
        if (AndroidVersion.getVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //for android verison < 7
        }

        initViews();

        // change title bar name
        setTitle(getString(R.string.heat_convection));

        Toolbar toolbar = findViewById(R.id.toolbar);    //call this before setSupportActionBar(toolbar)
        setSupportActionBar(toolbar);

        // action bar title
        toolbar.setTitle(R.string.heat_convection);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        calculator = new HeatConvectionCalculator();
        // Calls calculate(4), the mode the heat-transfer radio selects, to fill every field,
        // including index 4, at start.
        refreshValues();
    }

    public void refreshValues() {
        double[] data = calculator.calculate(4);

        // set value without trigger watchers
        removeWatchers();
        // Watchers were removed first, so these writes trigger no recalculation.
        for (int i = 0; i < data.length; i++) {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", data[i]));
        }
        addWatchers();
    }



    @Override
    public void onClick(View view) {

    }


}
