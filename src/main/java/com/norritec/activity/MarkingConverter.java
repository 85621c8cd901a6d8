package com.norritec.activity;

import android.content.Context;

import java.util.Locale;

import app.format.ESeriesCalculator;
import app.util.ESeriesSettings.ESeries;

/**
 * SMD resistor markings: 3 digits (2 significant digits and a power of ten, E24), 4 digits (3
 * significant digits and a power of ten, E96), R as the decimal point below 10 Ω (3 digits) or 100
 * Ω (4 digits), and EIA-96 (the E96 index 01–96 and a multiplier letter).
 */
public class MarkingConverter {
    private static final String EIA96_LETTERS = "ZYXABCDEF"; // 10^-3 ... 10^5
    private static final String EIA96_ALIASES = "ZRSABCDEF"; // R and S also stand for 10^-2, 10^-1

    private static boolean isWhole(double x) {
        return Math.abs(x - Math.rint(x)) < 1e-6 * Math.max(1, Math.abs(x));
    }

    /** The marking with the given number of significant digits, or "" when none fits. */
    private String toMarking(double r, int digits) {
        double limit = Math.pow(10, digits - 2);
        if (r <= 0) return "";
        if (r < limit) {
            // R as the decimal point among digits - 1 digits, e.g. 4.7 → 4R7 (4R70), 0.1 → R10 (R100)
            int decimals = digits - 1 - (r < 1 ? 0 : (int) Math.floor(Math.log10(r) + 1e-9) + 1);
            double scaled = r * Math.pow(10, decimals);
            if (isWhole(scaled) && Math.rint(scaled) < Math.pow(10, digits - 1)) {
                String s = String.format(Locale.ROOT, "%0" + (digits - 1) + "d", (long) Math.rint(scaled));
                int point = s.length() - decimals;
                return s.substring(0, point) + "R" + s.substring(point);
            }
            return "";
        }
        int exponent = (int) Math.floor(Math.log10(r) + 1e-9) - (digits - 2);
        double mantissa = r / Math.pow(10, exponent);
        if (!isWhole(mantissa) || exponent > 9) return "";
        return (long) Math.rint(mantissa) + String.valueOf(exponent);
    }

    public String toThreeDigitMarking(double r) {
        return toMarking(r, 3);
    }

    public String toFourDigitMarking(double r) {
        return toMarking(r, 4);
    }

    public String toEia96Marking(double r) {
        double[] e96 = ESeriesCalculator.mantissas(ESeries.e96);
        for (int m = 0; m < EIA96_LETTERS.length(); m++) {
            double mantissa = r / Math.pow(10, m - 3) / 100;
            for (int i = 0; i < e96.length; i++) {
                if (Math.abs(mantissa - e96[i]) < 1e-9) {
                    return String.format(Locale.ROOT, "%02d%c", i + 1, EIA96_LETTERS.charAt(m));
                }
            }
        }
        return "";
    }

    /** The resistance of an EIA-96 marking, or null when it is none. */
    public Double parseEia96Marking(Context context, String marking) {
        if (marking.length() != 3 || !Character.isDigit(marking.charAt(0)) || !Character.isDigit(marking.charAt(1))) {
            return null;
        }
        int index = Integer.parseInt(marking.substring(0, 2));
        char letter = marking.charAt(2);
        int m = EIA96_LETTERS.indexOf(letter);
        if (m < 0) m = EIA96_ALIASES.indexOf(letter);
        if (index < 1 || index > 96 || m < 0) return null;
        return ESeriesCalculator.mantissas(ESeries.e96)[index - 1] * 100 * Math.pow(10, m - 3);
    }

    /** A 3- or 4-digit marking read, or null when it is not all digits. */
    public MarkingResult parseMarking(String marking) {
        if (!marking.matches("\\d{3,4}")) return null;
        int n = marking.length();
        int mantissa = Integer.parseInt(marking.substring(0, n - 1));
        double value = mantissa * Math.pow(10, marking.charAt(n - 1) - '0');
        double[] series = ESeriesCalculator.mantissas(n == 3 ? ESeries.e24 : ESeries.e96);
        double scaled = mantissa / Math.pow(10, n - 2);
        for (double v : series) {
            if (Math.abs(v - scaled) < 1e-9) return new MarkingResult(MarkingResult.STANDARD, value);
        }
        return new MarkingResult(MarkingResult.NON_STANDARD, value);
    }
}
