/*
 * Turns raw SI values into display strings with a scaled prefix and unit, and snaps values to the
 * series configured in ESeriesSettings through ESeriesCalculator. Each format method compares the
 * value with fixed power-of-ten thresholds, scales it into that range and formats it with the
 * default locale, so the decimal separator follows the device settings (4.7 may print as "4,7").
 * The resistance, capacitance and inductance formatters read series one from ESeriesSettings on
 * every call to choose their precision. The neighbour and nearest helpers read series one, two or
 * three the same way. The class has no fields, so calls share no state here.
 */
package app.format;

import java.util.Locale;

import app.util.ESeriesSettings;

public abstract class UnitFormatter {

    public static String formatNumber(double n) {
        if (n == 0.0) {
            return "0";
        }
        // Magnitudes below 0.001 switch to scientific notation so small values keep significant
        // digits: 0.00012 gives "1.200e-04", while 12.3456 gives "12.346".
        return (Math.abs(n) < 0.001 ? String.format(Locale.getDefault(), "%.3e", n) : String.format(Locale.getDefault(), "%.3f", n));
    }

    public static String formatLength(double l, int digits) {
        // Builds the precision pattern itself: the doubled percent is a literal, so digits 2
        // yields "%.2f". Locale.US keeps the digit count in ASCII, and digits must be zero or more
        // for a valid pattern.
        String f = String.format(Locale.US, "%%.%df", digits);
        // Anything below 1e-9, including zero and negative lengths, lands in picometres: 0 with
        // digits 2 gives "0.00 pm".
        if (l < 0.000000001) {
            return String.format(Locale.getDefault(), f, l * 1000000000000.0) + " pm";        // [pm]
        }
        if (l < 0.000001) {
            return String.format(Locale.getDefault(), f, l * 1000000000.0) + " nm";        // [nm]
        }
        if (l < 0.001) {
            return String.format(Locale.getDefault(), f, l * 1000000.0) + " um";        // [um]
        }
        // Example: 0.0025 m with digits 2 fails the three smaller thresholds, scales by 1000 and
        // prints "2.50 mm".
        if (l < 1.0) {
            return String.format(Locale.getDefault(), f, l * 1000.0) + " mm";            // [mm]
        }
        return String.format(Locale.getDefault(), f, l) + " m";
    }

    public static String formatNumberCompact(double n) {
        // Same rule and output as formatNumber: zero prints as a bare "0", not as "0.000".
        if (n == 0.0) {
            return "0";
        }
        return (Math.abs(n) < 0.001 ? String.format(Locale.getDefault(), "%.3e", n) : String.format(Locale.getDefault(), "%.3f", n));
    }

    public static String formatNumberFixed(double n, int digits) {
        String s = String.format(Locale.US, "%%.%df", digits);
        // Zero returns "0" with no decimals whatever digits asks for; every other value, negatives
        // included, uses the fixed pattern.
        if (n == 0.0) {
            return "0";
        }
        return String.format(Locale.getDefault(), s, n);
    }

    /**
     * Series A helpers read series two from the settings on every call, so a settings change
     * applies to the next call. The lowerNeighbour helpers give the next series value above the
     * argument and the upperNeighbour helpers the next one below, as the increment and decrement
     * buttons that call them expect.
     */
    public static double lowerNeighbourSeriesA(double max) {
        // A new calculator is made per call; this helper passes series two to the calculator's
        // upperNeighbour, while upperNeighbourSeriesA below uses lowerNeighbour.
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesTwo(), max);
    }

    public static double upperNeighbourSeriesA(double max) {
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesTwo(), max);
    }

    public static String formatCapacitance(double c) {
        // The enum order decides precision: a series declared at or after e24 gets one decimal
        // below 10 and none above, an earlier series gets two, one or no decimals below 10, 100
        // and above. For 4.7e-9 F the first branch prints "4.7 nF" and the second "4.70 nF".
        if (ESeriesSettings.getInstance().getSeriesOne().ordinal() >= ESeriesSettings.ESeries.e24.ordinal()) {
            // Zero and negative capacitances fall into the picofarad branch, so 0 prints "0.0 pF"
            // here and "0.00 pF" in the else branch.
            if (c < 0.000000001) {
                double dd = c * 1000000000000.0;
                // The branch is chosen before rounding, so 9.96 pF takes the one-decimal pattern
                // and prints as "10.0 pF".
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f pF", dd);        // [pF]
                else
                    return String.format(Locale.getDefault(),"%.0f pF", dd);        // [pF]
            }
            if (c < 0.000001) {
                double dd = c * 1000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f nF", dd);        // [nF]
                else
                    return String.format(Locale.getDefault(),"%.0f nF", dd);        // [nF]

            }
            if (c < 0.001) {
                double dd = c * 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f uF", dd);    // [uF]
                else
                    return String.format(Locale.getDefault(),"%.0f uF", dd);    // [uF]
            }
            if (c < 1.0) {
                double dd = c * 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f mF", dd);    // [mF]
                else
                    return String.format(Locale.getDefault(),"%.0f mF", dd);    // [mF]
            }
            // Values of one farad and up stay unscaled; 22 F prints "22 F".
            if (c < 10)
                return String.format(Locale.getDefault(),"%.1f F", c);        // [F]
            else
                return String.format(Locale.getDefault(),"%.0f F", c);        // [F]
        } else {
            // Three precision tiers keep about three significant figures: 2.2 pF prints "2.20 pF",
            // 47 pF "47.0 pF" and 470 pF "470 pF".
            if (c < 0.000000001) {
                double dd = c * 1000000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f pF", dd);        // [pF]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f pF", dd);        // [pF]
                else
                    return String.format(Locale.getDefault(),"%.0f pF", dd);        // [pF]
            }
            if (c < 0.000001) {
                double dd = c * 1000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f nF", dd);        // [nF]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f nF", dd);        // [nF]
                else
                    return String.format(Locale.getDefault(),"%.0f nF", dd);        // [nF]
            }
            if (c < 0.001) {
                double dd = c * 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f uF", dd);        // [uF]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f uF", dd);        // [uF]
                else
                    return String.format(Locale.getDefault(),"%.0f uF", dd);        // [uF]
            }
            if (c < 1.0) {
                double dd = c * 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f mF", dd);        // [mF]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f mF", dd);        // [mF]
                else
                    return String.format(Locale.getDefault(),"%.0f mF", dd);        // [mF]
            }
            if (c < 10.0)
                return String.format(Locale.getDefault(),"%.2f F", c);        // [F]
            else if (c < 100)
                return String.format(Locale.getDefault(),"%.1f F", c);         // [F]
            else
                return String.format(Locale.getDefault(),"%.0f F", c);        // [F]
        }
    }

    public static String formatCapacitanceOptional(double c, boolean showUnit, int digits) {
        // The digits argument is used only when showUnit is true; otherwise precision comes from
        // the series-one setting through formatCapacitance.
        if (!showUnit) {
            return formatCapacitance(c);
        }
        return formatCapacitanceFixed( c, digits );
    }

    public static String formatCapacitanceFixed(double c, int digits) {
        // Same prefix thresholds as formatCapacitance, but with one caller-chosen precision for
        // every range: 0.00015 F with digits 1 gives "150.0 uF".
        String f = String.format(Locale.US, "%%.%df", digits);
        if (c < 0.000000001) {
            return String.format(Locale.getDefault(), f, c * 1000000000000.0) + " pF";
        }
        if (c < 0.000001) {
            return String.format(Locale.getDefault(), f, c * 1000000000.0) + " nF";
        }
        if (c < 0.001) {
            return String.format(Locale.getDefault(), f, c * 1000000.0) + " uF";
        }
        if (c < 1.0) {
            return String.format(Locale.getDefault(), f, c * 1000.0) + " mF";
        }
        return String.format(Locale.getDefault(), f, c) + " F";
    }

    public static String formatCurrent(double i, boolean showUnit, int digits) {
        String unit = "A";
        String formatted;
        String f = String.format(Locale.US, "%%.%df", digits);
        // Uses the magnitude, so negative currents pick the same prefix as positive ones and keep
        // their sign: -0.0042 with digits 1 gives "-4.2 mA".
        if (Math.abs(i) < 0.000001) {
            // Below one microamp the value stays in amps in scientific form with the unit left as
            // "A": 2.5e-7 prints "2.500e-07" and the digits argument is ignored.
            formatted = String.format(Locale.getDefault(), "%.3e", i);
        } else if (Math.abs(i) < 0.001) {
            i *= 1000000;
            unit = "uA";
            formatted = String.format(Locale.getDefault(), f, i);
        } else if (Math.abs(i) < 1) {
            i *= 1000;
            unit = "mA";
            formatted = String.format(Locale.getDefault(), f, i);
        } else {
            formatted = String.format(Locale.getDefault(), f, i);
        }
        // The number and unit are joined with one space only when showUnit is set; otherwise the
        // caller gets the bare scaled number and must know the unit chosen above.
        if (showUnit) {
            return String.format(Locale.getDefault(), "%s %s", formatted, unit );
        } else {
            return formatted;
        }
    }

    public static String formatFrequency(double freq) {
        // Zero gets its own exact text; negative frequencies are not zero and fall into the
        // microhertz branch below.
        if (freq == 0.0) {
            return "0 Hz";
        }
        if (freq < 0.001) {
            return String.format(Locale.getDefault(), "%.3f uHz", freq * 1000000);
        }
        if (freq < 1) {
            return String.format(Locale.getDefault(), "%.3f mHz", freq * 1000);
        }
        if (freq < 1000.0) {
            return String.format(Locale.getDefault(), "%.3f Hz", freq);
        }
        if (freq < 1000000.0) {
            return String.format(Locale.getDefault(), "%.3f kHz", freq / 1000);
        }
        if (freq < 1000000000.0) {
            return String.format(Locale.getDefault(), "%.3f MHz", freq / 1000000);
        }
        if (freq < 1000000000000.0) {
            // Example: 2.4e9 Hz is not below 1e9, is below 1e12, and prints "2.400 GHz".
            return String.format(Locale.getDefault(), "%.3f GHz", freq / 1000000000);
        }
        // Dividing the double by a long literal promotes it to double, so no integer division
        // occurs; 5e12 prints "5.000 THz".
        return String.format(Locale.getDefault(), "%.3f THz", freq / 1000000000000L);
    }

    public static String formatFrequencyFixed(double freq, int digits) {
        // Same thresholds and units as formatFrequency, but the precision comes from digits: 1500
        // Hz with digits 2 gives "1.50 kHz".
        String f = String.format(Locale.US, "%%.%df", digits);
        if (freq == 0.0) {
            return "0 Hz";
        }
        if (freq < 0.001) {
            return String.format(Locale.getDefault(), f , freq * 1000000) +" uHz";
        }
        if (freq < 1) {
            return String.format(Locale.getDefault(), f , freq * 1000) + " mHz";
        }
        if (freq < 1000.0) {
            return String.format(Locale.getDefault(), f , freq) +" Hz";
        }
        if (freq < 1000000.0) {
            return String.format(Locale.getDefault(), f , freq / 1000) + " kHz";
        }
        if (freq < 1000000000.0) {
            return String.format(Locale.getDefault(), f , freq / 1000000) + " MHz";
        }
        if (freq < 1000000000000.0) {
            return String.format(Locale.getDefault(), f , freq / 1000000000) + " GHz";
        }
        return String.format(Locale.getDefault(), f , freq / 1000000000000L) + " THz";
    }

    public static String formatInductance(double h) {
        // Same precision rule as formatCapacitance, keyed on series one: 0.0033 H prints "3.3 mH"
        // for e24 or later and "3.30 mH" for earlier series.
        if (ESeriesSettings.getInstance().getSeriesOne().ordinal() >= ESeriesSettings.ESeries.e24.ordinal()) {
            if (h < 0.000000001) {
                double dd = h * 1000000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f pH", dd);        // [pH]
                else
                    return String.format(Locale.getDefault(),"%.0f pH", dd);        // [pH]
            }
            if (h < 0.000001) {
                double dd = h * 1000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f nH", dd);        // [nH]
                else
                    return String.format(Locale.getDefault(),"%.0f nH", dd);        // [nH]
            }
            if (h < 0.001) {
                double dd = h * 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f uH", dd);        // [uH]
                else
                    return String.format(Locale.getDefault(),"%.0f uH", dd);        // [uH]
            }
            if (h < 1) {
                double dd = h * 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.1f mH", dd);        // [mH]
                else
                    return String.format(Locale.getDefault(),"%.0f mH", dd);        // [mH]
            }
            if (h < 10)
                return String.format(Locale.getDefault(),"%.1f H", h);        // [H]
            else
                return String.format(Locale.getDefault(),"%.0f H", h);        // [H]
        } else {
            // Zero and negative inductances land in the picohenry branch; 0 prints "0.00 pH".
            if (h < 0.000000001) {
                double dd = h * 1000000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f pH", dd);        // [pH]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f pH", dd);        // [pH]
                else
                    return String.format(Locale.getDefault(),"%.0f pH", dd);        // [pH]
            }
            if (h < 0.000001) {
                double dd = h * 1000000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f nH", dd);        // [nH]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f nH", dd);        // [nH]
                else
                    return String.format(Locale.getDefault(),"%.0f nH", dd);        // [nH]
            }
            if (h < 0.001) {
                double dd = h * 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f uH", dd);        // [uH]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f uH", dd);        // [uH]
                else
                    return String.format(Locale.getDefault(),"%.0f uH", dd);        // [uH]
            }
            if (h < 1) {
                double dd = h * 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(),"%.2f mH", dd);        // [mH]
                else if (dd < 100)
                    return String.format(Locale.getDefault(),"%.1f mH", dd);        // [mH]
                else
                    return String.format(Locale.getDefault(),"%.0f mH", dd);        // [mH]
            }
            if (h < 10)
                return String.format(Locale.getDefault(),"%.2f H", h);        // [H]
            else if (h < 100)
                return String.format(Locale.getDefault(),"%.1f H", h);        // [H]
            else
                return String.format(Locale.getDefault(),"%.0f H", h);        // [H]
        }
    }

    public static String formatInductanceOptional(double h, boolean showUnit, int digits) {
        // The digits argument matters only when showUnit is true; otherwise the series-one setting
        // decides the precision.
        if (!showUnit) {
            return formatInductance(h);
        }
        return formatInductanceFixed(h, digits);
    }

    public static String formatInductanceFixed(double h, int digits) {
        // Example: 0.00047 H with digits 0 fails the pH and nH tests, scales by 1e6 and prints
        // "470 uH".
        String f = String.format(Locale.US, "%%.%df", digits);
        if (h < 0.000000001) {
            return String.format(Locale.getDefault(), f, h * 1000000000000.0) + " pH";
        }
        if (h < 0.000001) {
            return String.format(Locale.getDefault(), f, h * 1000000000.0) + " nH";
        }
        if (h < 0.001) {
            return String.format(Locale.getDefault(), f, h * 1000000.0) + " uH";
        }
        if (h < 1.0) {
            return String.format(Locale.getDefault(), f, h * 1000.0) + " mH";
        }
        return String.format(Locale.getDefault(), f, h) + " H";
    }

    public static double nearestSeriesA(double max) {
        // pick whichever of the two neighbouring series values lies closer
        ESeriesCalculator ev = new ESeriesCalculator();
        // upper is found from max, and t1 is found from upper rather than from max, so both
        // candidates come from stepping relative to upper.
        double upper = ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesTwo(), max);
        double t1 = ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesTwo(), upper);
        // The comparison is strict, so when both candidates lie equally far from max the method
        // returns upper.
        if (Math.abs(max-upper) > Math.abs(max-t1)) {
            return t1;
        } else {
            return upper;
        }
    }

    public static double nearestSeriesC(double max) {
        // pick whichever of the two neighbouring series values lies closer
        ESeriesCalculator ev = new ESeriesCalculator();
        // Identical to nearestSeriesA except that it reads series three from the settings.
        double upper = ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesThree(), max);
        double t1 = ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesThree(), upper);
        if (Math.abs(max-upper) > Math.abs(max-t1)) {
            return t1;
        } else {
            return upper;
        }
    }

    public static double nearestSeriesD(double max) {
        // pick whichever of the two neighbouring series values lies closer
        ESeriesCalculator ev = new ESeriesCalculator();
        // Identical to nearestSeriesA except that it reads series one, the series that also sets
        // display precision.
        double upper = ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), max);
        double t1 = ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), upper);
        if (Math.abs(max-upper) > Math.abs(max-t1)) {
            return t1;
        } else {
            return upper;
        }
    }

    public static String formatPower(double p, boolean withunit, int digits) {
        String formatted;
        String unit = "W";
        String f = String.format(Locale.US, "%%.%df", digits);
        // Unlike current and voltage there is no scientific branch: every magnitude below 0.001 W,
        // including zero, prints in microwatts, so 2e-9 W with digits 3 gives "0.002 uW".
        if (Math.abs(p) < 0.001) {
            p *= 1000000;
            unit = "uW";
            formatted = String.format(Locale.getDefault(), f, p);
        } else if (Math.abs(p) < 1) {
            p *= 1000;
            unit = "mW";
            formatted = String.format(Locale.getDefault(), f, p);
        } else {
            formatted = String.format(Locale.getDefault(), f, p);
        }

        // With withunit false only the scaled number is returned, and the chosen unit is lost to
        // the caller.
        if (withunit) {
            return String.format(Locale.getDefault(), "%s %s",  formatted, unit) ;
        } else {
            return formatted;
        }
    }

    public static String formatResistance(double r) {
        // Thresholds step by factors of 1000 from ohms to gigaohms, and the series-one setting
        // picks the precision as in formatCapacitance: 4700 prints "4.7 kΩ" for e24 or later and
        // "4.70 kΩ" for earlier series.
        if (ESeriesSettings.getInstance().getSeriesOne().ordinal() >= ESeriesSettings.ESeries.e24.ordinal()) {
            // Zero and negative resistances stay in plain ohms; 0 prints "0.0 Ω" in this branch.
            if (r < 1000) {
                if (r < 10)
                    return String.format(Locale.getDefault(), "%.1f \u03A9", r);
                else
                    return String.format(Locale.getDefault(), "%.0f \u03A9", r);
            }
            if (r < 1000000) {
                double dd = r / 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(), "%.1f k\u03A9", dd);
                else
                    return String.format(Locale.getDefault(), "%.0f k\u03A9", dd);
            }
            if (r < 1000000000) {
                double dd = r / 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(), "%.1f M\u03A9", dd);    // [M\u03A9]
                else
                    return String.format(Locale.getDefault(), "%.0f M\u03A9", dd);    // [M\u03A9]
            }
            // Everything from 1e9 up is shown in gigaohms without a larger prefix, so 5e12 prints
            // "5000 GΩ".
            double dd = r / 1000000000.0;
            if (dd < 10)
                return String.format(Locale.getDefault(), "%.1f G\u03A9", dd);    // [G\u03A9]
            else
                return String.format(Locale.getDefault(), "%.0f G\u03A9", dd);    // [G\u03A9]
        } else {
            if (r < 1000) {
                if (r < 10)
                    return String.format(Locale.getDefault(), "%.2f \u03A9", r);
                else if (r < 100)
                    return String.format(Locale.getDefault(), "%.1f \u03A9", r);
                else
                    return String.format(Locale.getDefault(), "%.0f \u03A9", r);
            }
            if (r < 1000000) {
                double dd = r / 1000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(), "%.2f k\u03A9", dd);
                else if (dd < 100)
                    return String.format(Locale.getDefault(), "%.1f k\u03A9", dd);
                else
                    return String.format(Locale.getDefault(), "%.0f k\u03A9", dd);
            }
            if (r < 1000000000) {
                double dd = r / 1000000.0;
                if (dd < 10)
                    return String.format(Locale.getDefault(), "%.2f M\u03A9", dd);    // [M\u03A9]
                else if (dd < 100)
                    return String.format(Locale.getDefault(), "%.1f M\u03A9", dd);    // [M\u03A9]
                else
                    return String.format(Locale.getDefault(), "%.0f M\u03A9", dd);    // [M\u03A9]
            }
            // The last tier takes all values of 1e9 and above; 2.2e9 prints "2.20 GΩ".
            double dd = r / 1000000000.0;
            if (dd < 10)
                return String.format(Locale.getDefault(), "%.2f G\u03A9", dd);    // [G\u03A9]
            else if (dd < 100)
                return String.format(Locale.getDefault(), "%.1f G\u03A9", dd);    // [G\u03A9]
            else
                return String.format(Locale.getDefault(), "%.0f G\u03A9", dd);    // [G\u03A9]
        }
    }

    public static String formatResistanceOptional(double r, boolean showUnit, int digits) {
        // digits is used only on the fixed path; without a unit request, precision follows the
        // series-one setting.
        if (!showUnit) {
            return formatResistance(r);
        }
        return formatResistanceFixed(r, digits);
    }

    public static String formatResistanceFixed(double r, int digits) {
        String f = String.format(Locale.US, "%%.%df", digits);
        // Example: 56000 with digits 1 fails the first test, is below 1e6, and prints "56.0 kΩ".
        if (r < 1000) {
            return String.format(Locale.getDefault(), f, r) + " \u03A9";
        }
        if (r < 1000000) {
            return String.format(Locale.getDefault(), f, r / 1000.0) + " k\u03A9";
        }
        if (r < 1000000000) {
            return String.format(Locale.getDefault(), f, r / 1000000.0) + " M\u03A9";
        }
        return String.format(Locale.getDefault(), f, r / 1000000000.0) + " G\u03A9";
    }

    public static String formatTime(double t, int digits) {
        String f = String.format(Locale.US, "%%.%df", digits);
        // Zero is reported in seconds, as "0.00 s" with digits 2, because scaling zero gives zero.
        if (t == 0.0) {
            return String.format(Locale.getDefault(), f, t * 1000000.0) + " s";
        }
        // Any nonzero value below 0.001, negatives included, goes to microseconds; 0.0025 with
        // digits 1 is not below 0.001 and prints "2.5 ms".
        if (t < 0.001)
            return String.format(Locale.getDefault(), f, t * 1000000) + " us";    // microseconds
        else if (t < 1)
            return String.format(Locale.getDefault(), f, t * 1000) + " ms";        // milliseconds
        else
            return String.format(Locale.getDefault(), f, t) + " s";


    }


    public static String formatVoltage(double u, boolean showUnit, int digits) {
        String unit = "V";
        String formatted;
        String f = String.format(Locale.US, "%%.%df", digits);
        // Same scheme as formatCurrent: magnitudes below one microvolt stay in volts in scientific
        // form, ignoring digits, so 3e-8 prints "3.000e-08".
        if (Math.abs(u) < 0.000001) {
            formatted = String.format(Locale.getDefault(), "%.3e", u);
        } else if (Math.abs(u) < 0.001) {
            u *= 1000000;
            unit = "uV";
            formatted = String.format(Locale.getDefault(), f, u);
        } else if (Math.abs(u) < 1) {
            u *= 1000;
            unit = "mV";
            formatted = String.format(Locale.getDefault(), f, u);
        } else {
            formatted = String.format(Locale.getDefault(), f, u);
        }
        if (showUnit) {
            return String.format(Locale.getDefault(), "%s %s", formatted, unit );
        } else {
            return formatted;
        }
    }

    public static double lowerNeighbourSeriesC(double max) {
        // Series three, passed to the calculator's upperNeighbour; the matching upper helper below
        // calls lowerNeighbour.
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesThree(), max);
    }

    public static double upperNeighbourSeriesC(double max) {
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesThree(), max);
    }

    public static double lowerNeighbourSeriesD(double max) {
        // Series one, passed to upperNeighbour, mirroring the series-two and series-three helpers.
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), max);
    }

    public static double upperNeighbourSeriesD(double max) {
        ESeriesCalculator ev = new ESeriesCalculator();
        return ev.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), max);
    }

    public static String formatNumberSimple(double n) {
        // Same rule and output as formatNumber and formatNumberCompact.
        if (n == 0.0) {
            return "0";
        }
        return (Math.abs(n) < 0.001 ? String.format(Locale.getDefault(), "%.3e", n) : String.format(Locale.getDefault(), "%.3f", n));
    }

    public static String formatDataRate(double r, int digits) {
        String f = String.format(Locale.US, "%%.%df", digits);
        // Zero returns a fixed "0 bit/s" whatever digits asks for; negative rates fall into the
        // sub-milli branch below.
        if (r == 0.0) {
            return "0 bit/s";
        }
        if (r < 0.001) {
            return String.format(Locale.getDefault(), f , r * 1000000) + " ubit/s";
        }
        if (r < 1) {
            return String.format(Locale.getDefault(), f , r * 1000) + " mbit/s";
        }
        if (r < 1000.0) {
            return String.format(Locale.getDefault(), f , r) + " bit/s";
        }
        if (r < 1000000.0) {
            return String.format(Locale.getDefault(), f , r / 1000) + " kbit/s";
        }
        if (r < 1000000000.0) {
            return String.format(Locale.getDefault(), f , r / 1000000) + " Mbit/s";
        }
        // There is no larger prefix, so every rate from 1e9 up is shown in Gbit/s: 5e12 with
        // digits 0 gives "5000 Gbit/s".
        return String.format(Locale.getDefault(), f , r / 1000000000) + " Gbit/s";
    }
}
