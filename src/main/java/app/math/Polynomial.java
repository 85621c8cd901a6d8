package app.math;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A real polynomial. Coefficient i is the factor of x^i, from the constant upward; high-order
 * zeros are dropped, so order() is the degree.
 */
public class Polynomial implements Serializable {
    private final double[] coe;

    public Polynomial(double[] coefficients) {
        int n = coefficients.length;
        while (n > 1 && coefficients[n - 1] == 0) n--;
        coe = new double[Math.max(n, 1)];
        System.arraycopy(coefficients, 0, coe, 0, n);
    }

    public int order() {
        return coe.length - 1;
    }

    public double[] get_coe() {
        return coe.clone();
    }

    public Polynomial mult(Polynomial p) {
        double[] r = new double[coe.length + p.coe.length - 1];
        for (int i = 0; i < coe.length; i++) {
            for (int j = 0; j < p.coe.length; j++) r[i + j] += coe[i] * p.coe[j];
        }
        return new Polynomial(r);
    }

    /** The quotient of this / divisor; the remainder is dropped. */
    public Polynomial div_get_quotient(Polynomial divisor) {
        int n = coe.length - divisor.coe.length;
        if (n < 0) return new Polynomial(new double[]{0});
        double[] rem = coe.clone();
        double[] q = new double[n + 1];
        double lead = divisor.coe[divisor.coe.length - 1];
        for (int k = n; k >= 0; k--) {
            q[k] = rem[k + divisor.coe.length - 1] / lead;
            for (int j = 0; j < divisor.coe.length; j++) rem[k + j] -= q[k] * divisor.coe[j];
        }
        return new Polynomial(q);
    }

    public Polynomial derivative() {
        if (coe.length == 1) return new Polynomial(new double[]{0});
        double[] d = new double[coe.length - 1];
        for (int i = 1; i < coe.length; i++) d[i - 1] = i * coe[i];
        return new Polynomial(d);
    }

    /** Highest power first, e.g. "x^2 + 4x + 13" for {13, 4, 1}. */
    public String get_string(String var) {
        return format(var, false);
    }

    /** As get_string, with the powers as HTML superscripts. */
    public String getHtml(String var) {
        return format(var, true);
    }

    private String format(String var, boolean html) {
        DecimalFormat df = new DecimalFormat("0.######");
        StringBuilder sb = new StringBuilder();
        for (int i = coe.length - 1; i >= 0; i--) {
            double c = coe[i];
            if (c == 0 && !(i == 0 && sb.length() == 0)) continue;
            if (sb.length() > 0) sb.append(c < 0 ? " - " : " + ");
            else if (c < 0) sb.append("-");
            double a = Math.abs(c);
            if (a != 1 || i == 0) sb.append(df.format(a));
            if (i > 0) sb.append(var);
            if (i > 1) sb.append(html ? "<sup>" + i + "</sup>" : "^" + i);
        }
        return sb.toString();
    }
}
