/*
 * Keeps one speed in kilometers per hour, miles per hour and knots, kept in step by setValue,
 * which converts through kilometers per hour.
 */
package app.units;

import java.util.Locale;

public class SpeedConverter {
    final int kphIndex = 0;
    final int mphIndex = 1;
    final int knotsIndex = 2;
    double kilometersPerHour;
    double milesPerHour;
    double knots;
    final double mphPerKph = 0.621371192;
    final double knotsPerKph = 0.539956803;

    /**
     * Starts at 25 km/h.
     */
    public SpeedConverter() {
        setValue(25.0, kphIndex);
    }

    /**
     * A mode that is neither of the first two indices is taken as knots; for example, 10 knots
     * gives about 18.520 km/h and 11.508 mph.
     */
    public void setValue(double value, int mode) {
        if (mode == kphIndex) {
            kilometersPerHour = value;
            milesPerHour = value * mphPerKph;
            knots = value * knotsPerKph;
            return;
        }

        if (mode == mphIndex) {
            milesPerHour = value;
            kilometersPerHour = value / mphPerKph;
            knots = kilometersPerHour * knotsPerKph;
            return;
        }

        knots = value;
        kilometersPerHour = value / knotsPerKph;
        milesPerHour = kilometersPerHour * mphPerKph;
    }

    /**
     * Three decimals each, in index order.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.3f", kilometersPerHour),
                String.format(Locale.getDefault(), "%.3f", milesPerHour),
                String.format(Locale.getDefault(), "%.3f", knots)
        };
    }
}
