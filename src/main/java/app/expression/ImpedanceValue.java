/*
 * Wraps one fixed Complex impedance and returns it unchanged, or as rectangular text with three
 * decimals and an ohm sign.
 */
package app.expression;

import org.apache.commons.math3.complex.Complex;

public class ImpedanceValue extends ImpedanceHolder {

    final String label = "EECAL";
    Complex impedance;

    public ImpedanceValue(Complex _z) {
        impedance = _z;
    }

    @Override
    public Complex get_impedance() {
        return impedance;
    }

    @Override
    public String get_impedance_string() {
        return ImpedanceFormat.formatRectangular(impedance, true, 3);
    }

}
