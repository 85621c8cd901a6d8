/*
 * Holds a rows×cols grid of doubles and supplies the arithmetic a one-hidden-layer sigmoid network
 * needs for its forward pass and weight updates. The static methods (fromArray, multiply,
 * subtract, transpose) return new matrices, while add, scale, multiplyElements and sigmoid change
 * this matrix in place. The (m, n) constructor always fills a new matrix with random values, so
 * each static method overwrites every entry of its result. Only add checks shapes; the other
 * methods index the arrays directly and throw if an operand is too small.
 */
package com.norritec.group_ml.act_neural_network.neural_network;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Locale;

/**
 * Dense row-major matrix of doubles, stored as data[row][col], used for a small feed-forward
 * network.
 */
public class Matrix implements Parcelable {
    public static String TAG = "EECAL";
    double data[][]; // [row][col]
    int rows;
    int cols;

    // initialize a new matrix with random values
    public Matrix(int m, int n) {
        // The dimensions come from the arguments alone, so rows and cols always match the array's
        // shape.
        data = new double[m][n];
        this.rows = m;
        this.cols = n;
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                // Math.random() is in [0, 1), so each start value is in [-1, 1); for example, 0.75
                // becomes 0.5.
                data[i][j] = Math.random() * 2 - 1;
            }
        }
    }

    // Construct matrix from one dimension array
    public static Matrix fromArray(double[] arr) {
        // Builds a column vector, so {1, 0, 1} becomes a 3×1 matrix and every random start value
        // is replaced.
        Matrix M = new Matrix(arr.length, 1);
        for (int i = 0; i < arr.length; i++) {
            M.data[i][0] = arr[i];
        }
        return M;
    }

    // Matrix multiplication
    static public Matrix multiply(Matrix A, Matrix B) {
        // The result is A.rows × B.cols, and A.cols must equal B.rows; for example, 2×3 times 3×1
        // gives 2×1.
        Matrix result = new Matrix(A.rows, B.cols);
        for (int row = 0; row < result.rows; row++) {
            for (int col = 0; col < result.cols; col++) {
                // The sum resets for each entry, so each result cell is one row-column dot
                // product.
                double sum = 0;
                for (int i = 0; i < A.cols; i++) {
                    sum += A.data[row][i] * B.data[i][col];
                }
                result.data[row][col] = sum;
            }
        }
        return result;
    }

    // Matrix subtraction
    static public Matrix subtract(Matrix A, Matrix B) {
        // The shape comes from A only, so B must be at least as large as A.
        Matrix m = new Matrix(A.rows, A.cols);
        for (int row = 0; row < A.rows; row++) {
            for (int col = 0; col < A.cols; col++) {
                m.data[row][col] = A.data[row][col] - B.data[row][col];
            }
        }
        return m;
    }

    // Matrix transpose
    static public Matrix transpose(Matrix A) {
        // The row and column counts swap, so a 3×1 column becomes a 1×3 row.
        Matrix m = new Matrix(A.cols, A.rows);
        for (int row = 0; row < A.rows; row++) {
            for (int col = 0; col < A.cols; col++) {
                m.data[col][row] = A.data[row][col];
            }
        }
        return m;
    }

    /**
     * On a shape mismatch this only logs and leaves the matrix unchanged, so the caller gets no
     * error.
     */
    public void add(Matrix m) {
        if (cols != m.cols || rows != m.rows) {
            Log.d(TAG, "Shape Mismatch");
            return;
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                data[row][col] += m.data[row][col];
            }
        }
    }

    // d(sigmoid(x))/d(x)
    // d(sigmoid(x))/d(x)= x * (1-x)
    public Matrix sigmoidDerivative() {
        Matrix m = new Matrix(rows, cols);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // The input is taken to be a sigmoid output s, so s = 0.8 gives 0.16, and the
                // largest value, 0.25, comes at s = 0.5.
                m.data[row][col] = data[row][col] * (1 - data[row][col]);
            }
        }
        return m;
    }

    public void scale(double s) {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                data[row][col] *= s;
            }
        }
    }

    // Matrix element wise multiplication
    public void multiplyElements(Matrix m) {
        // The loops run over m's size, so m must not be larger than this matrix.
        for (int row = 0; row < m.rows; row++) {
            for (int col = 0; col < m.cols; col++) {
                data[row][col] *= m.data[row][col];
            }
        }
    }

    /**
     * Pads each column on the left to its widest "%.3f" value. The first and last rows get "[...]"
     * and middle rows get "|...|". The decimal separator follows the default locale.
     */
    public String format() {
        int w[];
        StringBuilder str_dataset = new StringBuilder();

        w = new int[cols];

        for (int j = 0; j < cols; j++) {
            // Widths start at 1, so each column's width is the longest formatted value.
            w[j] = 1;
            for (int i = 0; i < rows; i++) {
                String s = String.format(Locale.getDefault(), "%.3f", data[i][j]);

                if (s.length() > w[j])
                    w[j] = s.length();

            }
        }

        for (int i = 0; i < rows; i++) {
            String str_line = "";
            if (i == 0)
                str_line += "[";
            else if (i == rows - 1)
                str_line += "[";
            else
                str_line += "|";
            for (int j = 0; j < cols; j++) {
                String s = String.format(Locale.getDefault(), "%.3f", data[i][j]);
                // Pads on the left: with a width of 6, "1.000" becomes " 1.000" so it lines up
                // with "-0.250".
                while (s.length() < w[j]) {
                    s = " " + s;
                }
                str_line = str_line + s + " ";
            }
            if (i == 0)
                str_line += "]";
            else if (i == rows - 1)
                str_line += "]";
            else
                str_line += "|";
            str_dataset.append(str_line + "\r\n");
        }

        return str_dataset.toString();
    }

    public void sigmoid() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Maps any value into (0, 1); for example, 0 becomes 0.5 and large negative values
                // come close to 0.
                data[row][col] = 1 / (1 + Math.exp(-data[row][col]));
            }
        }
    }

    // convert matrix to 1D arrays
    public double[] toVector() {
        double[] arr;

        // Only an n×1 matrix turns into a vector; any other shape gives an empty array, so predict
        // returns length 0 if the shapes go wrong.
        if (cols == 1) {
            arr = new double[rows];
            for (int i = 0; i < rows; i++) {
                arr[i] = data[i][0];
            }
        } else {
            arr = new double[0];
        }

        return arr;
    }

    // Converts this matrix into a 2-D array
    public double[][] toArray() {
        // Copies entry by entry, so changes to the returned array don't reach this matrix.
        double[][] arr = new double[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                arr[i][j] = data[i][j];
            }
        }
        return arr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads rows, cols and the flattened data in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rows);
        dest.writeInt(cols);
        double[] arr = MatrixUtil.flatten(data);
        dest.writeDoubleArray(arr);
    }

    public static final Creator<Matrix> CREATOR = new Creator<Matrix>() {
        @Override
        public Matrix createFromParcel(Parcel in) {
            return new Matrix(in);
        }

        @Override
        public Matrix[] newArray(int size) {
            return new Matrix[size];
        }
    };

    public Matrix(Parcel in) {
        rows = in.readInt();
        cols = in.readInt();
        double[] arr_vector = in.createDoubleArray();
        // This constructor skips the random fill; all values come from the flat array written by
        // writeToParcel.
        data = MatrixUtil.toMatrix(arr_vector, rows, cols);

    }
}
