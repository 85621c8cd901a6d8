/*
 * Keeps four length fields (inch, mil, cm, mm) in step through one shared LengthConverter.
 * onCreate binds the views, sets up the title and toolbar, writes the unit labels, and then
 * creates the converter and one watcher per field. Each watcher is registered on its field before
 * updateViews fills in the starting values. When the user edits a field, that field's watcher
 * parses the text and stores it in the converter at the watcher's index. It then rewrites the
 * other three fields from converter.formatAll(), using the same index order everywhere.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import app.units.LengthConverter;

public class Activity_length_converter extends MyLangCompat {
    EditText etIn, etMil, etCm, etMm;
    TextView tvIn, tvMil, tvCm, tvMm;
    Context context;
    final String TAG = "EECAL";

    LengthConverter converter;
    /**
     * Each watcher's index is both its unit slot in the converter and its position in
     * formatAll()'s array: 0 inch, 1 mil, 2 cm, 3 mm.
     */
    LengthTextWatcher inWatcher, milWatcher, cmWatcher, mmWatcher;

    public Activity_length_converter() {
        context = this;
    }

    public void setLabels() {
        tvIn.setText("inch");
        tvMil.setText("mil");
        tvCm.setText("cm");
        tvMm.setText("mm");
    }

    public void bindViews() {
        etIn = findViewById(R.id.et_in);
        etMil = findViewById(R.id.et_mil);
        etCm = findViewById(R.id.et_cm);
        etMm = findViewById(R.id.et_mm);
        tvIn = findViewById(R.id.tv_in);
        tvMil = findViewById(R.id.tv_mil);
        tvCm = findViewById(R.id.tv_cm);
        tvMm = findViewById(R.id.tv_mm);
    }

    public void updateViews() {
        // The formatted array is read by position, so arr[0] to arr[3] must line up with the inch,
        // mil, cm and mm fields in that order.
        String[] arr = converter.formatAll();
        etIn.setText(arr[0]);
        etMil.setText(arr[1]);
        etCm.setText(arr[2]);
        etMm.setText(arr[3]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_length_converter);

        // When AndroidVersion reports a value below 7.0, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) < 7.0)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.length_converter));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.length_converter);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setLabels();

        // Both the converter and the four watchers are created here, and updateViews, which reads
        // the converter, comes last in setup.
        converter = new LengthConverter();
        inWatcher = new LengthTextWatcher(0);
        milWatcher = new LengthTextWatcher(1);
        cmWatcher = new LengthTextWatcher(2);
        mmWatcher = new LengthTextWatcher(3);
        etIn.addTextChangedListener(inWatcher);
        etMil.addTextChangedListener(milWatcher);
        etCm.addTextChangedListener(cmWatcher);
        etMm.addTextChangedListener(mmWatcher);
        updateViews();
    }

    /**
     * This class handles text changes for various editText
     */
    private class LengthTextWatcher implements TextWatcher {
        int index; // which edittext group this watcher orginally for
        int start = 0;
        String previousText = "";

        public LengthTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty or unparsable text, for example a cleared field or a lone minus sign, counts
            // as 0, so the other fields still receive a value.
            double dv = CommonUtils.parseDoubleOr(charSequence.toString(), 0);
            converter.setValue(dv, index);

            String[] arr = converter.formatAll();
            EditText[] etArr = new EditText[]{etIn, etMil, etCm, etMm};
            LengthTextWatcher[] watcherArr = new LengthTextWatcher[]{inWatcher, milWatcher, cmWatcher, mmWatcher};
            // Each field's watcher is detached around its setText so the programmatic change does
            // not re-enter onTextChanged. The field being typed in is skipped so the user's own
            // text is not replaced by its formatted form.
            for(int j=0;j<4;j++) {
                etArr[j].removeTextChangedListener(watcherArr[j]);
                if (j!=index) etArr[j].setText(arr[j]);
                etArr[j].addTextChangedListener(watcherArr[j]);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
