/*
 * Dense matrix of doubles with the arithmetic and element-wise sigmoid steps of a small neural
 * network, passable between Android components as a Parcelable. multiply, subtract and transpose
 * return new matrices, while add, scale, multiplyElements and sigmoid change this matrix in place.
 * The sizing constructor fills cells with random values, which the result-producing methods then
 * overwrite. Parcel serialization writes rows, cols and the flattened data, and the Parcel
 * constructor reads them back in the same order.
 */
package com.norritec.group_ml.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.util.Logger;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;

public class MyMatrix implements Parcelable {

    /**
     * rows and cols must match the dimensions of data, because every loop bounds itself on these
     * fields rather than on the array lengths.
     */
    public int rows, cols;
    public double[][] data;
    public static String TAG = "EECAL";

    public static final Parcelable.Creator<MyMatrix> CREATOR = new Parcelable.Creator<MyMatrix>() {
        public MyMatrix createFromParcel(Parcel in) {
            return new MyMatrix(in);
        }

        public MyMatrix[] newArray(int size) {
            return new MyMatrix[size];
        }
    };

    /**
     * Each cell starts as a uniform random value in [-1, 1), since Math.random() returns a value
     * in [0, 1) that is doubled and shifted down by 1.
     */
    public MyMatrix(int r, int c) {
        data = new double[r][c];
        rows = r;
        cols = c;

        for (int i = 0; i < r; i++) {
            for (int j = 0; j < c; j++) {
                data[i][j] = ((Math.random() * 2.0) - 1.0);
            }
        }
    }

    /**
     * Builds an n-by-1 column, so {0.2, 0.7} becomes a 2x1 matrix.
     */
    public static MyMatrix fromColumnArray(double[] arr) {
        MyMatrix m = new MyMatrix(arr.length, 1);
        for (int i = 0; i < arr.length; i++) {
            m.data[i][0] = arr[i];
        }
        return m;
    }

    public static MyMatrix multiply(MyMatrix a, MyMatrix b) {
        // a.cols must equal b.rows; a 2x3 times a 3x1 gives a 2x1 whose cells each sum three
        // products.
        MyMatrix result = new MyMatrix(a.rows, b.cols);
        for (int i = 0; i < result.rows; i++) {
            for (int j = 0; j < result.cols; j++) {
                double sum = 0;
                for (int k = 0; k < a.cols; k++) {
                    sum += a.data[i][k] * b.data[k][j];
                }
                result.data[i][j] = sum;
            }
        }
        return result;
    }

    public static MyMatrix subtract(MyMatrix a, MyMatrix b) {
        // The result takes a's shape, so b must be at least that large.
        MyMatrix result = new MyMatrix(a.rows, a.cols);
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < a.cols; j++) {
                result.data[i][j] = a.data[i][j] - b.data[i][j];
            }
        }
        return result;
    }

    public static MyMatrix transpose(MyMatrix a) {
        // A 2x3 input gives a 3x2 result, with each cell [i][j] moved to [j][i].
        MyMatrix temp = new MyMatrix(a.cols, a.rows);
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < a.cols; j++) {
                temp.data[j][i] = a.data[i][j];
            }
        }
        return temp;
    }

    public void add(MyMatrix other) {
        // On a shape mismatch the sum is skipped and this matrix is left unchanged, apart from the
        // log entry.
        if (cols != other.cols || rows != other.rows) {
            Logger.log(TAG, "Shape Mismatch");
            return;
        }
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                data[i][j] += other.data[i][j];
            }
        }
    }

    /**
     * Treats each value as an already computed sigmoid output s and returns s(1 - s), so s = 0.5
     * gives 0.25; unlike sigmoid, it leaves this matrix unchanged.
     */
    public MyMatrix sigmoidDerivative() {
        MyMatrix m = new MyMatrix(rows, cols);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                m.data[i][j] = data[i][j] * (1 - data[i][j]);
            }
        }
        return m;
    }

    /// Multiplies each value of the matrix by n
    public void scale(double n) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                data[i][j] *= n;
            }
        }
    }

    public void multiplyElements(MyMatrix other) {
        // Element-wise product done in place, looping over other's shape, so this matrix must be
        // at least as large.
        for (int i = 0; i < other.rows; i++) {
            for (int j = 0; j < other.cols; j++) {
                data[i][j] *= other.data[i][j];
            }
        }
    }

    /**
     * Format matrix to string
     */
    public String format() {
        int[] max_col_width = new int[cols];
        StringBuilder str = new StringBuilder();

        // The first pass finds each column's widest formatted value so the second pass can
        // right-align it; the minimum width is 1.
        for (int j = 0; j < cols; j++) {
            max_col_width[j] = 1;
            for (int i = 0; i < rows; i++) {
                // Formatting uses the default locale, so the decimal separator may be a comma.
                String value = String.format(Locale.getDefault(), "%.3f", data[i][j]); //  XXX.XXX format
                if (value.length() > max_col_width[j]) max_col_width[j] = value.length();
            }
        }

        for (int i = 0; i < rows; i++) {
            StringBuilder line = new StringBuilder();
            // The first and last rows both get square brackets and middle rows get bars, so a
            // one-row matrix prints as a single bracketed line.
            if (i == 0) line.append("[");
            else if (i == rows - 1) line.append("[");
            else line.append("|");

            for (int j = 0; j < cols; j++) {
                String value = String.format(Locale.getDefault(), "%.3f", data[i][j]); //  XXX.XXX format
                while (value.length() < max_col_width[j]) value = " " + value;
                line.append(value + " ");
            }
            if (i == 0) line.append("]");
            else if (i == rows - 1) line.append("]");
            else line.append("|");

            line.append("\r\n");
            str.append(line.toString());
        }
        return str.toString();
    }

    public void sigmoid() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Maps each value into (0, 1) in place, so 0 becomes 0.5.
                data[i][j] = 1.0 / (1.0 + Math.exp(-data[i][j]));
            }
        }
    }

    public double[] toColumnArray() {
        // Only a single-column matrix converts; any other shape yields an empty array rather than
        // an error.
        if (cols == 1) {
            double[] arr = new double[rows];
            for (int i = 0; i < rows; i++) {
                arr[i] = data[i][0];
            }
            return arr;
        } else {
            return new double[0];
        }
    }

    /**
     * Returns a new array, so callers can change it without touching this matrix.
     */
    public double[][] copyData() {
        double[][] temp = new double[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                temp[i][j] = data[i][j];
            }
        }
        return temp;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing the order on
     * either side breaks unparcelling.
     */
    public MyMatrix(Parcel in) {
        rows = in.readInt();
        cols = in.readInt();
        double[] flat = in.createDoubleArray();
        data = MatrixUtil.reshape(flat, rows, cols);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(rows);
        parcel.writeInt(cols);
        // The 2-D data travels as one double array, which the Parcel constructor reshapes using
        // rows and cols.
        double[] flat = MatrixUtil.flatten(data);
        parcel.writeDoubleArray(flat);
    }
}
