/*
 * Models an impedance network of L, C and R1 in parallel, with R2 in series, and evaluates its
 * magnitude at a given frequency. The four parts share one index scheme, 0 for L, 1 for R1, 2 for
 * C and 3 for R2, used by getValue, setValue, formatValue and getLabel. buildFormula emits the
 * same network as a sequence of tokens.
 */
package calc.impedance;

import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class RlcImpedanceModel {
    final String tag = "EECAL";
    double capacitance;
    double resistance1;
    double inductance;
    double resistance2;

    public RlcImpedanceModel(double L, double R1, double C, double R2) {
        /* Model:          Z --------------
               L // C // R1 //             //
                                          R2
            */

        this.capacitance = C;
        this.resistance1 = R1;
        this.inductance = L;
        this.resistance2 = R2;
    }

    /**
     * Puts the label and the formatted value on two lines, and any index outside 0 to 3 yields an
     * empty string.
     */
    public String formatValue(int idx) {
        if (idx == 1) {
            return "R1\n" + UnitFormatter.formatResistanceFixed(resistance1,3);
        } else if (idx == 3) {
            return "R2\n" + UnitFormatter.formatResistanceFixed(resistance2,3);
        } else if (idx == 0) {
            return "L\n" + UnitFormatter.formatInductanceFixed(inductance,3);
        } else if (idx == 2) {
            return "C\n" + UnitFormatter.formatCapacitanceFixed(capacitance,3);
        }
        return "";
    }

    public String getLabel(int idx) {
        if (idx == 1) {
            return "R1";
        } else if (idx == 3) {
            return "R2";
        } else if (idx == 0) {
            return "L";
        } else if (idx == 2) {
            return "C";
        }
        return "";
    }

    /**
     * Tokens are added in reading order: the bracketed parallel group first, then the + and R2,
     * matching the network that getMagnitudeAt evaluates.
     */
    public com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression buildFormula() {
        com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression e = new com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression();
        e.add_object("(");
        e.add_object(new com.norritec.group_basic.act_rlc_impedance.imped_calculator.Inductor(inductance, 1E6));
        e.add_object("//");
        e.add_object(new com.norritec.group_basic.act_rlc_impedance.imped_calculator.Capacitor(capacitance, 1E6));
        e.add_object("//");
        e.add_object(new com.norritec.group_basic.act_rlc_impedance.imped_calculator.Resistor(resistance1));
        e.add_object(")");
        e.add_object("+");
        e.add_object(new com.norritec.group_basic.act_rlc_impedance.imped_calculator.Resistor(resistance2));
        return e;
    }

    public double getMagnitudeAt(double freq) {
        double omega = 2 * Math.PI * freq;
        Complex zl = new Complex(0, inductance * omega);
        Complex zc = new Complex(0, omega * capacitance).reciprocal();
        Complex zr1 = new Complex(resistance1, 0);
        Complex zr2 = new Complex(resistance2, 0);
        // Summing the reciprocals gives the admittance of the parallel group. At omega =
        // 1/sqrt(LC) the L and C terms cancel, so the magnitude becomes R1 + R2.
        return zl.reciprocal().add(zc.reciprocal()).add(zr1.reciprocal()).reciprocal().add(zr2).abs();
    }

    public double getValue(int id) {
        double d[] = {inductance, resistance1, capacitance, resistance2};
        if (id < 0 || id >= 4) {
            // -999 marks an unknown index instead of throwing.
            return -999;
        }
        return d[id];
    }

    /**
     * Ids outside 0 to 3 are silently ignored.
     */
    public void setValue(int id, double value) {
        /* access member variable by id , 0-3 */
        if (id == 1) {
            this.resistance1 = value;
        } else if (id == 3) {
            this.resistance2 = value;
        } else if (id == 0) {
            this.inductance = value;
        } else if (id == 2) {
            this.capacitance = value;
        }
    }
}
