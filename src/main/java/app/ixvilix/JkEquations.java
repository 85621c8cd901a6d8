/*
 * Collects, for one flip-flop, the row indices where J and K must be 1 and where they are
 * don't-care, stored as comma-joined strings, then reduces each pair of lists to an expression
 * with a Quine–McCluskey minimizer. The four setters must run before simplifyExpressions, which
 * reads the strings and fills jExpression and kExpression; describe prints only the stored lists.
 */
package app.ixvilix;

import java.util.ArrayList;

import logic.minimize.QuineMcCluskey;

public class JkEquations {

    final String title;
    String jMinterms;
    String kMinterms;
    String jDontCares;
    String kDontCares;
    String jExpression;
    String kExpression;

    public JkEquations() {
        title = "EECAL";
        jMinterms = "";
        kMinterms = "";
        jDontCares = "";
        kDontCares = "";
        jExpression = "";
        kExpression = "";

    }


    /**
     * Builds two lines in sum-of-minterms notation, e.g. J minterms "1,3" and don't-cares "4" give
     * "J : ∑m(1,3) + d(4)".
     */
    public String describe()
    {
        String str="";
        str += "J : ∑m(" + this.jMinterms + ") + d(" + this.jDontCares + ")\n";
        str += "K : ∑m(" + this.kMinterms + ") + d(" + this.kDontCares + ")\n";

        return str;
    }

    /**
     * Returns the minimized expression, or the text "ERROR !" when the minimizer reports an error
     * for the given minterm and don't-care strings.
     */
    public String simplify(String mins,String dcs)
    {
        QuineMcCluskey qm = new QuineMcCluskey(mins,dcs);
        String str;
        if (qm.hasError())
        {
            str="ERROR !";
        }
        else
        {
            str=qm.minimize();
        }
        return str;
    }

    /**
     * Overwrites both expressions; if no setter ran, the constructor's empty strings go to the
     * minimizer.
     */
    public void simplifyExpressions() {
        jExpression = simplify(jMinterms,jDontCares);
        kExpression = simplify(kMinterms,kDontCares);
    }

    /**
     * Replaces the field with the list items joined by commas and no trailing comma, e.g. [2, 5,
     * 7] gives "2,5,7" and an empty list gives ""; the other three setters follow the same
     * pattern.
     */
    public void setJDontCares(ArrayList aJDontCares) {
        jDontCares = "";
        for (int i = 0; i < aJDontCares.size(); i++) {
            jDontCares += aJDontCares.get(i);
            if (i != aJDontCares.size() - 1) {
                jDontCares += ",";
            }
        }
    }

    public void setKDontCares(ArrayList aKDontCares) {
        kDontCares = "";
        for (int i = 0; i < aKDontCares.size(); i++) {
            kDontCares += aKDontCares.get(i);
            if (i != aKDontCares.size() - 1) {
                kDontCares += ",";
            }
        }
    }

    public void setJMinterms(ArrayList aJMinterms) {
        jMinterms = "";
        for (int i = 0; i < aJMinterms.size(); i++) {
            jMinterms += aJMinterms.get(i);
            if (i != aJMinterms.size() - 1) {
                jMinterms += ",";
            }
        }
    }

    public void setKMinterms(ArrayList aKMinterms) {
        kMinterms = "";
        for (int i = 0; i < aKMinterms.size(); i++) {
            kMinterms += aKMinterms.get(i);
            if (i != aKMinterms.size() - 1) {
                kMinterms += ",";
            }
        }
    }
}
