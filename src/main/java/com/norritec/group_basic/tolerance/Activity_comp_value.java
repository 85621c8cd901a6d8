/*
 * Computes the lower and upper bounds of a resistor, capacitor or inductor value from its nominal
 * value and separate lower and upper percentage tolerances. The radio group picks the component
 * kind. That choice decides which input row is visible and which result is shown on calculate.
 * Each input is the typed number times a factor chosen by its unit spinner, and each tolerance
 * spinner position maps to a fixed percentage. While the sync box is checked, the selection
 * listeners keep the two tolerance spinners at the same position.
 */
package com.norritec.group_basic.tolerance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import app.format.UnitFormatter;
import app.util.CommonUtils;

import java.util.Locale;

public class Activity_comp_value extends MyLangCompat {
    Context context = this;

    EditText etR, etC, etL;
    Spinner spinnerR, spinnerC, spinnerL, spinnerUpper, spinnerLower;
    LinearLayout layoutR, layoutC, layoutL;
    RadioGroup radioGroupLRC;
    TextView resultView;
    CheckBox cbSync;
    /**
     * Unit factors indexed by the unit spinner position, so their order must follow the spinner
     * entries; for example 10 with position 1 gives 10 × 1000 = 10000.
     */
    double[] resistorMultipliers = {1.0, 1000.0, 1000000.0};
    /**
     * Same indexing rule as resistorMultipliers; positions 0 to 2 scale by 1e-6, 1e-9 and 1e-12.
     */
    double[] capacitorMultipliers = {0.000001, 0.000000001, 0.000000000001};
    /**
     * Same indexing rule as resistorMultipliers; positions 0 to 2 scale by 1e-3, 1e-6 and 1e-9.
     */
    double[] inductorMultipliers = {0.001, 0.000001, 0.000000001};

    /**
     * Fills every view field from the current content view, so it only works after setContentView;
     * every other method relies on these fields.
     */
    public void initViews() {
        etR = findViewById(R.id.et_R);
        spinnerR = findViewById(R.id.spinner_R);
        etC = findViewById(R.id.et_C);
        spinnerC = findViewById(R.id.spinner_C);
        etL = findViewById(R.id.et_L);
        spinnerL = findViewById(R.id.spinner_L);
        radioGroupLRC = findViewById(R.id.radioGroup_LRC);
        layoutR = findViewById(R.id.Layout_R);
        layoutC = findViewById(R.id.Layout_C);
        layoutL = findViewById(R.id.Layout_L);
        spinnerUpper = findViewById(R.id.spinner_upper);
        spinnerLower = findViewById(R.id.spinner_lower);
        cbSync = findViewById(R.id.cb_sync);
        resultView = findViewById(R.id.tv_result);


        // hide the banner when the app does not show it
        Myapp myapp = (Myapp) getApplication();
        // The banner row is set to GONE, not INVISIBLE, so it takes no space in the layout.
        if (myapp.isBannerEnabled() == false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_value);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();

        // The radio is checked before updateLayoutVisibility runs, so only the matching input row
        // shows at start.
        radioGroupLRC.check(R.id.rad_R);
        updateLayoutVisibility();
        // %f writes six decimals in the device locale, so the field starts as 10.000000, with the
        // locale's decimal separator.
        etR.setText(String.format(Locale.getDefault(), "%f", 10.0));
        spinnerR.setSelection(1);
        etC.setText(String.format(Locale.getDefault(), "%f", 4.7));
        spinnerC.setSelection(0);
        etL.setText(String.format(Locale.getDefault(), "%f", 3.3));
        spinnerL.setSelection(1);
        spinnerUpper.setSelection(0);
        spinnerLower.setSelection(0);
        cbSync.setChecked(true);
        // Choosing an upper position copies it to the lower spinner when sync is on. That change
        // fires the lower listener, which sets the upper spinner back to the position it already
        // holds.
        spinnerUpper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                syncLowerSpinner(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerLower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                syncUpperSpinner(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The three radio handlers ignore the clicked view and recompute visibility from the group's
     * checked id.
     */
    public void OnRadR_Click(View v) {
        updateLayoutVisibility();
    }

    public void OnRadL_Click(View v) {
        updateLayoutVisibility();
    }

    public void OnRadC_Click(View v) {
        updateLayoutVisibility();
    }

    public void updateLayoutVisibility() {
        int index = radioGroupLRC.getCheckedRadioButtonId();
        // If no radio is checked, the id matches no case and the row visibility is left as it was.
        switch (index) {
            case R.id.rad_R:
                layoutR.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.GONE);
                layoutL.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                layoutR.setVisibility(View.GONE);
                layoutC.setVisibility(View.VISIBLE);
                layoutL.setVisibility(View.GONE);
                break;
            case R.id.rad_L:
                layoutR.setVisibility(View.GONE);
                layoutC.setVisibility(View.GONE);
                layoutL.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Pushes the current upper position onto the lower spinner; does nothing while the sync box is
     * unchecked.
     */
    public void OnBtnSync_Click(View v) {
        int pos = spinnerUpper.getSelectedItemPosition();
        syncLowerSpinner(pos);
    }

    public void syncLowerSpinner(int pos) {
        if (cbSync.isChecked()) {
            spinnerLower.setSelection(pos);
        }
    }

    public void syncUpperSpinner(int pos) {
        if (cbSync.isChecked()) {
            spinnerUpper.setSelection(pos);
        }
    }

    /**
     * Maps spinner positions 0 to 10 to 1, 2, 5, 10, 20 and then steps of 10 up to 80 percent; any
     * other position keeps the starting value of 1.
     */
    public double getUpperTolerance() {
        double r = 1;
        int pos = spinnerUpper.getSelectedItemPosition();
        switch (pos) {
            case 0:
                r = 1;
                break;
            case 1:
                r = 2;
                break;
            case 2:
                r = 5;
                break;
            case 3:
                r = 10;
                break;
            case 4:
                r = 20;
                break;
            case 5:
                r = 30;
                break;
            case 6:
                r = 40;
                break;
            case 7:
                r = 50;
                break;
            case 8:
                r = 60;
                break;
            case 9:
                r = 70;
                break;
            case 10:
                r = 80;
                break;
        }
        return r;
    }

    /**
     * Same position-to-percent table as getUpperTolerance, read from the lower spinner, so both
     * spinners need the same entry order.
     */
    public double getLowerTolerance() {
        double r = 1;
        int pos = spinnerLower.getSelectedItemPosition();
        switch (pos) {
            case 0:
                r = 1;
                break;
            case 1:
                r = 2;
                break;
            case 2:
                r = 5;
                break;
            case 3:
                r = 10;
                break;
            case 4:
                r = 20;
                break;
            case 5:
                r = 30;
                break;
            case 6:
                r = 40;
                break;
            case 7:
                r = 50;
                break;
            case 8:
                r = 60;
                break;
            case 9:
                r = 70;
                break;
            case 10:
                r = 80;
                break;
        }
        return r;
    }

    /**
     * Scales the typed number by the factor at the unit spinner's position, giving for example 10
     * at position 1 as 10000.
     */
    public double getResistance() {
        double value = CommonUtils.parseDoubleOr(etR.getText().toString(), 0.0);
        int pos = spinnerR.getSelectedItemPosition();
        value = value * resistorMultipliers[pos];
        return value;
    }

    public double getCapacitance() {
        double value = CommonUtils.parseDoubleOr(etC.getText().toString(), 0.0);
        int pos = spinnerC.getSelectedItemPosition();
        value = value * capacitorMultipliers[pos];
        return value;
    }

    public double getInductance() {
        double value = CommonUtils.parseDoubleOr(etL.getText().toString(), 0.0);
        int pos = spinnerL.getSelectedItemPosition();
        value = value * inductorMultipliers[pos];
        return value;
    }

    /**
     * All three values are read whatever the selection, but only the one for the checked radio is
     * shown; with none checked, the result text stays unchanged.
     */
    public void OnBtnCalculate_Click(View v) {
        double upper = getUpperTolerance();
        double lower = getLowerTolerance();
        double r = getResistance();
        double c = getCapacitance();
        double l = getInductance();

        int index = radioGroupLRC.getCheckedRadioButtonId();
        switch (index) {
            case R.id.rad_R:
                showResistorResult(r, upper, lower);
                break;
            case R.id.rad_C:
                showCapacitorResult(c, upper, lower);
                break;
            case R.id.rad_L:
                showInductorResult(l, upper, lower);
                break;
        }
    }

    /**
     * The lower bound subtracts the lower percent and the upper bound adds the upper percent:
     * 10000 with lower 5 and upper 10 gives 9500 and 11000. Both lines go into the one result
     * view, separated by CRLF.
     */
    public void showResistorResult(double r, double upper, double lower) {
        double r1 = r * (1 - lower / 100);  //lower
        double r2 = r * (1 + upper / 100);  //upper
        String sa = "Lower value = " + UnitFormatter.formatResistanceOptional(r1, true, 4);
        String sb = "Upper value = " + UnitFormatter.formatResistanceOptional(r2, true, 4);
        resultView.setText(sa + "\r\n" + sb);
    }

    /**
     * Same bound formula as showResistorResult, formatted as capacitance.
     */
    public void showCapacitorResult(double c, double upper, double lower) {
        double c1 = c * (1 - lower / 100);  //lower
        double c2 = c * (1 + upper / 100);  //upper
        String sa = "Lower value = " + UnitFormatter.formatCapacitanceOptional(c1, true, 4);
        String sb = "Upper value = " + UnitFormatter.formatCapacitanceOptional(c2, true, 4);
        resultView.setText(sa + "\r\n" + sb);
    }

    /**
     * Same bound formula as showResistorResult, formatted as inductance.
     */
    public void showInductorResult(double l, double upper, double lower) {
        double l1 = l * (1 - lower / 100);  //lower
        double l2 = l * (1 + upper / 100);  //upper
        String sa = "Lower value = " + UnitFormatter.formatInductanceOptional(l1, true, 4);
        String sb = "Upper value = " + UnitFormatter.formatInductanceOptional(l2, true, 4);
        resultView.setText(sa + "\r\n" + sb);
    }

    /**
     * Passes this activity's context to the application object, which handles showing ads.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }
}
