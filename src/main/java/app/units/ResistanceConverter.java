/*
 * Holds one resistance in ohms and renders it at five scales, from a thousand times the value down
 * to a billionth of it, each through formatScaled.
 */
package app.units;

import java.util.Locale;

public class ResistanceConverter {
    double ohms;

    public ResistanceConverter() {
        setOhms(4700.0);
    }

    public void setOhms(double ohms) {
        this.ohms = ohms;
    }

    /**
     * With the default 4700 ohms and a point-decimal locale, the entries are 4700000.000,
     * 4700.000, 4.700, 0.005 (0.0047 is not below 0.001) and 4.700e-06.
     */
    public String[] formatAll() {
        return new String[]{
                formatScaled(ohms * 1e3, 3),
                formatScaled(ohms, 3),
                formatScaled(ohms / 1e3, 3),
                formatScaled(ohms / 1e6, 3),
                formatScaled(ohms / 1e9, 3)
        };
    }

    // Values below 10^-decimal are shown in scientific notation.
    public String formatScaled(double value, int decimal) {
        if (value < Math.pow(10, -decimal)) {
            return String.format(Locale.getDefault(), "%.3e", value);
        }
        return String.format(Locale.getDefault(), "%.3f", value);
    }
}
