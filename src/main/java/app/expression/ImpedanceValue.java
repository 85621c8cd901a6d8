package app.expression;

import tc.a_2;

/**
 * Wraps a fixed impedance; the display text is rectangular form with three decimals and an ohm
 * sign.
 */
public class ImpedanceValue extends ImpedanceHolder {

    final String label = "EECAL";
    a_2 impedance;

    public ImpedanceValue(a_2 _z) {
        impedance = _z;
    }

    @Override
    public a_2 get_impedance() {
        return impedance;
    }

    @Override
    public String get_impedance_string() {
        return ImpedanceFormat.formatRectangular(impedance, true, 3);
    }

}
