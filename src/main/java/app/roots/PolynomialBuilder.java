package app.roots;

import java.util.ArrayList;

import app.math.Polynomial;
import org.apache.commons.math3.complex.Complex;

/**
 * PolynomialBuilder
 * Build result polynomial from roots.
 */
public class PolynomialBuilder {

    ArrayList roots;
    final String tag = "EECAL";

    /**
     * Constructor
     * @param old_roots  old roots
     */
    public PolynomialBuilder(ArrayList old_roots) {
        // Roots are copied into a new list because build() removes entries from it; the caller's
        // list is left as passed.
        this.roots = new ArrayList();
        for (int i = 0; i < old_roots.size(); i++) {
            Complex c = (Complex) old_roots.get(i);
            Complex c2 = new Complex(c.getReal(), c.getImaginary());
            this.roots.add(c2);
        }
    }

    /* Build real polynomial from the roots

    */
    public Polynomial build() {
        // Real roots contribute factors with coefficients {-r, 1}, conjugate pairs one quadratic
        // each. A root counts as real only if its imaginary part is exactly 0. Afterwards roots
        // holds only complex roots without an exact conjugate, so a second call returns the constant 1.
        int i;
        int num_roots = 0;

        Polynomial result, cmpx;

        double[] r;

        // init result
        r = new double[1];
        r[0] = 1;
        result = new Polynomial(r);

        // build real polynomial
        for (i = roots.size() - 1; i >= 0; i--) {
            Complex c = (Complex) roots.get(i);
            if (c.getImaginary() == 0) {
                double[] small_real;
                small_real = new double[2];
                small_real[0] = -c.getReal();
                small_real[1] = 1;
                Polynomial small_poly = new Polynomial(small_real);
                result = result.mult(small_poly);
            } //if
        } //for

        // delete the real root from roots
        for (i = roots.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indices of unvisited entries valid after remove().
            Complex c = (Complex) roots.get(i);
            if (c.getImaginary() == 0) {
                roots.remove(i);
            }
        }


        // build comp poly
        num_roots = roots.size();
        while (roots.size() != 0) {
            Complex c, c2;
            int idx1, idx2;
            for (i = num_roots - 1; i >= 0; i--) {
                c = (Complex) roots.get(i);
                if (c.getImaginary() != 0) {
                    c2 = c.conjugate();
                    idx1 = indexOfRoot(c2);
                    if (idx1 != -1) {
                        // idx1 becomes the larger index and is removed first, so idx2 still points
                        // at the other root of the pair.
                        idx2 = Math.min(idx1, i);
                        idx1 = Math.max(idx1, i);

                        // build complex pair poly
                        cmpx = quadraticFactor(c);
                        result = result.mult(cmpx);

                        // delete pair from root from roots
                        roots.remove(idx1);
                        roots.remove(idx2);
                        num_roots = roots.size();
                        break;
                    }
                }
            }
            if (i < 0) {
                break;
            }
        }
        return result;
    }

    public int indexOfRoot(Complex c) {
        // Compares both parts exactly and returns the last match, or -1.
        int i;
        int idx = -1;
        for (i = 0; i < roots.size(); i++) {
            if ((c.getReal() == ((Complex) roots.get(i)).getReal()) && (c.getImaginary() == ((Complex) roots.get(i)).getImaginary())) {
                idx = i;
            }
        }
        return idx;
    }

    public Polynomial quadraticFactor(Complex a) {
        Polynomial p2;
        double a0, a1, a2;
        double k1, k2;

        k1 = -a.getReal();
        k2 = a.getImaginary();

        // For a = 3 + 4i: k1 = -3, k2 = 4, giving coefficients {25, -6, 1}.
        a0 = (k1 * k1 + k2 * k2);
        a1 = 2 * k1;
        a2 = 1;

        double[] p = new double[3];
        p[0] = a0;
        p[1] = a1;
        p[2] = a2;

        p2 = new Polynomial(p);

        return p2;
    }
}
