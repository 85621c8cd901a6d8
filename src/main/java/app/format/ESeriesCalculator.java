package app.format;

import app.util.ESeriesSettings.ESeries;

/**
 * Neighbours of a value in an E series (IEC 60063), over the decades from 1e-12 to 1e9.
 */
public class ESeriesCalculator {
    private static final double[] E6 = {1.0, 1.5, 2.2, 3.3, 4.7, 6.8};
    private static final double[] E12 = {1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2};
    private static final double[] E24 = {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
            3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};
    private static final int LOWEST_DECADE = -12, HIGHEST_DECADE = 8;

    /** The values of one decade, from 1 up to below 10. */
    public static double[] mantissas(ESeries series) {
        switch (series) {
            case e6: return E6;
            case e12: return E12;
            case e24: return E24;
            default:
                // E48 and up follow the rounded geometric rule, with E192's one listed exception.
                int n = series == ESeries.e48 ? 48 : series == ESeries.e96 ? 96 : 192;
                double[] m = new double[n];
                for (int i = 0; i < n; i++) {
                    m[i] = Math.round(Math.pow(10, (double) i / n) * 100) / 100.0;
                }
                if (n == 192) m[185] = 9.20;
                return m;
        }
    }

    private static double at(double[] m, int decade, int i) {
        // Rounded to 3 significant digits so that 4.7e-9 compares equal to what a user types.
        return Double.parseDouble(String.format(java.util.Locale.ROOT, "%.2fE%d", m[i], decade));
    }

    /** The largest series value below x, or x itself when none lies below. */
    public double lowerNeighbour(ESeries series, double x) {
        double[] m = mantissas(series);
        double best = x;
        for (int d = LOWEST_DECADE; d <= HIGHEST_DECADE; d++) {
            for (int i = 0; i < m.length; i++) {
                double v = at(m, d, i);
                if (v < x) best = v; else return best;
            }
        }
        return best;
    }

    /** The smallest series value above x, or x itself at the top of the series. */
    public double upperNeighbour(ESeries series, double x) {
        double[] m = mantissas(series);
        for (int d = LOWEST_DECADE; d <= HIGHEST_DECADE; d++) {
            for (int i = 0; i < m.length; i++) {
                double v = at(m, d, i);
                if (v > x) return v;
            }
        }
        return x;
    }
}
