/*
 * Models a capacitor as an impedance element whose value depends on the frequency stored with it.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import java.io.Serializable;

import app.expression.ImpedanceHolder;
import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Capacitor extends ImpedanceHolder implements Serializable {
    final String tag = "EECAL";
    double capacitance;
    double frequency;

    public Capacitor(double capacitance, double freq) {
        this.capacitance = capacitance;
        this.frequency = freq;
    }


    @Override
    public Complex get_impedance() {
        // Z = -j/(2πfC), the constant being 1/(2π); at f = 1000 and C = 1e-6 the reactance is
        // about -159.15 Ω. A zero frequency or capacitance gives an infinite value, not an
        // exception.
        return new Complex(0, -0.159154943091895335768883763372514362034459645740456448747667344058 / frequency / capacitance);
    }


    @Override
    public String get_impedance_string() {
        return UnitFormatter.formatCapacitanceFixed(capacitance,3);
    }

    public Capacitor my_clone() {
        return new Capacitor(capacitance, frequency);
    }

    public void set_freq(double freq) {
        this.frequency = freq;
    }
}
