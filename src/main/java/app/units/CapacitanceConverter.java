/*
 * Holds one capacitance in farads and renders it at five scales, from 10^12 times the value down
 * to the plain farad value, each through formatScaled.
 */
package app.units;

import java.util.Locale;

public class CapacitanceConverter {
    double farads;

    public CapacitanceConverter() {
        setFarads(1e-9);
    }

    public void setFarads(double farads) {
        this.farads = farads;
    }

    /**
     * With the default 1e-9, the milli-scaled entry is 1e-6, which is below the 0.001 threshold,
     * so it prints as 1.000e-06 in a point-decimal locale.
     */
    public String[] formatAll() {
        return new String[]{
                formatScaled(farads * 1e12, 3),
                formatScaled(farads * 1e9, 3),
                formatScaled(farads * 1e6, 3),
                formatScaled(farads * 1e3, 3),
                formatScaled(farads, 3)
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
