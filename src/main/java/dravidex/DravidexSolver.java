/*
 * Builds the table for a polynomial's coefficients and tests stability from its first column.
 * compute gets the first two rows from buildTable, then derives each further row from the two rows
 * above it. An all-zero row is replaced from the derivative of a polynomial taken from the row
 * above. isStable then counts sign changes down the first column of the returned table.
 */
package dravidex;

import app.util.Logger;

import app.math.Polynomial;
import app.math.RealArrays;

/**
 * Dravidex-Hurwitz table for a polynomial given by its coefficients.
 */
public class DravidexSolver {

    double[] coefficients;
    final String tag = "EECAL";

    public DravidexSolver(double[] inp_data) {
        coefficients = inp_data;
    }

    //does array contain 0?
    public static boolean hasZero(double[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == 0) {
                return true;
            }
        }
        return false;
    }

    //build zero matrxi of dim m,n
    private double[][] buildTable() {
        // The table has one row per coefficient and ceil(n/2) columns; despite its name, rows
        // holds the column count. For {1,2,3,4} the table is 4 rows by 2 columns.
        int rows = (int) Math.ceil(coefficients.length / 2.0);
        int col = coefficients.length;
        double[][] matrix = new double[col][rows];

        //clear to zero
        for (int i = 0; i < col; i++) {
            for (int j = 0; j < rows; j++) {
                matrix[i][j] = 0;
            }
        }

        //fill first 2 row
        for (int i = 0; i < coefficients.length; i++) {
            double v = coefficients[i];
            // Even-indexed coefficients go into row 0 and odd-indexed ones into row 1, each at
            // column i/2. For example {1,2,3,4} gives row 0 = {1,3} and row 1 = {2,4}.
            int row = i % 2;
            int crow = (int) Math.floor(i / 2);
            matrix[row][crow] = v;
        }

        return matrix;
    }

    //check system stability
    public boolean isStable(double[][] matrix) {
        int sign_change_count = 0;
        boolean sign_positive = false;
        for (int i = 0; i < matrix.length; i++) {
            // Zero counts as not positive, so a zero between two positive entries adds two sign
            // changes.
            boolean this_sign = (matrix[i][0] > 0) ? true : false;

            if ((i != 0) && (sign_positive != this_sign)) {
                sign_change_count++;
            }

            sign_positive = this_sign;
        }
        Logger.log(tag, "checkStability: sign_change_count=" + sign_change_count);
        // Each sign change is a root in the right half plane: stable only without any.
        return sign_change_count == 0;
    }

    //is a row = 0
    public boolean isRowZero(double[][] matrix, int row) {
        boolean rt = true;

        // The column count is read from row 0; buildTable gives every row the same length.
        int cols = matrix[0].length;

        for (int i = 0; i < cols; i++) {
            if (matrix[row][i] != 0) {
                rt = false;
            }
        }
        return rt;
    }

    public double[][] compute() {
        double[][] matrix = buildTable();

        int rows = matrix.length;
        int cols = matrix[0].length;

        for (int i = 2; i < rows; i++) {
            double b0 = matrix[i - 1][0];
            double a0 = matrix[i - 2][0];
            for (int j = 0; j < cols; j++) {
                double bj = 0;
                double aj = 0;
                int jn = j + 1;
                if (jn >= cols) {
                    bj = 0;
                    aj = 0;
                } else {
                    bj = matrix[i - 1][jn];
                    aj = matrix[i - 2][jn];
                }

                // Each entry is -(a0*b(j+1) - a(j+1)*b0)/b0, using the two rows above, with
                // entries past the last column taken as 0. For {1,2,3,4}: row 2 = {-(1*4-3*2)/2,
                // 0} = {1,0} and row 3 = {-(2*0-4*1)/1, 0} = {4,0}. The first column 1,2,1,4 has
                // no sign change, so isStable returns true.
                double v = (-1 / b0) * (a0 * bj - aj * b0);

                matrix[i][j] = v;
            }
            if (isRowZero(matrix, i)) {
                // This evaluates to coefficients.length - (i - 1), the length of prow.
                int poly_order = coefficients.length - 1 + 1 - (i - 1);     //index of bi
                //row above holds the auxiliary polynomial

                double[] prow = new double[poly_order];
                int k = 0;
                // Entries of the row above go to every other slot of prow (indices 0, 2, 4, ...)
                // while k is in range, leaving the slots between them zero.
                for (int h = 0; h < cols; h++) {
                    if (k < prow.length) {
                        prow[k] = matrix[i - 1][h];
                        k = k + 2;  //skip 1 index
                    }
                }
                // prow is reversed before the Polynomial is built, and the derivative's
                // coefficients are reversed back, so Polynomial receives the opposite order from
                // the table's.
                prow = RealArrays.reverseArray(prow);
                Polynomial p1 = new Polynomial(prow);
                Polynomial dr = p1.derivative();
                Logger.log(tag, "compute: p1=" + p1.get_string("S"));
                Logger.log(tag, "compute: p1'=" + dr.get_string("S"));

                // fillRow writes every other derivative coefficient, starting at index 0, over the
                // all-zero row.
                fillRow(matrix, i, RealArrays.reverseArray(dr.get_coe()));
            } else {
                //b0 =0 , subst it to epsilon
                if (matrix[i][0] == 0) {
                    // Replacing a zero leading entry with 1e-8 keeps the next row's division by b0
                    // finite. The tiny positive value then counts as positive in isStable.
                    matrix[i][0] = 0.00000001;
                }
            }
        }

        Logger.log(tag, "compute: matrix=" + RealArrays.formatMatrix(matrix, 3));
        return matrix;
    }

    //fill row with every other element of r
    public void fillRow(double[][] matrix, int row, double[] r) {
        int k = 0;
        for (int i = 0; i < r.length; i += 2) {
            matrix[row][k] = r[i];
            k++;
        }
    }
}
