/*
 * Formats (old − new) / old × 100 with the given number of decimals and a % sign, in the default
 * locale. For example, 200 and 150 with 1 decimal give "25.0%". A decrease gives a positive value.
 */
package app.util;

import java.util.Locale;

public abstract class PercentFormat {

    // (old - new) / old * 100%
    public static String formatPercentChange(double oldVal, double newVal, int decimals) {
        String pattern = "%." + decimals + "f%%";
        return String.format(
                Locale.getDefault(),
                pattern,
                (oldVal - newVal) / oldVal * 100.0
        );
    }
}
