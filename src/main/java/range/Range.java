package range;

/** A closed interval [min, max] that an input must lie in. */
public class Range {
    final double min, max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
