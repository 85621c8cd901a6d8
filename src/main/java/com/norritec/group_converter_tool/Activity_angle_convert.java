/*
 * Converts an angle between two linked fields, degrees and radians, through one shared
 * AngleConverter. Each field has its own watcher tagged with the field's index. Typing in a field
 * sets the converter's value for that index and writes the formatted results into the other field.
 * onCreate has to create the converter and both watchers before calling refreshTexts, which fills
 * both fields with the watchers detached so the writes do not start conversions.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.units.AngleConverter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_angle_convert extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    /**
     * Holds the current angle. The code puts formatAll's i-th string into the i-th field of
     * degreeInput and radianInput, so the converter's output order must match that.
     */
    AngleConverter converter;

    EditText degreeInput;
    EditText radianInput;

    public void setupOptional() {

    }

    public void initViews() {
        degreeInput = (EditText) findViewById(R.id.et_deg);
        radianInput = (EditText) findViewById(R.id.et_rad);
    }

    AngleFieldWatcher degreeWatcher;
    AngleFieldWatcher radianWatcher;

    public void refreshTexts()
    {
        // The order of this array must match formatAll's token order and the watchers' unit
        // indices: 0 for degrees and 1 for radians.
        EditText [] ets = {degreeInput, radianInput};
        AngleFieldWatcher[] watchers = {degreeWatcher, radianWatcher};

        // remove all watchers
        for(int i =0;i<ets.length; i++) {
            ets[i].removeTextChangedListener(watchers[i]);
        }

        // update all values, do not trigger watchers
        String []tokens = converter.formatAll();
        for(int i =0;i<ets.length; i++) {
            ets[i].setText(tokens[i]);
        }

        // attach watchers again (after setText to avoid recursion)
        for(int i =0;i<ets.length; i++) {
            ets[i].addTextChangedListener(watchers[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angle_convert);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        setTitle(getString(R.string.angle_calculator));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.angle_calculator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        setupOptional();

        converter =  new AngleConverter();

        degreeWatcher = new AngleFieldWatcher(0);
        radianWatcher = new AngleFieldWatcher(1);

        degreeInput.addTextChangedListener(degreeWatcher);
        radianInput.addTextChangedListener(radianWatcher);

        // This fills both fields with the converter's initial values. The watchers already exist
        // at this point, which refreshTexts needs because it detaches and reattaches them.
        refreshTexts();
    }

    private class AngleFieldWatcher implements TextWatcher {
        int unitIndex;              // index of the angle edittext
        String lastText = "";       // the string content before editing
        int cursorStart = 0;        // the cursor position before editing

        public  AngleFieldWatcher(int _unitIndex) {
            unitIndex = _unitIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s : the content before edit, start : cursor before editing
            lastText = s.toString();
            cursorStart = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // pass the edited value to the converter and show it in the other field
            String str1 = s.toString();
            // 0.0 is passed as the fallback value for text that parseDoubleOr cannot read.
            double value = CommonUtils.parseDoubleOr(str1, 0.0);
            converter.setValue(value, unitIndex);

            String [] tokens = converter.formatAll();

            EditText [] ets = {degreeInput, radianInput};
            AngleFieldWatcher[] watchers = {degreeWatcher, radianWatcher};
            for(int i =0;i<ets.length; i++){
                // Each watcher is detached around setText so that writing one field does not fire
                // its watcher and start another conversion.
                ets[i].removeTextChangedListener(watchers[i]);
                if( i != unitIndex) {     //do not update edittext being edited
                    ets[i].setText(tokens[i]);

                }
                ets[i].addTextChangedListener(watchers[i]);
            }

            Logger.log(tag, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
