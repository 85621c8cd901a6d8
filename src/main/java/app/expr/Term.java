/*
 * Holds one coefficient and variable name taken from a "(coefficient,variable)" tuple, and prints
 * them with a chosen number of decimals.
 */
package app.expr;

import java.io.Serializable;
import java.util.Locale;

import app.util.CommonUtils;

/*
  Term class is to store a coefficient and variable parsed from a symbolic equation
 */
public class Term implements Serializable {
    final String tag = "EECAL";

    double coefficient = 0;

    /** string of variable */
    String variable = "";

    public Term() {
    }

    public Term(double coeff, String var) {
        this.coefficient = coeff;
        this.variable = var;
    }

    public String print(int sf) {
        String formatString = "%." + sf + "f";
        return String.format(Locale.getDefault(), formatString, coefficient) + " " + variable;
    }

    public static Term parseFromTupleString(String terms_str) {
        Term ret;

        // Text lacking either parenthesis yields a Term with coefficient 0 and an empty variable.
        if (!(terms_str.contains("(") && terms_str.contains(")"))) {
            return new Term();
        }
        // Parentheses become spaces, so "(4.7,V1)" splits into " 4.7" and "V1 ", and the variable
        // keeps its trailing space.
        String str_converted = terms_str.replace('(', ' ');
        str_converted = str_converted.replace(')', ' ');

        String[] parts = str_converted.split(",");
        double coeff = CommonUtils.parseDoubleOr(parts[0], 0);
        String var;
        var = parts[1];

        ret = new Term(coeff, var);

        return ret;
    }
}
