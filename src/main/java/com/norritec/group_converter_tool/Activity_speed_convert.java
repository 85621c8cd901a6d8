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

import app.units.SpeedConverter;

/**
 * Keeps three speed fields (kmh, mph, knot) in step through one SpeedConverter. onCreate binds the
 * fields, sets the title and toolbar, and creates the converter and three watchers indexed 0, 1
 * and 2 in that order. It then registers the watchers and calls updateViews for the first values.
 * An edit in one field is parsed and passed to converter.setValue with that field's index. The
 * other two fields are then refreshed from formatAll(), with watchers detached while they are
 * written.
 */
public class Activity_speed_convert extends MyLangCompat {
    final String TAG="EECAL";
    Context context ;
    EditText etKmh , etMph , etKnot ;
    SpeedConverter converter;
    /**
     * The watcher indices 0 kmh, 1 mph and 2 knot are also the positions used in formatAll()'s
     * result.
     */
    SpeedTextWatcher kmhWatcher, mphWatcher, knotWatcher;


    public Activity_speed_convert()
    {
        context=this;
    }

    public void setLabels()
    {

    }

    public void bindViews()
    {
        etKmh = findViewById(R.id.et_kmh);
        etMph = findViewById(R.id.et_mph);
        etKnot = findViewById(R.id.et_knot);
    }

    public void updateViews()
    {
        // All three watchers are taken off before writing and put back after, so these setText
        // calls start no conversions.
        EditText[] etArr = new EditText[]{etKmh, etMph, etKnot};
        SpeedTextWatcher[] watcherArr = new SpeedTextWatcher[]{kmhWatcher, mphWatcher, knotWatcher};
        for (int i = 0; i < etArr.length; i++) {
            etArr[i].removeTextChangedListener(watcherArr[i]);
        }
        String[] arr = converter.formatAll();
        // Values are written by fixed position, which depends on formatAll() returning kmh, mph,
        // knot in that order.
        etKmh.setText(arr[0]);
        etMph.setText(arr[1]);
        etKnot.setText(arr[2]);

        for (int i = 0; i < etArr.length; i++) {
            etArr[i].addTextChangedListener(watcherArr[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_convert);

        // When AndroidVersion reports a value below 7.0, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) < 7.0)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.speed_calculator));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.speed_calculator);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setLabels();

        // The converter and watchers are created before updateViews, which needs both.
        converter = new SpeedConverter();
        kmhWatcher = new SpeedTextWatcher(0);
        mphWatcher = new SpeedTextWatcher(1);
        knotWatcher = new SpeedTextWatcher(2);
        etKmh.addTextChangedListener(kmhWatcher);
        etMph.addTextChangedListener(mphWatcher);
        etKnot.addTextChangedListener(knotWatcher);
        updateViews();
    }

    private class SpeedTextWatcher implements TextWatcher {
        int index; // which edittext group this watcher orginally for
        int start = 0;
        String previousText = "";

        public SpeedTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Text that cannot be parsed, including an empty field, counts as 0. For example,
            // clearing the knot field calls setValue(0, 2).
            double dv = CommonUtils.parseDoubleOr(charSequence.toString(), 0);

            converter.setValue(dv, index);
            String[] arr = converter.formatAll();

            EditText[] etArr = new EditText[]{etKmh, etMph, etKnot};
            SpeedTextWatcher[] watcherArr = new SpeedTextWatcher[]{kmhWatcher, mphWatcher, knotWatcher};
            // The source field is skipped so the user's typing is not overwritten. The other
            // fields are written with their own watcher removed so they do not feed back into the
            // converter.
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
