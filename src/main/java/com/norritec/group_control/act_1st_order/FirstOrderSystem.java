/*
 * Holds a first-order transfer function G/(s·D0 + D1), normalizes it to gain/(s + k1), and derives
 * its step response and timing values. set must run before calculate or cal_ct, because both read
 * the normalized constant k1 from coefficients[1]. The class is Serializable so it can travel in
 * an intent together with its preview HTML.
 */
package com.norritec.group_control.act_1st_order;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.Serializable;
import java.util.Locale;

public class FirstOrderSystem implements Serializable {

    public static String TAG = "EECAL";


    double gain = 0;                 // G/(sD(0)+D(1)) G is gain, D is a polynomial with max order =1
    double[] coefficients = new double[]{};     // D(0) and D(1) in the denominator s*D(0) + D(1)
    String html = "";

    double riseTime;
    double settlingTime;
    double timeConstant;

    public double cal_ct(double t) {
        double y;
        // Step response gain/k1·(1 − e^(−k1·t)). For gain 5, k1 = 2 and t = 0.5 s, it gives 2.5·(1
        // − e^−1) ≈ 1.580.
        y = gain / coefficients[1] * (1 - Math.exp(-coefficients[1] * t));
        return y;
    }

    public void calculate() {
        // Rise time runs from 10% to 90% of the final value, which is ln 9/k1; settling time uses
        // the 2% band, which is ln 50/k1.
        this.riseTime = (-Math.log(0.1) - (-Math.log(0.9))) / coefficients[1];
        this.settlingTime = (-Math.log(0.02)) / coefficients[1];
        this.timeConstant = 1 / coefficients[1];
    }

    public String get_para_string(Context context, int digit) {
        String result = "";
        String formatter = "%." + digit + "f";
        result += context.getString(R.string.rise_time) + " : " + String.format(Locale.getDefault(), formatter, riseTime) + " s\r\n";
        result += context.getString(R.string.setting_time) + " : " + String.format(Locale.getDefault(), formatter, settlingTime) + " s\r\n";
        result += context.getString(R.string.time_constant) + " : " + String.format(Locale.getDefault(), formatter, timeConstant) + " s\r\n";

        return result;
    }

    public void set(double gain, double[] coefficients) {
        this.gain = gain;
        // The caller's array is kept and rewritten in place. D0 = 0 is not rejected, and dividing
        // by it yields infinite or NaN values.
        this.coefficients = coefficients;

        // convert to gain / [s + k1]
        this.gain = gain / coefficients[0];
        this.coefficients[1] = coefficients[1] / coefficients[0];
        this.coefficients[0] = 1;
    }

    public void setHtml(String jointed_html) {
        this.html = jointed_html;
    }
}
