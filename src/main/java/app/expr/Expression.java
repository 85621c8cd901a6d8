/*
 * Holds either a plain number or a symbolic string, and turns either form into display text with a
 * chosen number of decimals. Symbolic linear sums are built by appending space-separated
 * "(coefficient,variable) " tuples through sum or add_sym. getString later splits those tuples
 * back into Term objects for printing, and get_row_coe reads one coefficient per variable from the
 * same text. Any call that appends text also clears the numeric flag, so getString and isNegative
 * then read the symbol instead of value.
 */
package app.expr;

import java.io.Serializable;
import java.util.Locale;

import app.util.CommonUtils;

public class Expression implements Serializable {
    public static final String TAG = "EECAL";
    /** expression symbol in string , e.g. VB */
    String symbol;
    /** numeric value in double */
    double value;

    /** true = value is numeric, false=symbol is symbolic */
    boolean numeric;

    public Expression() {
        symbol = "";
        value = 0;
        numeric = true;
    }

    public Expression(double d) {
        symbol = "";
        value = d;
        numeric = true;
    }

    public Expression(String sym) {
        symbol = "";
        value = 0;
        symbol = sym;
        numeric = false;
    }

    /**
     * Unlike the instance getString, a symbolic value is returned exactly as stored, without
     * expanding its tuples into terms.
     */
    public static String getString(Expression e, int nSF)
    {
        String strFormat1 = "%." + nSF + "f";
        if (e.numeric==true)
        {
            return  String.format(Locale.getDefault(), strFormat1, e.value);
        }
        else
        {
            return e.symbol;
        }
    }


    /**
     * Appends one tuple built from eq's numeric value and basis's symbol: eq value 4.7 and basis
     * symbol V1 add "(4.7,V1) " to keySum.symbol. The trailing space is what sum_of_terms and
     * get_row_coe split on.
     */
    public static void sum(Expression keySum, Expression basis, Expression eq) {
        keySum.numeric = false;
        String mul_term = "(" + eq.get_value() + ",";

        mul_term += basis.get_sym() + ") ";
        keySum.symbol += mul_term;
    }

    public void add_sym(Expression ex) {
        this.numeric = false;
        this.symbol += ex.get_sym() + " ";
    }


    /**
     * Rounds value to sf decimals through a formatted string, then compares exactly: 3.14159 with
     * sf 2 becomes 3.14 and matches d = 3.14. The fallback passed to parseDoubleOr is 1.
     */
    public boolean compare_with_double(double d, int sf) {
        String formatString = "%." + sf + "f";
        String str = String.format(Locale.getDefault(), formatString, this.value);
        double new_val = CommonUtils.parseDoubleOr(str, 1);
        if (new_val == d)
            return true;
        else
            return false;
    }


    /**
     * Each space-separated tuple becomes a Term printed with sf decimals, and the pieces are
     * joined by " + ". Parentheses wrap the result only when there is more than one piece.
     */
    public String sum_of_terms(int sf) {
        StringBuilder retVal = new StringBuilder();
        String[] terms;
        terms = symbol.split(" ");
        if (terms.length > 1) {
            retVal.append("(");
        }
        for (int m = 0; m < terms.length; m++) {
            Term t = Term.parseFromTupleString(terms[m]);
            retVal.append(t.print(sf));
            if (m != terms.length - 1) {
                retVal.append(" + ");
            }
        }
        if (terms.length > 1) {
            retVal.append(")");
        }
        return retVal.toString();
    }

    public String getString(int sf) {
        String retVal = "";
        String formatString = "%." + sf + "f";

        if (numeric) {
            retVal = String.format(Locale.getDefault(), formatString, this.value);
        } else if (this.symbol.contains("(")) //check if Symbol is with form "(1,V1)(4.7,V1)(9.3,V3)
        {
            retVal = sum_of_terms(sf);
        } else {
            retVal = this.symbol;
        }

        return retVal;
    }

    private double parseCoefficient(String term) {
        term = term.replace("(", "");
        term = term.replace(")", "");

        String[] str_tuple = term.split(",");
        String coe_string = str_tuple[0].trim();
        double coe = CommonUtils.parseDoubleOr(coe_string, 0);
        return coe;
    }

    /**
     * Returns the last item whose text contains sym, or -1 when none does. Matching is by
     * substring, not by exact variable name.
     */
    private int indexOfSymbol(String[] items, String sym) {
        int index = -1;
        for (int m = 0; m < items.length; m++) {
            if (items[m].contains(sym)) {
                index = m;
            }
        }
        return index;
    }

    /**
     * get row coefficient of <br>
     * e.g. (1,I1) (2,I2)<br>
     * e.g. (1,I1) (2,I2) (3,I3) (4,I4)<br>
     * A variable that no term contains gets coefficient 0.
     * @param vars variable names
     * @return coefficient array
     */
    public double[] get_row_coe(char[] vars)
    {
        int col_size = vars.length;
        double[] row_coe = new double[col_size];
        String[] items = symbol.split(" ");

        // For vars {'a','b'} and symbol "(1,a) (2,b) ", this yields {1.0, 2.0}. A variable found
        // in no item gets 0.
        for (int m = 0; m < col_size; m++) {
            String var_name = Character.toString(vars[m]);
            int index = indexOfSymbol(items, var_name);
            if (index == -1) {
                row_coe[m] = 0;
            } else {
                row_coe[m] = parseCoefficient(items[index]);
            }
        }
        return row_coe;
    }

    public String get_sym()
    {
        return this.symbol;
    }

    public double get_value() {
        return this.value;
    }

    public boolean isNumeric() {
        return this.numeric;
    }

    public boolean isNegative()
    {
        boolean bNeg = false;
        if (this.numeric==true)
        {
            bNeg =  (this.value<0) ? true : false;
        }
        else
        {
            if (symbol.length()==0)
            {
                return false;
            }
            // A symbolic value counts as negative only when its text starts with a minus sign.
            String first = this.symbol.substring(0,1);
            bNeg = (first.compareTo("-")==0)? true: false;
        }
        return bNeg;
    }




}
