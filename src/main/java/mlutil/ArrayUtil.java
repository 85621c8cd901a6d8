package mlutil;

import java.util.Locale;

/**
 * Copies of the classifiers' tables and a one-line text of a row for the log.
 */
public class ArrayUtil {
    public static double[][] copy(double[][] a) {
        double[][] c = new double[a.length][];
        for (int i = 0; i < a.length; i++) c[i] = a[i].clone();
        return c;
    }

    public static String[] copy(String[] a) {
        return a.clone();
    }

    public static int[] copy(int[] a) {
        return a.clone();
    }

    /** For example {0.5, 1} gives "[0.5000, 1.0000]". */
    public static String format(double[] a) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < a.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(String.format(Locale.US, "%.4f", a[i]));
        }
        return sb.append("]").toString();
    }
}
