package app.math;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.complex.ComplexField;
import org.apache.commons.math3.linear.Array2DRowFieldMatrix;
import org.apache.commons.math3.linear.FieldLUDecomposition;
import org.apache.commons.math3.linear.FieldMatrix;

/**
 * A matrix of complex numbers (commons-math3 Complex) for the complex-matrix and complex-equation
 * screens. An empty (null) cell counts as zero.
 */
public class ComplexMatrix {
    /** Below this determinant magnitude a matrix counts as singular. */
    private static final double SINGULAR = 1e-12;
    private final FieldMatrix<Complex> m;

    /** Throws when the table is empty or its rows differ in length. */
    public ComplexMatrix(Complex[][] data) throws Exception {
        if (data == null || data.length == 0 || data[0].length == 0) throw new Exception("empty matrix");
        Complex[][] d = new Complex[data.length][data[0].length];
        for (int i = 0; i < data.length; i++) {
            if (data[i].length != d[0].length) throw new Exception("row " + i + " has " + data[i].length + " columns");
            for (int j = 0; j < d[0].length; j++) d[i][j] = data[i][j] == null ? Complex.ZERO : data[i][j];
        }
        m = new Array2DRowFieldMatrix<>(ComplexField.getInstance(), d, false);
    }

    private ComplexMatrix(FieldMatrix<Complex> m) {
        this.m = m;
    }

    public int getRows() {
        return m.getRowDimension();
    }

    public int getCols() {
        return m.getColumnDimension();
    }

    public Complex getEntry(int row, int col) {
        return m.getEntry(row, col);
    }

    public void setEntry(int row, int col, Complex value) {
        m.setEntry(row, col, value);
    }

    public Complex[][] getData() {
        return m.getData();
    }

    public ComplexMatrix add(ComplexMatrix b) {
        return new ComplexMatrix(m.add(b.m));
    }

    public ComplexMatrix subtract(ComplexMatrix b) {
        return new ComplexMatrix(m.subtract(b.m));
    }

    public ComplexMatrix multiply(ComplexMatrix b) {
        return new ComplexMatrix(m.multiply(b.m));
    }

    /** The inverse, or null when the matrix is singular. */
    public ComplexMatrix inverse_nullable() {
        FieldLUDecomposition<Complex> lu = new FieldLUDecomposition<>(m);
        if (!lu.getSolver().isNonSingular() || lu.getDeterminant().abs() < SINGULAR) return null;
        return new ComplexMatrix(lu.getSolver().getInverse());
    }

    public static Complex get_determine(ComplexMatrix a) {
        return new FieldLUDecomposition<>(a.m).getDeterminant();
    }
}
