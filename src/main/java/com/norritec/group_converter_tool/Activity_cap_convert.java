/*
 * Converts a capacitance across five linked fields, from picofarads to farads, with one value held
 * in farads by a CapacitanceConverter. Each field's watcher knows its index. It scales the typed
 * number to farads with that index's multiplier, stores it with setFarads and writes formatAll's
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

import app.units.CapacitanceConverter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_cap_convert extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    /**
     * The code puts formatAll's i-th string into the i-th field in the order pF, nF, uF, mF, F, so
     * the converter's output order must match that.
     */
    CapacitanceConverter converter;

    EditText pfInput;
    EditText nfInput;
    EditText ufInput;
    EditText mfInput;
    EditText fInput;

    public void setupOptional() {

    }

    public void initViews() {
        pfInput = (EditText) findViewById(R.id.et_pf);
        nfInput = (EditText) findViewById(R.id.et_nf);
        ufInput = (EditText) findViewById(R.id.et_uf);
        mfInput = (EditText) findViewById(R.id.et_mf);
        fInput = (EditText) findViewById(R.id.et_f);
    }

    CapacitanceFieldWatcher pfWatcher;
    CapacitanceFieldWatcher nfWatcher;
    CapacitanceFieldWatcher ufWatcher;
    CapacitanceFieldWatcher mfWatcher;
    CapacitanceFieldWatcher fWatcher;

    public void refreshTexts() {
        // Every watcher is detached before writing so the setText calls do not start conversions;
        // the watchers are reattached only after all five fields are filled.
        EditText[] ets = {pfInput, nfInput, ufInput, mfInput, fInput};
        CapacitanceFieldWatcher[] watchers = {pfWatcher, nfWatcher, ufWatcher, mfWatcher, fWatcher};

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
        setContentView(R.layout.activity_cap_convert);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        setTitle(getString(R.string.capacitance_convert));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.capacitance_convert);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        setupOptional();

        converter = new CapacitanceConverter();

        // Indices 0 to 4 select both the multiplier and the field position used in onTextChanged,
        // so they must follow the order pf, nf, uf, mf, f.
        pfWatcher = new CapacitanceFieldWatcher(0);
        nfWatcher = new CapacitanceFieldWatcher(1);
        ufWatcher = new CapacitanceFieldWatcher(2);
        mfWatcher = new CapacitanceFieldWatcher(3);
        fWatcher = new CapacitanceFieldWatcher(4);

        pfInput.addTextChangedListener(pfWatcher);
        nfInput.addTextChangedListener(nfWatcher);
        ufInput.addTextChangedListener(ufWatcher);
        mfInput.addTextChangedListener(mfWatcher);
        fInput.addTextChangedListener(fWatcher);

        refreshTexts();
    }

    private class CapacitanceFieldWatcher implements TextWatcher {

        /**
         * Position of this watcher's field, from 0 for pF to 4 for F.
         */
        int unitIndex;
        String lastText = "";       // the string content before editing
        int cursorStart = 0;        // the cursor position before editing

        public CapacitanceFieldWatcher(int _unitIndex) {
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
            // There is one multiplier per field index, turning the typed unit into farads. Typing
            // 4.7 in the nF field (index 1) gives 4.7 × 1e-9 = 4.7e-9 F.
            double[] mult_list = {1e-12, 1e-9, 1e-6, 1e-3, 1};
            value = value * mult_list[unitIndex];
            converter.setFarads(value);

            String[] tokens = converter.formatAll();

            EditText[] ets = {pfInput, nfInput, ufInput, mfInput, fInput};
            CapacitanceFieldWatcher[] watchers = {pfWatcher, nfWatcher, ufWatcher, mfWatcher, fWatcher};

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
