/*
 * Reads numerator and denominator coefficients, previews the fraction as the user types, and on a
 * button press lists the roots of each polynomial as zeros and poles. calculateRoots calls
 * parseCoefficients, which fills the two coefficient fields it then reads, runs
 * PolynomialRootFinder on each, and prints every root to four decimals through formatComplex. Each
 * input field has a DoubleSpaceWatcher that collapses doubled spaces and redraws the preview from
 * both fields on every edit.
 */
package com.norritec.group_contol_system.act_pole_zero;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.math.Polynomial;
import app.math.RealArrays;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.StringUtils;

import app.roots.PolynomialRootFinder;
import org.apache.commons.math3.complex.Complex;

public class Activity_pole_zero extends MyLangCompat implements View.OnClickListener {
    Button rootFindButton;
    EditText et_numerator, et_denominator;
    TextView tv_result, htmlView;
    DoubleSpaceWatcher numeratorWatcher;
    DoubleSpaceWatcher denominatorWatcher;
    /**
     * Filled by parseCoefficients from Polynomial.get_coe and read by calculateRoots; they stay
     * null until the first calculation.
     */
    double[] numeratorCoeffs;
    double[] denominatorCoeffs;
    final String logTag = "EECAL";
    Context context = this;

    public void setupExtra() {

    }

    public void bindViews() {
        rootFindButton = findViewById(R.id.btn_root_find);
        rootFindButton.setOnClickListener(this);
        tv_result = findViewById(R.id.tv_result);
        et_numerator = findViewById(R.id.et_numerator);
        et_denominator = findViewById(R.id.et_denominator);
    }

    /**
     * An imaginary part under 1e-5 in magnitude prints the real part alone; otherwise the sign is
     * printed separately from the magnitude, so (1.5, -2) with 4 places gives "1.5000 - 2.0000 j".
     * The decimal separator follows the default locale.
     */
    public String formatComplex(Complex c, int decimalPlaces) {
        String format;
        String complexFormat;
        format = "%." + Integer.toString(decimalPlaces) + "f";
        complexFormat = "%." + Integer.toString(decimalPlaces) + "f %s %." + Integer.toString(decimalPlaces) + "f j";
        if (Math.abs(c.getImaginary()) < 1e-5) {
            return String.format(Locale.getDefault(), format, c.getReal());
        } else {
            return String.format(Locale.getDefault(), complexFormat, c.getReal(),
                    c.getImaginary() >= 0 ? "+" : "-",
                    c.getImaginary() >= 0 ? c.getImaginary() : -c.getImaginary());
        }
    }

    public void parseCoefficients() {
        double a[] = RealArrays.parseDoublesMaybeReversed(et_numerator.getText().toString(), " ", 0);
        double b[] = RealArrays.parseDoublesMaybeReversed(et_denominator.getText().toString(), " ", 0);

        Polynomial poly_num = new Polynomial(a);
        Polynomial poly_den = new Polynomial(b);
        numeratorCoeffs = poly_num.get_coe();
        denominatorCoeffs = poly_den.get_coe();
    }

    /**
     * Zeros come from the numerator and poles from the denominator; both headers are printed even
     * when a list is empty.
     */
    public void calculateRoots() {
        CommonUtils.hideKeyboard(this);
        parseCoefficients();
        Complex[] zeros = new Complex[0];
        Complex[] poles = new Complex[0];
        PolynomialRootFinder solver = new PolynomialRootFinder();

        // Fewer than two coefficients means a constant, which has no roots, so the empty array is
        // kept.
        if (numeratorCoeffs.length >= 2) {
            zeros = solver.findRoots(numeratorCoeffs, 0.0);
        }
        if (denominatorCoeffs.length >= 2) {
            poles = solver.findRoots(denominatorCoeffs, 0.0);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.zeros) + " :\n");
        for (int i = 0; i < zeros.length; i++) {
            sb.append("  " + formatComplex(zeros[i], 4) + "\n");
        }
        sb.append("\n");
        sb.append(getString(R.string.poles) + " :\n");
        for (int i = 0; i < poles.length; i++) {
            sb.append("  " + formatComplex(poles[i], 4) + "\n");
        }
        tv_result.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == rootFindButton) calculateRoots();

    }

    /**
     * Index 0 ties the watcher to et_numerator and 1 to et_denominator, selecting both the field
     * and the watcher to detach.
     */
    private class DoubleSpaceWatcher implements TextWatcher {
        int index;
        String previousText = "";
        int cursorPosition = 0;

        public DoubleSpaceWatcher(int _index) {
            index = _index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText arr_et[] = new EditText[2];
            DoubleSpaceWatcher watcher[] = new DoubleSpaceWatcher[2];
            arr_et[0] = et_numerator;
            arr_et[1] = et_denominator;
            watcher[0] = numeratorWatcher;
            watcher[1] = denominatorWatcher;


            boolean found = false;
            String newText = arr_et[index].getText().toString();

            if (newText.contains("  ")) {
                found = true;
                // One replace pass: two spaces become one, while three spaces in a row become two.
                newText = newText.replace("  ", " ");
            }
            Logger.log(logTag, "afterTextChanged: idx=" + index + ", found=" + (found ? "y" : "n"));
            if (found == true) {
                // Detaching before setText stops this watcher from being called again by its own
                // change; the cursor is then restored to the recorded edit start, clamped to the
                // new length.
                arr_et[index].removeTextChangedListener(watcher[index]);
                arr_et[index].setText(newText);
                arr_et[index].addTextChangedListener(watcher[index]);
                arr_et[index].setSelection(Math.min(cursorPosition, newText.length()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            cursorPosition = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            // updatePreview ignores this argument and rereads both fields.
            updatePreview(newText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero);

        // Below version 7.0, as reported by AndroidVersion, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.poles_Zeros));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.poles_Zeros);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        bindViews();

        // The defaults are set before the watchers are added, so the preview is drawn by the
        // explicit calls below.
        et_numerator.setText("1 1 1");
        et_denominator.setText("3 8 -6 -1");
        numeratorWatcher = new DoubleSpaceWatcher(0);
        denominatorWatcher = new DoubleSpaceWatcher(1);
        et_numerator.addTextChangedListener(numeratorWatcher);
        et_denominator.addTextChangedListener(denominatorWatcher);
        setupExtra();
        updatePreview(et_numerator.getText().toString());
        updatePreview(et_denominator.getText().toString());
    }

    /**
     * Builds an HTML fraction from both fields for tv_html, with a dash line as long as the longer
     * plain-text polynomial; the argument is not used.
     */
    public void updatePreview(String s) {
        RealArrays.parseDoublesMaybeReversed(et_numerator.getText().toString(), " ", 0);

        htmlView = findViewById(R.id.tv_html);
        double a[] = RealArrays.parseDoublesMaybeReversed(et_numerator.getText().toString(), " ", 0);
        double b[] = RealArrays.parseDoublesMaybeReversed(et_denominator.getText().toString(), " ", 0);

        Polynomial poly_num = new Polynomial(a);
        Polynomial poly_den = new Polynomial(b);

        String s1 = poly_num.get_string("s");
        String s2 = poly_den.get_string("s");
        String line = StringUtils.repeat("-", Math.max(s1.length(), s2.length()));
        String text = poly_num.getHtml("s") + "<br>" + line + "<br>" + poly_den.getHtml("s");

        // The two-argument fromHtml with compact mode is used from API 24 on, and the one-argument
        // form on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            htmlView.setText(Html.fromHtml(text));
        }
    }
}
