/*
 * Converts an inductance across five linked fields, from picohenries to henries, using one value
 * kept in a CurrentConverter. Each field's watcher knows its index. It scales the typed number by
 * that index's multiplier, passes the result to the converter's setAmperes and writes formatAll's
 * strings into the other four fields. refreshTexts fills all five fields from the converter;
 * onCreate calls it last, after the converter and every watcher exist, because it detaches and
 * reattaches them.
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

import app.units.CurrentConverter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_ind_convert extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    /**
     * The code puts formatAll's i-th string into the i-th field in the order ph, nh, uh, mh, h, so
     * the converter's output order must match that.
     */
    CurrentConverter converter;

    EditText phInput;
    EditText nhInput;
    EditText uhInput;
    EditText mhInput;
    EditText hInput;

    public void setupOptional() {

    }

    public void initViews() {
        phInput = (EditText) findViewById(R.id.et_ph);
        nhInput = (EditText) findViewById(R.id.et_nh);
        uhInput = (EditText) findViewById(R.id.et_uh);
        mhInput = (EditText) findViewById(R.id.et_mh);
        hInput = (EditText) findViewById(R.id.et_h);
    }

    InductanceFieldWatcher phWatcher;
    InductanceFieldWatcher nhWatcher;
    InductanceFieldWatcher uhWatcher;
    InductanceFieldWatcher mhWatcher;
    InductanceFieldWatcher hWatcher;

    public void refreshTexts() {
        // Every watcher is detached before writing so the setText calls do not start conversions;
        // the watchers are reattached only after all five fields are filled.
        EditText[] ets = {phInput, nhInput, uhInput, mhInput, hInput};
        InductanceFieldWatcher[] watchers = {phWatcher, nhWatcher, uhWatcher, mhWatcher, hWatcher};

        for (int i = 0; i < ets.length; i++) {
            ets[i].removeTextChangedListener(watchers[i]);
        }

        String[] tokens = converter.formatAll();
        for (int i = 0; i < ets.length; i++) {
            ets[i].setText(tokens[i]);
        }

        for (int i = 0; i < ets.length; i++) {
            ets[i].addTextChangedListener(watchers[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ind_convert);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        setTitle(getString(R.string.inductance_convert));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inductance_convert);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        setupOptional();

        converter = new CurrentConverter();

        // Indices 0 to 4 select both the multiplier and the field position used in onTextChanged,
        // so they must follow the order ph, nh, uh, mh, h.
        phWatcher = new InductanceFieldWatcher(0);
        nhWatcher = new InductanceFieldWatcher(1);
        uhWatcher = new InductanceFieldWatcher(2);
        mhWatcher = new InductanceFieldWatcher(3);
        hWatcher = new InductanceFieldWatcher(4);

        phInput.addTextChangedListener(phWatcher);
        nhInput.addTextChangedListener(nhWatcher);
        uhInput.addTextChangedListener(uhWatcher);
        mhInput.addTextChangedListener(mhWatcher);
        hInput.addTextChangedListener(hWatcher);

        refreshTexts();
    }

    private class InductanceFieldWatcher implements TextWatcher {

        /**
         * Position of this watcher's field, from 0 for the ph field to 4 for the h field.
         */
        int unitIndex;
        String lastText = "";       // the string content before editing
        int cursorStart = 0;        // the cursor position before editing

        public InductanceFieldWatcher(int _unitIndex) {
            unitIndex = _unitIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            cursorStart = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str1 = s.toString();
            // 0 is passed as the fallback value for text that parseDoubleOr cannot read.
            double value = CommonUtils.parseDoubleOr(str1, 0);
            // There is one multiplier per field index, scaling the typed unit to the base unit.
            // Typing 10 in the uh field (index 2) gives 10 × 1e-6 = 1e-5.
            double[] mult_list = {1e-12, 1e-9, 1e-6, 1e-3, 1};
            value = value * mult_list[unitIndex];
            converter.setAmperes(value);

            String[] tokens = converter.formatAll();

            EditText[] ets = {phInput, nhInput, uhInput, mhInput, hInput};
            InductanceFieldWatcher[] watchers = {phWatcher, nhWatcher, uhWatcher, mhWatcher, hWatcher};

            for (int i = 0; i < ets.length; i++) {
                // Detaching around setText stops the write from firing that field's watcher and
                // converting again.
                ets[i].removeTextChangedListener(watchers[i]);
                // The field being typed in is not rewritten, so the user's text stays as typed;
                // only the other four fields take the formatted value.
                if (i != unitIndex) {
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
