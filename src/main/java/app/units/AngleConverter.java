/*
 * Holds an angle in degrees and radians, kept in step by setValue. It takes a value and a mode
 * flag (0 for degrees, 1 for radians) and derives the other unit from the fixed factor.
 */
package app.units;

import java.util.Locale;

public class AngleConverter {
    final int degreesMode = 0;
    final int radiansMode = 1;
    final double degreesToRadians = 0.017453292519943295;
    double degrees;
    double radians;

    public AngleConverter() {
        setValue(30.0, degreesMode);
    }

    /**
     * Any mode other than the two flags leaves both fields unchanged.
     */
    public void setValue(double value, int mode) {
        if (mode == degreesMode) {
            degrees = value;
            radians = value * degreesToRadians;
            return;
        }

        if (mode == radiansMode) {
            radians = value;
            degrees = value / degreesToRadians;
        }
    }

    /**
     * Degrees come first, then radians, each to four decimals in the default locale.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.4f", degrees),
                String.format(Locale.getDefault(), "%.4f", radians)
        };
    }
}
