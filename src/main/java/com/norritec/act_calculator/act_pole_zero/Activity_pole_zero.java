/*
 * Finds and lists the zeros and poles of a rational function whose numerator and denominator
 * polynomials are typed as comma-separated coefficients. A press of the solve button runs
 * calculate, which has parseInputs fill the two coefficient arrays, passes each array through
 * solveRoots to the Apache Commons Math Laguerre solver, and writes every root through
 * formatComplex into the result view. The arrays are fields shared between parsing and solving, so
 * parseInputs has to run before any roots are computed.
 */
package com.norritec.act_calculator.act_pole_zero;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.util.ParseUtil;
import lib.app.util.SdkVersion;

import com.norritec.aldador.R;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

import java.util.Locale;

public class Activity_pole_zero extends AppCompatActivity implements View.OnClickListener {
    Button btn_solve;
    TextView tv_result;
    EditText et_numerator, et_denominator;
    /**
     * Rebuilt on every calculation, with one element per comma-separated field.
     */
    double[] numerator, denominator;

    public void initViews() {
        btn_solve = (Button) findViewById(R.id.btn_root_find);
        btn_solve.setOnClickListener(this);
        tv_result = (TextView) findViewById(R.id.tv_result);
        et_numerator = findViewById(R.id.et_numerator);
        et_denominator = findViewById(R.id.et_denominator);
    }

    /* format complex number to string */
    public String formatComplex(Complex d, int ndigit) {
        // With ndigit 4 the patterns become "%.4f" for a real root and "%.4f %s %.4f j" for a
        // complex one.
        String pattern_real = "%." + ndigit + "f";
        String pattern_imag = "%." + ndigit + "f %s %." + ndigit + "f j";

        // An imaginary part under 0.00001 in magnitude counts as zero, so that root prints as its
        // real part alone, such as 2.0000.
        if (Math.abs(d.getImaginary()) < 0.00001) {
            return String.format(Locale.getDefault(), pattern_real, d.getReal());
        }
        // The sign is printed as its own symbol, followed by the magnitude, so 1 - 2j reads
        // "1.0000 - 2.0000 j". The default locale picks the decimal separator.
        return String.format(Locale.getDefault(), pattern_imag, d.getReal(), d.getImaginary() >= 0 ? "+" : "-", d.getImaginary() >= 0 ? d.getImaginary() : -d.getImaginary());
    }

    /* parse string */
    public void parseInputs() {
        String str_numerator = et_numerator.getText().toString().trim();
        String str_denominator = et_denominator.getText().toString().trim();
        String[] ar_num = str_numerator.split(",");
        String[] ar_den = str_denominator.split(",");

        numerator = new double[ar_num.length];
        denominator = new double[ar_den.length];

        for (int i = 0; i < ar_num.length; i++) {
            numerator[i] = ParseUtil.parseDouble(ar_num[i], 0);
        }

        for (int i = 0; i < ar_den.length; i++) {
            denominator[i] = ParseUtil.parseDouble(ar_den[i], 0);
        }
    }

    /* a constant polynomial has no roots */
    private Complex[] solveRoots(LaguerreSolver rf, double[] coefficients) {
        // Fewer than two coefficients means a constant polynomial. The solver is skipped and an
        // empty array is returned, so that heading lists no roots.
        if (coefficients.length < 2) {
            return new Complex[0];
        }
        // The solver reads element i as the coefficient of x^i and starts its search at 0. For the
        // default numerator 1,1,1 it finds the pair -0.5 ± 0.866j.
        return rf.solveAllComplex(coefficients, 0.0);
    }

    /* solve roots and show result */
    public void calculate() {
        parseInputs();
        LaguerreSolver rf = new LaguerreSolver();
        Complex cx_num[] = solveRoots(rf, numerator);
        Complex cx_den[] = solveRoots(rf, denominator);
        // Four decimals per part, so that pair prints as -0.5000 + 0.8660 j and -0.5000 - 0.8660
        // j.
        final int DIGIT = 4;
        String str = "";

        str += getString(R.string.zeros) + " :" + "\n";
        for (int i = 0; i < cx_num.length; i++) {
            str += "  " + formatComplex(cx_num[i], DIGIT) + "\n";
        }
        str += "\n";
        str += getString(R.string.poles) + " :" + "\n";
        for (int i = 0; i < cx_den.length; i++) {
            str += "  " + formatComplex(cx_den[i], DIGIT) + "\n";
        }
        tv_result.setText(str);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_solve) {
            calculate();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero);
        // Below 7.0 the screen is locked to portrait; otherwise the orientation is left free.
        if (SdkVersion.get(this) >= 7.0) {
        } else {
            //This will force portrait for the activity.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.poles_Zeros));
        initViews();
        // Example polynomials are filled in, so the first press of solve shows a result.
        et_numerator.setText("1,1,1");
        et_denominator.setText("-1,-6,8,3");
    }
}
