/*
 * Holds a polynomial and its coefficients: needsNumericSolve is true only for order above 2 with
 * solving enabled, solveRoots runs PolynomialRootFinder and stores its result, and getRoots
 * returns that array, null until solveRoots assigns one.
 */
package talbevan;

import app.math.Polynomial;

import app.roots.PolynomialRootFinder;

import org.apache.commons.math3.complex.Complex;

public class RootFinder {
    boolean enabled;
    Polynomial polynomial;
    double[] coefficients;
    Complex[] roots;

    public RootFinder(boolean enabled, Polynomial polynomial, double[] coefficients) {
        this.enabled = enabled;
        this.polynomial = polynomial;
        this.coefficients = coefficients;
    }

    public Complex[] getRoots() {
        return roots;
    }

    public boolean needsNumericSolve() {
        return polynomial.order() > 2 && enabled;
    }

    public int solveRoots() {
        PolynomialRootFinder finder = new PolynomialRootFinder();
        try {
            // Any exception from the finder becomes -1 and leaves roots as it was.
            roots = finder.findRoots(coefficients, 0.0);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
