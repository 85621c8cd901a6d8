/*
 * Models C in parallel with R2, with that pair in series with R1 and L. Every accessor uses one
 * index scheme: 0 is C, 1 is R1, 2 is L, 3 is R2. buildFormula emits the same topology as an
 * Expression of tokens and components, and impedanceMagnitude computes |Z| at a given frequency
 * with Commons Math complex numbers.
 */
package app.impedance2;

import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Resistor;

import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class RlcCircuit {
    double capacitance;
    double r1;
    double inductance;
    double r2;
    final String tag = "EECAL";

    public RlcCircuit(double c, double r1v, double l, double r2v) {
        capacitance = c;
        r1 = r1v;
        inductance = l;
        r2 = r2v;
    }

    public String formatValue(int index) {
        // Any index outside 0–3 yields an empty string, as in getLabel.
        if (index == 1) {
            return "R1\n" + UnitFormatter.formatResistanceFixed(r1, 3);
        } else if (index == 3) {
            return "R2\n" + UnitFormatter.formatResistanceFixed(r2, 3);
        } else if (index == 2) {
            return "L\n" + UnitFormatter.formatInductanceFixed(inductance, 3);
        } else if (index == 0) {
            return "C\n" + UnitFormatter.formatCapacitanceFixed(capacitance, 3);
        }
        return "";
    }

    public String getLabel(int index) {
        if (index == 1) {
            return "R1";
        } else if (index == 3) {
            return "R2";
        } else if (index == 2) {
            return "L";
        } else if (index == 0) {
            return "C";
        }
        return "";
    }

    public Expression buildFormula() {
        Expression expr = new Expression();
        // Token order mirrors impedanceMagnitude: the bracketed C // R2 group comes first, then R1
        // and L are added in series.
        expr.add_object("(");
        expr.add_object(new Capacitor(capacitance, 1.0 * 1000000));
        expr.add_object("//");
        expr.add_object(new Resistor(r2));
        expr.add_object(")");
        expr.add_object("+");
        expr.add_object(new Resistor(r1));
        expr.add_object("+");
        expr.add_object(new Inductor(inductance, 1.0 * 1000000));
        return expr;
    }

    public double impedanceMagnitude(double freqHz) {
        Complex z0 = new Complex(r2, 0);
        double omega = 2 * Math.PI * freqHz;
        // zc first holds jωC, the capacitor's admittance, and reciprocal turns it into its
        // impedance 1/(jωC).
        Complex zc = new Complex(0, (omega * capacitance));
        zc = zc.reciprocal();
        // Computes 1/(1/R2 + 1/Zc). Because zc was already inverted, zc.reciprocal() returns jωC.
        // Example: R2 = 100, C = 1e-6 and ω = 10000 give 0.01 + 0.01j, so z_par = 50 − 50j.
        Complex z_par = z0.reciprocal().add(zc.reciprocal()).reciprocal();
        Complex z1 = new Complex(r1, 0);
        Complex z2 = new Complex(0, omega * inductance);
        Complex z = z_par.add(z1).add(z2);
        // Continuing the example with R1 = 0 and L = 0, |50 − 50j| ≈ 70.7 ohms.
        return z.abs();
    }

    public double getValue(int index) {
        // -999 marks an index outside 0–3.
        if (index < 0 || index >= 4) {
            return -999;
        }
        double[] values = {capacitance, r1, inductance, r2};
        return values[index];
    }

    /**
     * Indices outside 0–3 are silently ignored.
     */
    public void setValue(int index, double value) {
        if (index == 1) {
            r1 = value;
        } else if (index == 3) {
            r2 = value;
        } else if (index == 2) {
            inductance = value;
        } else if (index == 0) {
            capacitance = value;
        }
    }
}
