/*
 * Turns a set of polynomial roots into the terms of a partial-fraction expansion. The constructor
 * copies the roots into rootList with a multiplicity of 1 each. simplifyRoots drops complex roots
 * with a negative imaginary part, merges roots that match within 0.0001 and sorts the result,
 * while roundRoots rounds every root to a chosen number of decimals. toRootCounts pairs each root
 * with its count as a RepeatedRoot, and generatePartialFractions builds one fraction per root
 * repeat, naming unknown coefficients A, B, C and so on.
 */
package app.expr;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.math3.complex.Complex;
import app.math.ComplexFormat;
import app.math.Polynomial;
import app.util.CommonUtils;
import app.util.Logger;

//roundup, simplify, generate partial_fraction
public class RootSolver {
    Complex[] roots;
    /**
     * Parallel to multiplicities: index i of both lists describes the same root, so every removal
     * or swap must touch both lists.
     */
    ArrayList<Complex> rootList;
    ArrayList<Integer> multiplicities;

    //quadratic factor of a conjugate root pair: s^2 - 2*Re(c)*s + |c|^2
    private Polynomial conjugatePairPoly(Complex c) {
        // Coefficients are indexed by power, x[0] being the constant; e.g. c = -1+2j gives [5, 2,
        // 1], that is s^2 + 2s + 5.
        double[] x = new double[3]; //x= a*s^2+b*s+c
        x[2] = 1;
        x[1] = -2 * c.getReal();
        x[0] = c.getReal() * c.getReal() + c.getImaginary() * c.getImaginary();
        return new Polynomial(x);
    }

    private String variableName(int idx) {
        // Adds idx to the char code of 'A', so 0 gives "A", 1 gives "B" and 2 gives "C".
        return Character.toString((char) ('A' + idx));
    }

    //check whether 2 roots are the same within tolerance
    private boolean sameRoot(Complex c0, Complex c1) {
        // Kind is decided by exact zero tests, so a real root never matches a complex one, even
        // one whose imaginary part is 1e-9; roundRoots turns such tiny parts into exact zeros.
        // Each component is compared against an absolute tolerance of 0.0001.
        if (c0.getImaginary() == 0 && c1.getImaginary() == 0) { //both real
            return Math.abs(c0.getReal() - c1.getReal()) < 0.0001;
        } else {
            if (c0.getImaginary() != 0 && c1.getImaginary() != 0) { //both complex
                return Math.abs(c0.getReal() - c1.getReal()) < 0.0001 && Math.abs(c0.getImaginary() - c1.getImaginary()) < 0.0001;
            } else {
                return false;
            }
        }
    }

    //sort roots: real roots come before complex roots.
    //Within the same kind, the root with the smaller absolute real part comes first.
    private void sortRoots(ArrayList<Complex> roots, ArrayList<Integer> mult) {
        //sort roots
        for (int i = 0; i < roots.size(); i++) {
            for (int j = i + 1; j < roots.size(); j++) {
                Complex c0 = roots.get(i);
                Complex c1 = roots.get(j);
                int c0_cnt = mult.get(i);
                int c1_cnt = mult.get(j);

                // Roots of the same kind are ordered by smaller |Re|; a complex root ahead of a
                // real one is swapped; a real ahead of a complex root stays. E.g. [2+j, -3, 1]
                // ends as [1, -3, 2+j].
                if ((ComplexFormat.isReal(c0) && ComplexFormat.isReal(c1)) || (ComplexFormat.isComplex(c0) && ComplexFormat.isComplex(c1))) {
                    if (Math.abs(c0.getReal()) > Math.abs(c1.getReal())) { //smaller absolute real part is put first
                        //swap
                        Complex temp = new Complex(c0.getReal(), c0.getImaginary());
                        // Counts are swapped together with the roots so that the two parallel
                        // lists stay aligned.
                        roots.set(i, new Complex(c1.getReal(), c1.getImaginary()));
                        roots.set(j, temp);
                        mult.set(i, c1_cnt);
                        mult.set(j, c0_cnt);
                    }
                } else if (!ComplexFormat.isReal(c0) && ComplexFormat.isReal(c1)) {
                    Complex temp = new Complex(c0.getReal(), c0.getImaginary());
                    roots.set(i, new Complex(c1.getReal(), c1.getImaginary()));
                    roots.set(j, temp);
                    mult.set(i, c1_cnt);
                    mult.set(j, c0_cnt);
                }
            }//j
        }//i
    }


    public RootSolver(Complex[] roots) {
        this.roots = roots;
        // The caller's array is kept by reference in roots, while rootList is a separate ArrayList
        // holding the same elements.
        rootList = new ArrayList<Complex>();
        multiplicities = new ArrayList<Integer>();
        for (int i = 0; i < roots.length; i++) {
            rootList.add(roots[i]);
        }
        for (int i = 0; i < rootList.size(); i++) {
            multiplicities.add(1);
        }
    }

    //remove negative complex root. remove duplicate
    //find duplicate root (2+j,2+j), add the earlier root's multiplicity to the later one and set the earlier one to 0.
    public void simplifyRoots() {
        //remove negative complex root (e.g. -3-j)
        for (int i = rootList.size() - 1; i >= 0; i--) {
            // Walking from the end means remove(i) shifts only entries already visited; e.g. [1,
            // 2+j, 2-j] loses 2-j, and 2+j remains for the pair.
            Complex c = rootList.get(i);
            if (ComplexFormat.isComplex(c)) {
                if (c.getImaginary() < 0) {
                    rootList.remove(i);
                    multiplicities.remove(i);
                }
            }
        }

        //find duplicate root (2+j,2+j), add the earlier root's multiplicity to the later one and set the earlier one to 0.
        for (int i = rootList.size() - 1; i >= 0; i--) {
            // Each later root i absorbs the count of every earlier match j, and j is set to 0.
            // E.g. [-1, -1, -1] with counts 1,1,1: at i=2 the counts become 0,0,3; at i=1 the
            // match at j=0 adds 0, so only the last -1 survives with count 3.
            Complex c0 = rootList.get(i);
            for (int j = 0; j < i; j++) {
                Complex c1 = rootList.get(j);
                if (sameRoot(c0, c1)) {
                    int mult_0 = multiplicities.get(j);
                    int mult_1 = multiplicities.get(i);
                    multiplicities.set(i, mult_0 + mult_1); //update total multiplicities
                    multiplicities.set(j, 0); //set earlier root count to 0
                }
            }
        }

        //remove count=0 root
        for (int i = multiplicities.size() - 1; i >= 0; i--) {
            // A zero count marks a root folded into a later duplicate; removing from the end keeps
            // both lists aligned.
            int mult = multiplicities.get(i);
            if (mult == 0) {
                multiplicities.remove(i);
                rootList.remove(i);
            }
        }

        //sort roots
        sortRoots(rootList, multiplicities);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rootList.size(); i++) {
            Complex c = rootList.get(i);
            sb.append("  " + ComplexFormat.formatComplex(c, 4) + ", count=" + multiplicities.get(i) + "\r\n");
        }
        Logger.log("EECAL", "count_root_del_conjugate =\r\n" + sb.toString());
    }

    //return poly_count : count how many coefficients are needed
    public int generatePartialFractions(ArrayList<RepeatedRoot> roots, ArrayList<PartialFraction> partial_fractions) {
        // den holds the running product for the current root, so repeat j has (s - c)^(j+1) or the
        // quadratic to the power j+1; it is rebuilt at j == 0 for each new root.
        Polynomial den = null;
        int first_index = 0;
        partial_fractions.clear();
        // A real root uses one letter per repeat and a complex root uses two; the final count is
        // returned as the number of unknowns.
        int A_index = 0;
        //expand partial fraction here
        for (int i = 0; i < roots.size(); i++) {
            // E.g. [(-1, count 2), (1+2j, count 1)] yields A over s+1, B over (s+1)^2, and a C,D
            // numerator over s^2 - 2s + 5, and the method returns 4.
            RepeatedRoot r = roots.get(i);
            Complex c = r.get_complex();
            int count = r.get_repeat_count();
            for (int j = 0; j < count; j++) {
                if (ComplexFormat.isReal(c)) {
                    app.expr.Polynomial poly_A = new app.expr.Polynomial();
                    String varA = variableName(A_index);
                    poly_A = poly_A.add_coe(new Expression(varA));

                    if (j == 0) {//initialize
                        // [-c, 1] is s - c; e.g. c = -1 gives s + 1.
                        double[] den_arr = new double[2];
                        den_arr[1] = 1;
                        den_arr[0] = -c.getReal();
                        den = new Polynomial(den_arr);
                    } else {
                        double[] x = new double[2];
                        x[1] = 1;
                        x[0] = -c.getReal();
                        den = den.mult(new Polynomial(x));
                    }
                    app.expr.Polynomial dp_poly = new app.expr.Polynomial(den);
                    PartialFraction pf = new PartialFraction();
                    pf = pf.set_numerator(poly_A).set_denominator(dp_poly);

                    // first_index still points at this root's j == 0 fraction, because it is set
                    // right after that fraction is added.
                    if (j != 0) { //raise power of first fractions
                        pf.set_denominatorEx(partial_fractions.get(first_index).get_denominator(), j + 1);
                    }
                    partial_fractions.add(pf);
                    A_index++;
                    if (j == 0) {
                        first_index = partial_fractions.size() - 1;
                    }
                } else { //complex s^2+as+b, (B*s + C)
                    // Two consecutive letters are taken, and A_index then advances by 2 so that
                    // the next term starts after them.
                    int B_index = A_index + 1;
                    String varB = variableName(A_index);
                    String varC = variableName(B_index);
                    A_index += 2;
                    app.expr.Polynomial poly_B = new app.expr.Polynomial().add_coe(new Expression(varC)).add_coe(new Expression(varB)); //B*s + C

                    if (j == 0) {
                        den = conjugatePairPoly(c);
                    } else {
                        Polynomial tmp = conjugatePairPoly(c);
                        den = den.mult(tmp);
                    }
                    app.expr.Polynomial dp_poly = new app.expr.Polynomial(den);
                    PartialFraction pf = new PartialFraction();
                    pf = pf.set_numerator(poly_B).set_denominator(dp_poly);
                    //update denominatorEx
                    if (j != 0) {
                        pf.set_denominatorEx(partial_fractions.get(first_index).get_denominator(), j + 1);
                    }
                    partial_fractions.add(pf);
                    if (j == 0) {
                        first_index = partial_fractions.size() - 1;
                    }
                }
            }
        }
        for (int i = 0; i < partial_fractions.size(); i++) {
            PartialFraction pf = partial_fractions.get(i);
            Logger.log("EECAL", "gen_partial_poly: \r\n" + pf.getString(2));
        }
        Logger.log("EECAL", "gen_partial_poly: varCount=" + A_index); //count of coefficient needed
        return A_index;
    }

    //convert rootsarray and multiplicities to roots_count
    public ArrayList<RepeatedRoot> toRootCounts() {
        // Reflects the lists as they stand: before simplifyRoots, every root has count 1 and both
        // members of a conjugate pair are present.
        ArrayList<RepeatedRoot> roots_counts = new ArrayList<RepeatedRoot>();
        for (int i = 0; i < rootList.size(); i++) {
            Complex c = rootList.get(i);
            int mult = multiplicities.get(i);
            roots_counts.add(new RepeatedRoot(c, mult));
        }
        return roots_counts;
    }

    //set roots to specified precision
    public void roundRoots(int dec) {
        // Rounds by going through text: e.g. dec=3 turns 0.99996 into "1.000" and then 1.0, and
        // turns -1e-9 into "-0.000", whose -0.0 passes the == 0 tests in sameRoot.
        String format = "%." + dec + "f";
        StringBuilder sb = new StringBuilder();
        sb.append("Roundup roots \n");
        for (int i = 0; i < rootList.size(); i++) {
            Complex c = rootList.get(i);
            double r = c.getReal();
            double j = c.getImaginary();

            String s_r = String.format(Locale.getDefault(), format, r);
            String s_j = String.format(Locale.getDefault(), format, j);
            double rr = CommonUtils.parseDoubleOr(s_r, 0);
            double rj = CommonUtils.parseDoubleOr(s_j, 0);
            Complex out = new Complex(rr, rj);
            rootList.set(i, out);
        }
        //print roots
        StringBuilder sr = new StringBuilder();
        for (int i = 0; i < rootList.size(); i++) {
            sr.append("  " + ComplexFormat.formatComplex(rootList.get(i), 4) + "\n");
        }
        sb.append(sr);
        Logger.log("EECAL", "roundup_root : roots=" + sb.toString());
    }

}
