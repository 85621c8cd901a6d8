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
import app.util.Logger;

import app.units.TemperatureScale;

/**
 * Keeps Celsius, Fahrenheit and Kelvin fields in step through one TemperatureScale. onCreate binds
 * the fields and labels, sets the title and toolbar, and writes the unit symbols. It then creates
 * the converter and three watchers indexed 0 Celsius, 1 Fahrenheit and 2 Kelvin, registers them,
 * and calls updateViews. An edit in one field is parsed and stored with setValue at that field's
 * index. The other two fields are refreshed from formatAll(), with each field's watcher detached
 * while it is written.
 */
public class Activity_temp_converter extends MyLangCompat {
    EditText etCelsius, etFahrenheit, etKelvin;
    TextView tvCelsius, tvFahrenheit, tvKelvin;
    Context context;
    final String TAG = "EECAL";

    TemperatureScale converter;
    /**
     * Each watcher's index selects the scale in setValue and the slot in formatAll(): 0 Celsius, 1
     * Fahrenheit, 2 Kelvin.
     */
    TemperatureTextWatcher celsiusWatcher, fahrenheitWatcher, kelvinWatcher;

    public Activity_temp_converter() {
        context = this;
    }

    /**
     * The Celsius and Fahrenheit labels are set from Unicode escapes, and Kelvin is a plain K.
     */
    public void setLabels() {
        tvCelsius.setText("\u2103");
        tvFahrenheit.setText("\u2109");
        tvKelvin.setText("K");
    }

    public void bindViews() {
        etCelsius = findViewById(R.id.et_c);
        etFahrenheit = findViewById(R.id.et_f);
        etKelvin = findViewById(R.id.et_k);
        tvCelsius = findViewById(R.id.tv_c);
        tvFahrenheit = findViewById(R.id.tv_f);
        tvKelvin = findViewById(R.id.tv_k);
    }

    public void updateViews() {
        // The watchers are detached before the three setText calls and re-attached after, so
        // filling the fields does not run a conversion.
        EditText[] etArr = new EditText[]{etCelsius, etFahrenheit, etKelvin};
        TemperatureTextWatcher[] watcherArr = new TemperatureTextWatcher[]{celsiusWatcher, fahrenheitWatcher, kelvinWatcher};
        for (int i = 0; i < etArr.length; i++) {
            etArr[i].removeTextChangedListener(watcherArr[i]);
        }
        // arr is read by fixed position, so formatAll() must return Celsius, Fahrenheit, Kelvin in
        // that order.
        String[] arr = converter.formatAll();
        etCelsius.setText(arr[0]);
        etFahrenheit.setText(arr[1]);
        etKelvin.setText(arr[2]);
        for (int i = 0; i < etArr.length; i++) {
            etArr[i].addTextChangedListener(watcherArr[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_converter);

        // When AndroidVersion reports a value below 7.0, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) < 7.0)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.temperature_calculator));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.temperature_calculator);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setLabels();

        // updateViews runs only after the converter and all watchers exist, because it reads both.
        converter = new TemperatureScale();
        celsiusWatcher = new TemperatureTextWatcher(0);
        fahrenheitWatcher = new TemperatureTextWatcher(1);
        kelvinWatcher = new TemperatureTextWatcher(2);
        etCelsius.addTextChangedListener(celsiusWatcher);
        etFahrenheit.addTextChangedListener(fahrenheitWatcher);
        etKelvin.addTextChangedListener(kelvinWatcher);
        updateViews();
    }

    private class TemperatureTextWatcher implements TextWatcher {
        int index; // which edittext group this watcher orginally for
        int start = 0;
        String previousText = "";

        public TemperatureTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty or unparsable text is treated as 0. For example, clearing the Kelvin field
            // calls setValue(0, 2).
            double dv = CommonUtils.parseDoubleOr(charSequence.toString(), 0);
            converter.setValue(dv, index);
            String[] arr = converter.formatAll();

            EditText[] etArr = new EditText[]{etCelsius, etFahrenheit, etKelvin};
            TemperatureTextWatcher[] watcherArr = new TemperatureTextWatcher[]{celsiusWatcher, fahrenheitWatcher, kelvinWatcher};
            // Each watcher is removed around its own setText to stop that write from triggering
            // another conversion. The edited field is skipped so its typed text stays.
            for (int j = 0; j < etArr.length; j++) {
                etArr[j].removeTextChangedListener(watcherArr[j]);
                if (j != index) { // no change for current index
                    etArr[j].setText(arr[j]);
                }
                etArr[j].addTextChangedListener(watcherArr[j]);
            }

            // The log entry is written once per text change in any of the three fields.
            Logger.log(TAG, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
