/*
 * Represents one term of a partial-fraction expansion: a numerator polynomial over a denominator,
 * which for repeated roots is shown instead as a base raised to a power. The setters return this
 * so terms can be built by chaining. set_denominator also makes the denominator its own power
 * base, while set_denominatorEx replaces only the base and the exponent. The text, three-line and
 * jqMath renderers read these fields. multiple() turns the term into its share of a common
 * numerator, and substitute() writes solved values into the numerator's symbolic coefficients.
 */
package app.expr;

import java.io.Serializable;

import app.util.Logger;
import app.util.StringUtils;

public class PartialFraction implements Serializable {
    /**
     * Coefficient i of each polynomial belongs to s^i; powerBase is what gets printed under the
     * exponent whenever power is not 1.
     */
    Polynomial numerator, denominator, powerBase;
    final String  tag = "EECAL";
    int power;          // power of fraction. "1" if no power exist

    public PartialFraction() {
        power = 1;
    }

    public String getString(int ndecimal) {

        StringBuilder sb = new StringBuilder();
        String newline = "\r\n";
        sb.append(this.numerator.getString("s", ndecimal));

        sb.append(newline + "----------" + newline);
        if (this.power == 1) {
            sb.append(this.denominator.getString("s", ndecimal));
        } else {
            sb.append("(");
            sb.append(this.powerBase.getString("s", ndecimal));
            sb.append(")^");
            sb.append(this.power);
        }
        sb.append(newline);
        return sb.toString();

    }

    /**
     * The width is measured on the plain getString forms, but the lines returned are the
     * getString_Ex forms with html superscripts, centred to that width. The dash line is always
     * the longer plain width, and the denominator is used whatever the power.
     */
    public String [] get_3line_html() {
        String[] s1 = new String[3];
        int length1, length2, maxlen;
        s1[0] = this.numerator.getString("s", 2);
        s1[2] = this.denominator.getString("s", 2);

        length1 = s1[0].length();
        length2 = s1[2].length();
        maxlen = Math.max(length1,length2);

        s1[0] = numerator.getString_Ex("s", 2, false);
        s1[2] = denominator.getString_Ex("s", 2, false);
        s1[1] = StringUtils.repeat("-", maxlen);
        s1[0] = StringUtils.padCenter(s1[0], maxlen);
        s1[2] = StringUtils.padCenter(s1[2], maxlen);
        return s1;
    }

    /**
     * Same layout as get_3line_html, except powers are written as ^n instead of superscripts.
     */
    public String [] get_3line_text() {
        String[] s1 = new String[3];
        int length1, length2, maxlen;
        s1[0] = this.numerator.getString("s", 2);
        s1[2] = this.denominator.getString("s", 2);

        length1 = s1[0].length();
        length2 = s1[2].length();
        maxlen = Math.max(length1,length2);

        s1[1] = StringUtils.repeat("-", maxlen);

        s1[0] = numerator.getString_Ex("s", 2, true);
        s1[2] = denominator.getString_Ex("s", 2, true);
        s1[0] = StringUtils.padCenter(s1[0], maxlen);
        s1[2] = StringUtils.padCenter(s1[2], maxlen);
        return s1;
    }

    public Polynomial get_denominator() {
        return this.denominator;
    }

    public String get_jqmath_string() {
        StringBuilder sb = new StringBuilder();
        sb.append("{" + this.numerator.getString_Ex("s", 2, true)+"}");
        sb.append("/");

        if (this.power == 1) {
            sb.append("{"+this.denominator.getString_Ex("s", 2, true)+"}");
        } else {
            sb.append("{(");
            sb.append(this.powerBase.getString_Ex("s", 2, true));
            sb.append(")^");
            sb.append(this.power);
            sb.append("}");
        }

        return sb.toString();
    }

    public Polynomial get_numerator() {
        return this.numerator;
    }

    /**
     * Returns numerator * (p2 / denominator), keeping only the quotient of the division. Example:
     * p2 = s^2+3s+2, denominator s+1 and numerator A give quotient s+2 and result A(s+2). Returns
     * null when p2 or the denominator still holds a symbolic coefficient.
     */
    public Polynomial multiple(Polynomial p2) {


        app.math.Polynomial P1, P2;
        P1 = p2.get_polynomial_nullable();
        if (P1 == null) return null;
        P2 = this.denominator.get_polynomial_nullable();
        if (P2 == null) return null;

        app.math.Polynomial p3 = P1.div_get_quotient(P2);

        Logger.debug(tag,"multiple: " + p3.get_string("s"));
        Polynomial P3 = new Polynomial(p3);

        Polynomial p_result;
        p_result = this.numerator.multiple(P3);

        return p_result;
    }

    public PartialFraction set_denominator(Polynomial p) {
        this.denominator = p;
        this.powerBase = this.denominator;
        return this;
    }

    public PartialFraction set_denominatorEx(Polynomial a, int n) {     // used for repeated root
        this.powerBase = a;
        this.power = n;

        return this;
    }

    public PartialFraction set_numerator(Polynomial p) {
        this.numerator = p;
        return this;
    }

    /**
     * Only the numerator receives values; the denominator is left as built.
     */
    public void substitute(String[] var, double[] value) {

        numerator.substitute(var, value);
    }
}
