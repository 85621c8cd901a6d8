/*
 * Expands a ratio of numeric polynomials p(s)/q(s) into partial fractions and records each step as
 * jqMath html. The constructor finds q's complex roots and starts the html. solve() must then run
 * to group the roots, build terms with unknown numerators A, B, C..., multiply them by q, compare
 * coefficients with p, solve the linear system and substitute the answers back. fractions,
 * var_count and html are shared state filled by solve() and read by toText(), toHtml() and
 * variables(), so those give empty or partial results before solve().
 */
package app.expr;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import app.math.ComplexFormat;
import app.util.Logger;
import app.util.StringUtils;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealVector;

public class PartialFractionSolver implements Serializable {

    app.math.Polynomial numerator;      //numerator of original f(s) expression
    app.math.Polynomial denominator;    //denominator of original f(s) expression
    boolean proper;
    Complex[] roots;            //root of denominator
    StringBuilder html;

    /**
     * Raw list of PartialFraction terms, filled during solve() and cast back on every read.
     */
    ArrayList fractions;        //result of partial fraction
    /**
     * Also fixes the size of the square system in buildEquations and the number of solution values
     * substituted.
     */
    int var_count = 0;          //number of partial fraction variable such as A,B,C ,D in total
    ArrayList root_list;

    public PartialFractionSolver(Context context, boolean proper, app.math.Polynomial numerator, app.math.Polynomial denominator) {

        this.proper = proper;
        this.numerator = numerator;
        this.denominator = denominator;
        var_count = 0;
        root_list = new ArrayList();

        fractions = new ArrayList();
        html = new StringBuilder();
        // Text between $ signs is a jqMath formula rendered by the page that toHtml() builds.
        html.append("$    {p(s)}/{q(s)} = {" + numerator.get_string("s") + "}/{" + denominator.get_string("s") + "} $<br>");
        html.append("<br>");
        // The roots must exist before solve(), which hands them to RootSolver.
        roots = findRoots(context);

        html.append("$ \\text \"Solving the roots of q(s)\" $<br>");
        for (int i = 0; i < roots.length; i++) {
            Complex c = roots[i];
            html.append("$" + ComplexFormat.formatComplex(c, 4));
            html.append("$<br>");

        }
        html.append("<br>");
    }

    /**
     * Find the roots of the denominator polynomial ,"root" here is Complex type
     *
     * @param	ctx context used to read the "roots" label for logging
     * @return	roots of the denominator
     */
    public Complex[] findRoots(Context ctx) {
        LaguerreSolver rootSolver = new LaguerreSolver();
        // solveAllComplex reads coefficient i as the factor of s^i and starts its search at 0.0.
        // It returns one root per degree, so a repeated root appears more than once, possibly with
        // small numeric differences.
        Complex[] roots = rootSolver.solveAllComplex(denominator.get_coe(), 0.0);

        StringBuilder sb = new StringBuilder();
        // The localized label is read from resources only for the debug log; the html above uses a
        // fixed English heading.
        sb.append(ctx.getString(R.string.roots)+" :\n");
        for (int i = 0; i < roots.length; i++) {
            sb.append("  "+ComplexFormat.formatComplex(roots[i], 4) + "\n");
        }
        Logger.debug("EECAL", "solve_root_of_p1: roots=" + sb.toString());

        return roots;
    }

    /**
     * Names the i-th solution entry with variableName(i) and writes all values into every
     * fraction's numerator. The solution has var_count entries because buildEquations solves a
     * var_count by var_count system.
     */
    public void substituteSolution(RealVector solution) {
        double[] rt = new double[solution.getDimension()];
        String[] var = new String[var_count];
        for (int i = 0; i < rt.length; i++) {
            rt[i] = solution.getEntry(i);
            var[i] = variableName(i);
        }
        for (int i = 0; i < fractions.size(); i++) {
            PartialFraction f = (PartialFraction) fractions.get(i);
            f.substitute(var, rt);
        }
    }

    private String variableName(int i) {
        // 0 gives "A", 1 gives "B", matching the letters used by variables() and buildEquations.
        return Character.toString((char) (i + 65));
    }

    /**
     * Printing 3 line printed partial fraction to TextView. 3 lines for numerarot, denominator, and # pf1 terms
     *
     * @return	partial fraction result in text form
     * @note	call after partial fraction done
     */
    public String toText() {
        String str;
        String str_num_long, str_num, str_den_long, str_den, line;

        str_num = numerator.get_string("s");
        str_den = denominator.get_string("s");

        // The dashed line is as wide as the longer of the original numerator and denominator
        // strings, and both are centred to that width.
        int maxfracLenght = Math.max(str_num.length(), str_den.length());
        line = repeat("-", maxfracLenght);

        str_num_long = StringUtils.padCenter(str_num, maxfracLenght);       //length centered with string
        str_den_long = StringUtils.padCenter(str_den, maxfracLenght);   //length centered with string
        String newline = "\r\n";
        StringBuilder sb = new StringBuilder();
        sb.append(str_num_long + newline);
        sb.append(line + newline);
        sb.append(str_den_long + newline);
        sb.append("\r\n");

        String[] partialfraction;
        // Only the first fraction's middle line starts with "= "; the others start with two spaces
        // so the columns line up. " + " follows every middle line except the last.
        for (int i = 0; i < fractions.size(); i++) {
            partialfraction = ((PartialFraction) fractions.get(i)).get_3line_text();
            boolean last = (i == fractions.size() - 1);
            if (i == 0) {
                sb.append("  " + partialfraction[0] + newline);
                sb.append("= " + partialfraction[1] + (last ? "" : " + ") + newline);
                sb.append("  " + partialfraction[2] + newline);
            } else {
                sb.append("  " + partialfraction[0] + newline);
                sb.append("  " + partialfraction[1] + (last ? "" : " + ") + newline);
                sb.append("  " + partialfraction[2] + newline);
            }
            sb.append(newline);
        }

        str = sb.toString();
        return str;
    }

    private String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Return upper case variable A, B, C ... for solution
     */
    public char[] variables() {
        // Empty until solve() sets var_count.
        char[] ch = new char[this.var_count];
        for (int i = 0; i < var_count; i++) {
            ch[i] = (char) (i + 65);
        }
        return ch;
    }

    /**
     * Wrap the collected formula text into an html page rendered with jqMath
     */
    public String toHtml() {
        // {content} is replaced with everything appended to html so far. The scripts and
        // stylesheets named without a path resolve against the location the page is loaded from.
        return "<?xml version=\"1.0\"?>\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n<head>  \n  <title>EE</title>\n  \t<meta charset=\"utf-8\">\n\t\n\t<link rel=\"stylesheet\" href=\"http://fonts.googleapis.com/css?family=UnifrakturMaguntia\">\n\t<link rel=\"stylesheet\" href=\"jqmath-0.4.0.css\">\n\t<link rel=\"stylesheet\" href=\"formula.css\">\n\t \n\t<script src=\"jquery-3.4.1.min.js\"></script>\n\t<script src=\"jqmath-etc-0.4.0.min.js\"></script>\n</head>\n\n<body background=\"img_notebook_paper.png\">\n \n{content}<br><br></body>\n</html>"
                .replace("{content}", html.toString());
    }

    public ArrayList getRootList() {
        return root_list;
    }

    public boolean isProper() {
        return proper;
    }


    /**
     * From the fractions, derive the common polynomial
     *
     * @return  Polynomial structure
     */
    public Polynomial sumTerms() {
        // The numeric denominator q is converted to the symbolic form, so each term can divide it
        // and multiply its symbolic numerator.
        Polynomial p1 = new Polynomial(this.denominator);       //origin denominator,

        // printing p1
        Logger.debug("EECAL", "multple_sum_p1: commonFactor=\r\n" + p1.getString("s", 2));

        Polynomial[] pp = new Polynomial[fractions.size()];
        for (int i = 0; i < fractions.size(); i++) {
            PartialFraction g = (PartialFraction) fractions.get(i);
            // Each term becomes numerator * q / its own denominator; e.g. A/(s+1) with q =
            // s^2+3s+2 gives A(s+2).
            pp[i] = g.multiple(p1);

            // printing term
            Logger.debug("EECAL", "multple_sum_p1: term" + String.valueOf(i) + "=" + pp[i].getString("s",2));
        }


        // add_sym adds into whichever operand has the higher order (the argument when orders are
        // equal) and returns it, so p_result can be one of the pp entries updated in place. With
        // no fractions, the empty polynomial is returned.
        Polynomial p_result = new Polynomial();
        for (int i = 0; i < pp.length; i++) {
            if (i == 0) {
                p_result = pp[i];
            } else {
                p_result = p_result.add_sym(pp[i]);
            }

        }

        //	printing result
        Logger.debug("EECAL", "multple_sum_p1 : result=" + p_result.getString("s",2));
        return p_result;

    }

    /**
     * solve() partial fraction till solution rt[] (unknown as A, B, C...)
     *
     * @return  list of partial fractions, null if the equations cannot be solved
     */
    public ArrayList solve() {
        // root_list must be built from the rounded and simplified roots before
        // generatePartialFractions, which fills fractions and returns the number of unknowns
        // stored in var_count.
        RootSolver root_solver = new RootSolver(roots);         // solve root type in root_list
        root_solver.roundRoots(4);
        root_solver.simplifyRoots();
        this.root_list = root_solver.toRootCounts();

        var_count = root_solver.generatePartialFractions(root_list, fractions);

        // This first listing shows the terms with symbolic numerators; the same loop after
        // substitution prints them with numbers.
        html.append("$  {" + this.numerator.get_string("s") + "}/{" + this.denominator.get_string("s") + "} = ");
        for (int i = 0; i < this.fractions.size(); i++) {
            PartialFraction fraction = (PartialFraction) this.fractions.get(i);
            html.append(fraction.get_jqmath_string());
            if (i != fractions.size() - 1) html.append("+");
        }
        html.append(" $<br>");

        html.append("<br>");
        html.append("$ \\text \"Multiply both sides, \"(" + this.denominator.get_string("s") + ") $<br>");
        html.append("<br>");

        Polynomial common_p;
        // common_p is q times the sum of the terms, so it must equal p coefficient by coefficient.
        common_p = sumTerms();
        html.append("$  {" + this.numerator.get_string("s") + "}=");
        html.append("{" + common_p.getString_Ex("s", 2, true) + "} $   <br>");

        html.append("<br>");
        html.append("$ \\text \"Comparing the coefficients, \"  $<br>");
        RealVector rv;
        // Worked example: p = s+3 and q = s^2+3s+2 with terms A/(s+1) and B/(s+2) give common_p =
        // (2A+B) + (A+B)s. That yields 2A+B = 3 and A+B = 1, so A = 2 and B = -1.
        rv = buildEquations(common_p, 2, this.html);

        html.append("<br>");
        html.append("$\\text \"Solving the simultaneous equations\"   $   <br>");
        // null means the solver threw, for example on a singular matrix. The html then ends with
        // an error line, and the fractions keep their symbolic numerators.
        if (rv == null) {
            html.append("Error in solving equations!<br>");
            return null;
        }

        char[] vars = variables();

        //print result rt (solution)

        double rt[];
        rt = new double[rv.getDimension()];
        for (int i = 0; i < rt.length; i++) {
            rt[i] = rv.getEntry(i);
        }

        for (int i = 0; i < this.var_count; i++) {
            String str;
            // The default locale decides the decimal separator in these values.
            str = String.format(Locale.getDefault(), "%.2f", rt[i]);
            html.append("" + vars[i] + " = " + str);
            html.append("<br>");

        }
        // Writes the values into the fractions, so the following listing and toText() show numbers
        // instead of letters.
        substituteSolution(rv);
        html.append("<br>");

        html.append("$  {" + this.numerator.get_string("s") + "}/{" + this.denominator.get_string("s") + "} = ");
        for (int i = 0; i < fractions.size(); i++) {
            PartialFraction fraction = (PartialFraction) fractions.get(i);
            html.append(fraction.get_jqmath_string());
            if (i != fractions.size() - 1) html.append("+");
        }
        html.append("$ <br>");

        return this.fractions;
    }


    /**
     * Show all equations in coefficient form such as x^1,x^2 and their coefficients
     *
     * @param	common_p : common polynomial used in solve()
     * @param	precision ==> a.bc (behind decimal 2 numbers)
     * @param html : pointer to store html text of formula
     * @return	solution vector, null if the equations cannot be solved
     */
    public RealVector buildEquations(Polynomial common_p, int precision, StringBuilder html) {
        // Row i will hold the s^i equation, and column j the factor of variable j.
        double left[][] = new double[this.var_count][this.var_count];
        double right[] = new double[this.var_count];

        // right[i] is p's coefficient of s^i. Powers above p's order stay 0, and coefficients
        // beyond var_count are dropped.
        double[] numerator_coe = this.numerator.get_coe();
        for (int i = 0; i < this.var_count; i++) {
            if (i < numerator_coe.length) {
                right[i] = numerator_coe[i];        //right side is always constant
            }
        }

        char[] vars = new char[this.var_count];

        for (int i = 0; i < this.var_count; i++) {
            vars[i] = (char) (i + 65);
        }


        // Each coefficient of common_p, at index i for s^i, supplies row i through get_row_coe,
        // given the variable letters in order.
        ArrayList<Expression> coes = common_p.getCoe();

        for (int i = 0; i < coes.size(); i++) {

            Expression v1 = coes.get(i);
            left[i] = v1.get_row_coe(vars);

        }


        int row_count = this.var_count;
        // Rows are printed from the highest power down and numbered from 1. With var_count 2, the
        // s^1 equation is (1) and the constant equation is (2).
        for (int i = row_count - 1; i >= 0; i--) {
            html.append("$");
            // building left for equations with variable substituted as ax^3+ bx^2 +cx +d=0
            for (int j = 0; j < this.var_count; j++) {

                String str1 = "%." + precision + "f";
                String str2 = String.format(Locale.getDefault(), str1, left[i][j]);
                html.append(str2 + " " + vars[j] + " ");
                if (j != this.var_count - 1) html.append(" + ");
            }

            // right[i] is joined with plain double formatting, not the locale format used on the
            // left side.
            html.append(" = " + right[i] + "......(" + (row_count - i) + ")$<br>");
        }

        // With false, the matrix and vector wrap left and right without copying them.
        Array2DRowRealMatrix coefficients = new Array2DRowRealMatrix(left, false);
        DecompositionSolver solver = new LUDecomposition(
                coefficients).getSolver();
        ArrayRealVector constants = new ArrayRealVector(right, false);
        RealVector solution;

        // LUDecomposition's solver throws when the matrix is singular; the catch turns any
        // exception into null, which solve() reports.
        try {
            solution = solver.solve(constants);

        } catch (Exception e) {

            Logger.error("EECAL", "solve: fail to solve" + e.getMessage());
            return null;
        }
        Logger.debug("EECAL", "onBtnTest_click: " + solution.toString());
        return solution;
    }


}
