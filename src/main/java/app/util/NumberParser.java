package app.util;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Utility class for parsing numbers from user input strings.
 */
public abstract class NumberParser {

    /**
     * Parses with the default locale's format and reads only as far as the input makes sense, so
     * "12abc" gives 12. An empty or non-numeric string returns the default.
     */
    public static double parseDoubleOr(String s, double defaultValue) {
        try {
            Number n = NumberFormat.getInstance().parse(s);
            return n.doubleValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public static float parseFloatOr(String s, float defaultValue) {
        try {
            Number n = NumberFormat.getInstance().parse(s);
            return n.floatValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    /**
     * Writes a value the way parseDoubleOr reads it back: the default locale's format, without
     * grouping and with every fraction digit.
     */
    public static String formatForInput(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(340);
        return nf.format(value);
    }
}
