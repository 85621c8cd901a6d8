package math;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.fraction.BigFractionField;
import org.apache.commons.math3.linear.Array2DRowFieldMatrix;
import org.apache.commons.math3.linear.FieldLUDecomposition;
import org.apache.commons.math3.linear.FieldMatrix;

import app.math.Rational;

/** A matrix of exact fractions; solve(b) gives x of A·x = b by exact LU decomposition. */
public class Root {
    private final Rational[][] array;

    public Root(Rational[][] array) {
        this.array = array;
    }

    public Rational[][] getArray() {
        return array;
    }

    /** The solution x of this·x = b, or null when this matrix is singular. */
    public Root solve(Root b) {
        FieldLUDecomposition<BigFraction> lu = new FieldLUDecomposition<>(toField(array));
        if (!lu.getSolver().isNonSingular()) return null;
        FieldMatrix<BigFraction> x = lu.getSolver().solve(toField(b.array));
        Rational[][] out = new Rational[x.getRowDimension()][x.getColumnDimension()];
        for (int i = 0; i < out.length; i++) {
            for (int j = 0; j < out[i].length; j++) out[i][j] = new Rational(x.getEntry(i, j));
        }
        return new Root(out);
    }

    private static FieldMatrix<BigFraction> toField(Rational[][] a) {
        BigFraction[][] f = new BigFraction[a.length][];
        for (int i = 0; i < a.length; i++) {
            f[i] = new BigFraction[a[i].length];
            for (int j = 0; j < a[i].length; j++) f[i][j] = a[i][j].getValue();
        }
        return new Array2DRowFieldMatrix<>(BigFractionField.getInstance(), f, false);
    }
}
