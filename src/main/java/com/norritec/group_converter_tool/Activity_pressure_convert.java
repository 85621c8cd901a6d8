/*
 * Keeps seven pressure fields (bar, kPa, Pa, mmHg, inHg, atm, psi) in step through one shared
 * PressureConverter. onCreate binds the fields, sets the title and toolbar, and creates the
 * converter and seven watchers indexed 0 to 6 in that field order. It registers each watcher on
 * its field and then calls updateViews for the first display. When a field changes, its watcher
 * parses the text into the converter at its index and rewrites every other field from formatAll().
 * All field-to-value mapping depends on the field arrays, watcher arrays and formatAll() results
 * sharing one order.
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

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import app.units.PressureConverter;

public class Activity_pressure_convert extends MyLangCompat {
    final String TAG = "EECAL";
    EditText etBar , etKpa , etPa , etMmhg , etInhg , etAtm , etPsi ;
    Context context;
    PressureConverter converter;
    /**
     * One watcher per field, with indices 0 bar, 1 kPa, 2 Pa, 3 mmHg, 4 inHg, 5 atm and 6 psi.
     */
    PressureTextWatcher barWatcher, kpaWatcher, paWatcher, mmhgWatcher, inhgWatcher, atmWatcher, psiWatcher;

    public Activity_pressure_convert() {
        context = this;
    }

    public void setLabels() {

    }

    public void bindViews() {
        etBar = findViewById(R.id.et_bar);
        etKpa = findViewById(R.id.et_kpa);
        etPa = findViewById(R.id.et_pa);
        etMmhg = findViewById(R.id.et_mmhg);
        etInhg = findViewById(R.id.et_inhg);
        etAtm = findViewById(R.id.et_atm);
        etPsi = findViewById(R.id.et_psi);
    }

    public void updateViews()
    {
        // All seven watchers are removed before any text is written and re-added only afterwards,
        // so filling the fields starts no conversions. Unlike onTextChanged, this overwrites every
        // field, including one the user may be editing.
        EditText[] etArr = new EditText[]{etBar, etKpa, etPa, etMmhg, etInhg, etAtm, etPsi};
        PressureTextWatcher[] watcherArr = new PressureTextWatcher[]{barWatcher, kpaWatcher, paWatcher, mmhgWatcher, inhgWatcher, atmWatcher, psiWatcher};
        for(int i=0;i<etArr.length;i++)
        {
            etArr[i].removeTextChangedListener(watcherArr[i]);
        }

        // arr[i] is written to etArr[i], so formatAll() must return its seven strings in the same
        // order as etArr.
        String[] arr = converter.formatAll();
        for(int i=0;i<etArr.length;i++) {
            etArr[i].setText(arr[i]);
        }
        for(int i=0;i<etArr.length;i++)
        {
            etArr[i].addTextChangedListener(watcherArr[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_convert);
        // When AndroidVersion reports a value below 7.0, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) < 7.0)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.pressure_calculator));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.pressure_calculator);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setLabels();

        // The converter and all watchers must exist before updateViews, since it reads the
        // converter and re-registers the watchers from these fields.
        converter = new PressureConverter();
        barWatcher = new PressureTextWatcher(0);
        kpaWatcher = new PressureTextWatcher(1);
        paWatcher = new PressureTextWatcher(2);
        mmhgWatcher = new PressureTextWatcher(3);
        inhgWatcher = new PressureTextWatcher(4);
        atmWatcher = new PressureTextWatcher(5);
        psiWatcher = new PressureTextWatcher(6);
        etBar.addTextChangedListener(barWatcher);
        etKpa.addTextChangedListener(kpaWatcher);
        etPa.addTextChangedListener(paWatcher);
        etMmhg.addTextChangedListener(mmhgWatcher);
        etInhg.addTextChangedListener(inhgWatcher);
        etAtm.addTextChangedListener(atmWatcher);
        etPsi.addTextChangedListener(psiWatcher);
        updateViews();
    }

    private class PressureTextWatcher implements TextWatcher {
        int index; // which edittext group this watcher orginally for
        int start = 0;
        String previousText = "";

        public PressureTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Unparsable or empty text is taken as 0. For example, typing 1.5 in the psi field
            // leads to converter.setValue(1.5, 6).
            double dv = CommonUtils.parseDoubleOr(charSequence.toString(), 0);
            converter.setValue(dv, index);
            String[] arr = converter.formatAll();

            EditText[] etArr = new EditText[]{etBar, etKpa, etPa, etMmhg, etInhg, etAtm, etPsi};
            PressureTextWatcher[] watcherArr = new PressureTextWatcher[]{barWatcher, kpaWatcher, paWatcher, mmhgWatcher, inhgWatcher, atmWatcher, psiWatcher};
            // The loop detaches each watcher while its field is rewritten so setText does not
            // trigger another conversion. It leaves the source field untouched so the typed text
            // stays as entered.
            for(int j=0;j<etArr.length;j++) {
                etArr[j].removeTextChangedListener(watcherArr[j]);
                if (j!=index) { // no change for current index
                    etArr[j].setText(arr[j]);
                }
                etArr[j].addTextChangedListener(watcherArr[j]);
            }

            // The log line is written on every edit, including each single keystroke.
            Logger.log(TAG, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
