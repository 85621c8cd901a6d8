/*
 * Heat-conduction calculator linking six fields: conductivity, area, temperature difference, time,
 * thickness and heat transfer. They feed a SixVariableSolver, which computes whichever quantity
 * the radio group selects. An edit fires a ConductionValueWatcher, which pauses all six watchers,
 * feeds the parsed value to the solver, and updates the other five fields. The watchers are
 * resumed afterwards, keeping the programmatic updates from cascading. Views must be found before
 * refreshValues, which touches every field.
 */
package com.norritec.group_heat.act_heat_conduction;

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
import velrenix.SixVariableSolver;

public class Activity_heat_conduction extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    SixVariableSolver model;
    RadioGroup radioGroup;
    /**
     * The six slots share one ordering across editTexts, watchers, solver variables and the
     * radio-button mapping; the loops use watchers.length.
     */
    EditText[] editTexts = new EditText[6];
    ConductionValueWatcher[] watchers = new ConductionValueWatcher[6];
    final String logTag = "EECAL";

    public void findViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_conductivity);
        editTexts[1] = findViewById(R.id.et_area);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_time);
        editTexts[4] = findViewById(R.id.et_thickness);
        editTexts[5] = findViewById(R.id.et_heat_transfer);

        for (int i = 0; i < editTexts.length; i++) {
            watchers[i] = new ConductionValueWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    /**
     * Returns the solver mode for the checked radio button, 0..5 in field order. It defaults to 0
     * (conductivity) when nothing matches.
     */
    public int getSelectedMode() {
        int index = 0;
        int selectedId = radioGroup.getCheckedRadioButtonId();

        switch (selectedId) {
            case R.id.rad_conductivity:
                index = 0;
                break;
            case R.id.rad_area:
                index = 1;
                break;
            case R.id.rad_temp_diff:
                index = 2;
                break;
            case R.id.rad_time:
                index = 3;
                break;
            case R.id.rad_thickness:
                index = 4;
                break;
            case R.id.rad_heat_tranfser:
                index = 5;
                break;
        }
        return index;
    }

    /**
     * Each watcher remembers which field and solver variable it serves through index.
     */
    private class ConductionValueWatcher implements TextWatcher {
        int index, start = 0;
        String previousText = "";

        public ConductionValueWatcher(int index) {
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
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void detachWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    /**
     * Unparsable or blank input is treated as 0.0 and stored in the solver. Every field except the
     * edited one is overwritten with the solution to three decimals. For example, a solved area of
     * 0.25 shows as "0.250".
     */
    public void onValueChanged(int index, String text) {
        int calc_mode;
        double d;
        calc_mode = getSelectedMode();
        d = CommonUtils.parseDoubleOr(text, 0.0);
        model.setVar(index, d);

        double[] vals;
        vals = model.solve(calc_mode);
        for (int i = 0; i < vals.length; i++) {
            if (i == index) continue;
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", vals[i]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_conduction);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        setTitle(getString(R.string.heat_conduction));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.heat_conduction);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The solver must exist before any field edit can reach onValueChanged. Watchers attached
        // in findViews only fire once text changes, and the first change happens in refreshValues
        // with watchers detached.
        model = new SixVariableSolver();
        refreshValues();
    }

    /**
     * Starts by solving for heat transfer (mode 5) from the solver's initial values and writes all
     * six fields with watchers removed.
     */
    public void refreshValues() {
        double[] vals;
        int calc_mode = 5;
        vals = model.solve(calc_mode);
        detachWatchers();
        for (int i = 0; i < vals.length; i++) {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", vals[i]));
        }
        attachWatchers();
    }


    @Override
    public void onClick(View view) {
    }
}
