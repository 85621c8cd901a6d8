/*
 * Converts between a three-character capacitor code and a capacitance value, in both directions.
 * Typing in the code field makes CapCodeWatcher decode it into tv_cap_value. Typing in the value
 * field makes CapValueWatcher call calculateFromValue, which scales the number by the spinner's
 * unit and writes the encoded result to tv_code. Changing the spinner selection reruns the value
 * conversion through recalculate.
 */
package com.norritec.group_basic.act_cap_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.capacitor.CapacitanceCodec;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_cap_code extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;


    EditText et_cap_code;
    TextView tv_cap_value;
    EditText et_cap_value;
    Spinner spinner_cap;
    TextView tv_code;
    CapCodeWatcher codeWatcher;
    CapValueWatcher capValueWatcher;


    public void setupExtra() {

    }

    public void findViews() {
        et_cap_code = findViewById(R.id.et_cap_code);
        tv_cap_value = findViewById(R.id.tv_cap_value);
        et_cap_value = findViewById(R.id.et_cap_value);
        spinner_cap = findViewById(R.id.spinner_cap);
        tv_code = findViewById(R.id.tv_code);
    }

    // Convert the entered capacitance in the selected unit to its code and show it.
    public void calculateFromValue(String strValue) {
        // 1.0 is given as the fallback for text that parseDoubleOr cannot read.
        double value = CommonUtils.parseDoubleOr(strValue, 1.0);

        // Each spinner position scales by a further factor of 1000. The spinner must offer at most
        // five entries in this order, or the lookup below goes out of bounds.
        double multiplier[] = new double[]{1, 1e-3, 1e-6, 1e-9, 1e-12};
        int unit_pos = spinner_cap.getSelectedItemPosition();

        // Example: the initial text 0.1 at position 2 becomes 0.1 × 1e-6 = 1e-7 before encoding.
        value *= multiplier[unit_pos];
        String strCode = CapacitanceCodec.value_to_code_String(context, value);

        et_cap_value.removeTextChangedListener(capValueWatcher);
        tv_code.setText(strCode);
        et_cap_value.addTextChangedListener(capValueWatcher);
    }

    private class CapCodeWatcher implements TextWatcher {
        String lastString = "";
        int lastCursor = 0;

        public CapCodeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastString = s.toString();
            lastCursor = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String strCode = s.toString();

            // Only a code of exactly three characters is decoded. Any other length, including an
            // empty field, shows a single apostrophe as the placeholder.
            if (strCode.length() != 3) {
                tv_cap_value.setText("'");
                return;
            }

            // 1 is passed as the fallback when the three characters are not an integer, such as
            // 1a4.
            int CodeValue = CommonUtils.parseIntOr(strCode, 1);
            String strCapaValue = CapacitanceCodec.code_to_value_String(CodeValue);

            et_cap_code.removeTextChangedListener(codeWatcher);
            tv_cap_value.setText(strCapaValue);
            et_cap_code.addTextChangedListener(codeWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class CapValueWatcher implements TextWatcher {
        String lastString = "";
        int lastCursor = 0;

        public CapValueWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastString = s.toString();
            lastCursor = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This runs on every keystroke, so the code updates live. The text is passed
            // untrimmed, unlike in recalculate.
            String strValue = s.toString();
            calculateFromValue(strValue);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public void onReady() {
    }

    /**
     * The spinner listener calls this to re-read the value field, so the current text is converted
     * again in the newly selected unit.
     */
    public void recalculate() {
        String value = et_cap_value.getText().toString().trim();
        calculateFromValue(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_code);

        // Orientation is locked to portrait only when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        setTitle(getString(R.string.cap_code));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.cap_code);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        setupExtra();


        // The default text and unit are set before the watchers are attached, so neither call runs
        // a conversion. tv_code is filled later by the spinner listener or by editing the field.
        et_cap_value.setText("0.1");
        spinner_cap.setSelection(2);


        // Both watchers are kept in fields because calculateFromValue and CapCodeWatcher remove
        // and re-add them by reference.
        codeWatcher = new CapCodeWatcher();
        et_cap_code.addTextChangedListener(codeWatcher);

        capValueWatcher = new CapValueWatcher();
        et_cap_value.addTextChangedListener(capValueWatcher);

        spinner_cap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        onReady();

    }
}
