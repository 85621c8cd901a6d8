package app.math;

import java.io.Serializable;

/**
 * A rectangular matrix of doubles: the transition matrices and state vectors of the Markov screens
 * and the A and b of the linear-system screen. The data array is copied in and handed out as is.
 */
public class MarkovMatrix implements Serializable {
    private final double[][] data;

    /** Throws when the array is empty or its rows differ in length. */
    public MarkovMatrix(double[][] values) throws Exception {
        if (values == null || values.length == 0 || values[0].length == 0) {
            throw new Exception("empty matrix");
        }
        data = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            if (values[i].length != values[0].length) {
                throw new Exception("row " + i + " has " + values[i].length + " columns, not " + values[0].length);
            }
            data[i] = values[i].clone();
        }
    }

    public int getRows() {
        return data.length;
    }

    public int getCols() {
        return data[0].length;
    }

    public double getEntry(int row, int col) {
        return data[row][col];
    }

    public void setEntry(int row, int col, double value) {
        data[row][col] = value;
    }

    public double[][] getData() {
        return data;
    }
}
