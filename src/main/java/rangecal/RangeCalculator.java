package rangecal;

import app.format.UnitFormatter;

/**
 * Maps a value linearly between two ranges. Indices: 0 range 1 minimum, 1 range 1 maximum, 2 range
 * 2 minimum, 3 range 2 maximum, 4 value in range 1, 5 value in range 2.
 */
public class RangeCalculator {
    private final double[] values = new double[6];

    public RangeCalculator(double min1, double max1, double min2, double max2, double value1) {
        values[0] = min1;
        values[1] = max1;
        values[2] = min2;
        values[3] = max2;
        values[4] = value1;
        calculateRange1();
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    public double getValue(int index) {
        return values[index];
    }

    /** The value in range 2 from the value in range 1. */
    public void calculateRange1() {
        values[5] = map(values[4], values[0], values[1], values[2], values[3]);
    }

    /** The value in range 1 from the value in range 2. */
    public void calculateRange2() {
        values[4] = map(values[5], values[2], values[3], values[0], values[1]);
    }

    private static double map(double v, double fromMin, double fromMax, double toMin, double toMax) {
        return toMin + (v - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }

    public String getDisplayText(int index) {
        return UnitFormatter.formatNumber(values[index]);
    }
}
