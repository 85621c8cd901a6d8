package com.norritec.group_ml.act_neural_network.neural_network;

import java.util.ArrayList;
import java.util.List;

/**
 * The smallest and largest value of one data column, kept so a new input can be scaled to 0..1
 * the way the column was.
 */
public class ValueRange {
    public double min;
    public double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** A new list of new ranges with the same values. */
    public static List copy(List ranges) {
        List out = new ArrayList();
        for (Object o : ranges) out.add(new ValueRange(((ValueRange) o).min, ((ValueRange) o).max));
        return out;
    }
}
