/*
 * Models a resistor as a purely real impedance that does not depend on frequency.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import java.io.Serializable;

import app.expression.ImpedanceHolder;
import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Resistor extends ImpedanceHolder implements Serializable {
    final String tag = "EECAL";
    double resistance;

    public Resistor(double res) {
        this.resistance = res;
    }


    @Override
    public Complex get_impedance() {
        return new Complex(resistance, 0);
    }


    @Override
    public String get_impedance_string() {
        return UnitFormatter.formatResistanceFixed(resistance,3);
    }

    /**
     * Returns a separate copy, so Expression.calculate_nullable can work on its own list without
     * sharing the stored components.
     */
    public Resistor my_clone() {
        return new Resistor(resistance);
    }
}
