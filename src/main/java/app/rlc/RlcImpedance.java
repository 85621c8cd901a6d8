/*
 * Holds R, L and C for a network where R and L in series sit in parallel with C. Values are read
 * and written by index: 0 R, 1 L, 2 C. describe gives labeled text for one index, buildExpression
 * gives a token form of the same network, and magnitudeAt gives |Z| at a frequency.
 */
package app.rlc;

import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Resistor;

public class RlcImpedance {
    final String tag = "EECAL";
    double resistance;
    double inductance;
    double capacitance;

    public RlcImpedance(double r, double l, double c) {
        this.resistance = r;
        this.inductance = l;
        this.capacitance = c;
    }

    public String describe(int index) {
        String desc = "";
        // Any index other than 0 to 2 returns an empty string.
        if (index == 0) {
            desc = "R\n" + UnitFormatter.formatResistanceFixed(resistance, 3);
        } else if (index == 1) {
            desc = "L\n" + UnitFormatter.formatInductanceFixed(inductance, 3);
        } else if (index == 2) {
            desc = "C\n" + UnitFormatter.formatCapacitanceFixed(capacitance, 3);
        }
        return desc;
    }

    public Expression buildExpression() {
        Expression exp = new Expression();
        // The tokens run "(", R, "+", L, ")", "//", C, matching the network that magnitudeAt
        // evaluates.
        exp.add_object("(");
        exp.add_object(new Resistor(resistance));
        exp.add_object("+");
        exp.add_object(new Inductor(inductance, 1E6));
        exp.add_object(")");
        exp.add_object("//");
        exp.add_object(new Capacitor(capacitance, 1E6));
        return exp;
    }

    // |Z| of (R + jwL) in parallel with C
    public double magnitudeAt(double freq) {
        double omega = freq * 2.0 * Math.PI;
        Complex L = new Complex(0, inductance * omega);
        Complex R = new Complex(resistance, 0);
        // 1/(jωC) is the capacitor's impedance, and reciprocal below turns it back into an
        // admittance.
        Complex C = new Complex(0, omega * capacitance).reciprocal();
        // Adds the admittances 1/(R + jωL) and jωC, then inverts the sum to get the network's
        // impedance.
        Complex parallel_net = R.add(L).reciprocal().add(C.reciprocal()).reciprocal();
        return parallel_net.abs();
    }

    public double getValue(int index) {
        if (index < 0 || index >= 3)
            return -999;
        double value[] = {resistance, inductance, capacitance};
        return value[index];
    }

    public void setValue(int index, double value) {
        // Any other index is ignored without error.
        if (index == 0)
            resistance = value;
        else if (index == 1)
            inductance = value;
        else if (index == 2)
            capacitance = value;
    }
}
