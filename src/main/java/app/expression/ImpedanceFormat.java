/*
 * Formats Complex impedances as angle, rectangular, polar, real, imaginary or magnitude text. Each
 * method first builds a printf pattern with the requested decimal count, in Locale.US so the digit
 * count is written plainly. It then formats the number in the default locale, so the decimal
 * separator follows the device. Values under 1e-3 in magnitude switch to scientific notation, and
 * an exact zero stays fixed-point, so tiny values don't print as zero.
 */
package app.expression;

import java.util.Locale;

import org.apache.commons.math3.complex.Complex;

public abstract class ImpedanceFormat {
    public static String formatAngle(Complex impedance, int digits) {
        double angle_rad = impedance.getArgument();
        // The argument in radians is turned into degrees, so an impedance of −4j gives −90.000 at
        // three digits.
        double angle_deg = angle_rad / Math.PI * 180.0;
        // With digits = 3, "%%.%df" becomes "%.3f" and "%%.%de" becomes "%.3e".
        String fmt_angle = String.format(Locale.US, "%%.%df", digits);
        String fmt_small_sci = String.format(Locale.US, "%%.%de", digits);


        if (Math.abs(angle_deg) < 1e-3) {
            if (angle_deg == 0) {
                return String.format(Locale.getDefault(), fmt_angle, 0.0);
            } else {
                return String.format(Locale.getDefault(), fmt_small_sci, angle_deg);
            }
        } else {
            return String.format(Locale.getDefault(), fmt_angle, angle_deg);
        }
    }

    public static String formatRectangular(Complex z, boolean show_ohm, int digits) {
        double re = z.getReal();
        double imag = z.getImaginary();
        String fmt_std = String.format(Locale.US, "%%.%df", digits);
        // The %c slot carries the sign because %f prints a minus only for negative values.
        String fmt_std_rect = String.format(Locale.US, "%%.%df %%c %%.%df j", digits, digits);
        String fmt_sci = String.format(Locale.US, "%%.%de", digits);
        String fmt_sci_rect = String.format(Locale.US, "%%.%de %%c %%.%df j", digits, digits);

        String res = "";

        if (Math.abs(re) < 1e-3) {  //real<0.001
            if (Math.abs(imag) < 1e-3) {       //  imag<0.001
                // When both parts are below 1e-3, only the real part is printed.
                res = String.format(Locale.getDefault(), fmt_sci, re);
            } else {
                // A negative imaginary part gets a blank sign character, giving "3.000 -4.000 j",
                // while a positive one gets '+', giving "3.000 + 4.000 j".
                res = String.format(Locale.getDefault(), fmt_sci_rect, re, (imag < 0) ? ' ' : '+', imag);
            }
        } else {                            //real>=0.001
            if (Math.abs(imag) < 1e-3) {   // imag<0.001
                res = String.format(Locale.getDefault(), fmt_std, re);
            } else {
                res = String.format(Locale.getDefault(), fmt_std_rect, re, (imag < 0) ? ' ' : '+', imag);
            }
        }
        if (show_ohm)
            res += " Ω";
        return res;
    }

    public static String formatPolar(Complex z, boolean show_ohm, int digits) {
        double m = z.abs();
        double phase = z.getArgument() / Math.PI * 180.0;
        String fmt_std = String.format(Locale.US, "%%.%df", digits);
        String fmt_small_sci = String.format(Locale.US, "%%.%de", digits);
        String res = "";

        if (Math.abs(m) < 1e-3) {
            // A small magnitude puts both the magnitude and the phase in scientific notation, even
            // when the phase itself is large.
            res = String.format(Locale.getDefault(), fmt_small_sci + " ∠ " + fmt_small_sci + "°", m, phase);
        } else {
            res = String.format(Locale.getDefault(), fmt_std + " ∠ " + fmt_std + "°", m, phase);
        }
        if (show_ohm)
            res += " Ω";
        return res;
    }

    public static String formatImaginary(Complex z, int digits) {
        double value = z.getImaginary();
        String fmt_std = String.format(Locale.US, "%%.%df", digits);
        String fmt_small_sci = String.format(Locale.US, "%%.%de", digits);

        if (Math.abs(value) < 1e-3) {
            if (value == 0) {
                return String.format(Locale.getDefault(), fmt_std, 0.0);
            } else {
                return String.format(Locale.getDefault(), fmt_small_sci, value);
            }
        } else {
            return String.format(Locale.getDefault(), fmt_std, value);
        }
    }

    public static String formatMagnitude(Complex impedance, boolean show_ohm, int digits) {
        double m = impedance.abs();
        String fmt_std = String.format(Locale.US, "%%.%df", digits);
        String fmt_small_sci = String.format(Locale.US, "%%.%de", digits);
        String res = "";

        // abs() is never negative, so exactly zero prints as fixed "0.000" at three digits.
        if (Math.abs(m) < 1e-3) {
            if (m == 0) {
                res = String.format(Locale.getDefault(), fmt_std, 0.0);
            } else {
                res = String.format(Locale.getDefault(), fmt_small_sci, m);
            }
        } else {
            res = String.format(Locale.getDefault(), fmt_std, m);
        }
        if (show_ohm)
            res += " Ω";
        return res;
    }

    public static String formatReal(Complex impedance, int digits) {
        double value = impedance.getReal();
        String fmt_std = String.format(Locale.US, "%%.%df", digits);
        String fmt_small_sci = String.format(Locale.US, "%%.%de", digits);

        if (Math.abs(value) < 1e-3) {
            if (value == 0) {
                return String.format(Locale.getDefault(), fmt_std, 0.0);
            } else {
                return String.format(Locale.getDefault(), fmt_small_sci, value);
            }
        } else {
            return String.format(Locale.getDefault(), fmt_std, value);
        }
    }

}
