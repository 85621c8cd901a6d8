package app.roots;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

/** All complex roots of a real polynomial, by commons-math3's Laguerre solver. */
public class PolynomialRootFinder {
    /**
     * @param coefficients factor of x^i at index i, constant first
     * @param initial      starting guess
     */
    public Complex[] findRoots(double[] coefficients, double initial) {
        return new LaguerreSolver().solveAllComplex(coefficients, initial);
    }
}
