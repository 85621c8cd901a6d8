/*
 * Holds one current in amperes and renders it at five scales, from 10^12 times the value down to
 * the plain ampere value, each through formatScaled.
 */
package app.units;

import java.util.Locale;

public class CurrentConverter {
    double amperes;

    public CurrentConverter() {
        setAmperes(1e-3);
    }

    public void setAmperes(double amperes) {
        this.amperes = amperes;
    }

    /**
     * With the default 1e-3, the first entry is 1e9 and prints in fixed notation as
     * 1000000000.000, since only small values switch to scientific form.
     */
    public String[] formatAll() {
        return new String[]{
                formatScaled(amperes * 1e12, 3),
                formatScaled(amperes * 1e9, 3),
                formatScaled(amperes * 1e6, 3),
                formatScaled(amperes * 1e3, 3),
                formatScaled(amperes, 3)
        };
    }

    // Values below 10^-decimal are shown in scientific notation.
    public String formatScaled(double value, int decimal) {
        // Zero and any negative value also fall below the threshold, so they always use scientific
        // notation; decimal sets only this threshold, not the printed digits.
        if (value < Math.pow(10, -decimal)) {
            return String.format(Locale.getDefault(), "%.3e", value);
        }
        return String.format(Locale.getDefault(), "%.3f", value);
    }
}
