package com.norritec.group_ml.act_neural_network.neural_network;

/**
 * Copying, flattening (row by row) and reshaping of double tables, as the data sets and the
 * matrices write them into and read them from a Parcel.
 */
public class MatrixUtil {
    public static double[][] copy(double[][] a) {
        double[][] c = new double[a.length][];
        for (int i = 0; i < a.length; i++) c[i] = a[i].clone();
        return c;
    }

    public static double[] flatten(double[][] a) {
        int cols = a.length == 0 ? 0 : a[0].length;
        double[] v = new double[a.length * cols];
        for (int r = 0; r < a.length; r++) System.arraycopy(a[r], 0, v, r * cols, cols);
        return v;
    }

    public static double[][] reshape(double[] v, int rows, int cols) {
        double[][] a = new double[rows][cols];
        for (int r = 0; r < rows; r++) System.arraycopy(v, r * cols, a[r], 0, cols);
        return a;
    }

    public static double[][] toMatrix(double[] v, int rows, int cols) {
        return reshape(v, rows, cols);
    }
}
