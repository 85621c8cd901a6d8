/*
 * Keeps five resistance fields (mohm, ohm, kohm, megaohm, gohm) in step through one
 * ResistanceConverter that holds a single value in ohms. onCreate binds the fields, sets the title
 * and toolbar, and creates the converter and five watchers indexed 0 to 4 in that field order. It
 * then registers the watchers and calls updateViews. An edit in any field is scaled to ohms by
 * that field's multiplier and stored with setOhms. The other four fields are then rewritten from
 * formatAll(), whose positions must match the field order.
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

import app.units.ResistanceConverter;

public class Activity_res_convert extends MyLangCompat {
    EditText etMohm, etOhm, etKohm, etMegaohm, etGohm;
    Context context;
    final String TAG = "EECAL";
    /**
     * Watcher indices run 0 etMohm, 1 etOhm, 2 etKohm, 3 etMegaohm, 4 etGohm, and each index also
     * selects a multiplier in onTextChanged.
     */
    ResistanceTextWatcher mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher;

    ResistanceConverter converter;

    public Activity_res_convert() {
        context = this;
    }

    public void setLabels() {

    }

    public void bindViews() {
        etMohm = findViewById(R.id.et_mohm);
        etOhm = findViewById(R.id.et_ohm);
        etKohm = findViewById(R.id.et_kohm);
        etMegaohm = findViewById(R.id.et_megaohm);
        etGohm = findViewById(R.id.et_gohm);
    }

    /**
     * Watchers are removed first and restored last so the five setText calls do not re-enter
     * onTextChanged. Every field is overwritten here, with arr[i] going to etArr[i].
     */
    public void updateViews() {
        EditText[] etArr = new EditText[]{etMohm, etOhm, etKohm, etMegaohm, etGohm};
        ResistanceTextWatcher[] watcherArr = new ResistanceTextWatcher[]{mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher};
        for (int i = 0; i < etArr.length; i++) {
            etArr[i].removeTextChangedListener(watcherArr[i]);
        }
        String[] arr = converter.formatAll();

        for (int i = 0; i < etArr.length; i++) {
            etArr[i].setText(arr[i]);
        }
        for (int i = 0; i < etArr.length; i++) {
            etArr[i].addTextChangedListener(watcherArr[i]);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_convert);

        // When AndroidVersion reports a value below 7.0, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) < 7.0)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.resistance_convert));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.resistance_convert);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setLabels();

        // updateViews must run after the converter and watchers are created, because it reads the
        // converter and re-adds these watcher objects.
        converter = new ResistanceConverter();
        mohmWatcher = new ResistanceTextWatcher(0);
        ohmWatcher = new ResistanceTextWatcher(1);
        kohmWatcher = new ResistanceTextWatcher(2);
        megaohmWatcher = new ResistanceTextWatcher(3);
        gohmWatcher = new ResistanceTextWatcher(4);
        etMohm.addTextChangedListener(mohmWatcher);
        etOhm.addTextChangedListener(ohmWatcher);
        etKohm.addTextChangedListener(kohmWatcher);
        etMegaohm.addTextChangedListener(megaohmWatcher);
        etGohm.addTextChangedListener(gohmWatcher);
        updateViews();
    }

    private class ResistanceTextWatcher implements TextWatcher {
        int index; // which edittext group this watcher orginally for
        int start = 0;
        String previousText = "";

        public ResistanceTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty or unparsable text becomes 0, which sets the converter to 0 ohms.
            double dv = CommonUtils.parseDoubleOr(charSequence.toString(), 0);
            // The multiplier for each index converts that field's unit to ohms. For example, 4.7
            // typed in etMegaohm (index 3) gives 4.7 × 1E06 = 4,700,000 ohms, and 2.2 in etKohm
            // gives 2,200 ohms.
            final double[] MULTIPLIER = new double[]{0.001, 1.0, 1000.0, 1E06, 1E09};
            double dv_ohms = dv * MULTIPLIER[index];
            converter.setOhms(dv_ohms);

            String[] arr = converter.formatAll();

            EditText[] etArr = new EditText[]{etMohm, etOhm, etKohm, etMegaohm, etGohm};
            ResistanceTextWatcher[] watcherArr = new ResistanceTextWatcher[]{mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher};
            // Each field is rewritten with its watcher detached so the change does not cascade,
            // and the source field is left as typed.
            for (int j = 0; j < etArr.length; j++) {
                etArr[j].removeTextChangedListener(watcherArr[j]);
                if (j != index) { // no change for current index
                    etArr[j].setText(arr[j]);
                }
                etArr[j].addTextChangedListener(watcherArr[j]);
            }
            Logger.log(TAG, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
