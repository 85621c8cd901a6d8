/*
 * Models an inductor as an impedance element whose reactance grows with the frequency stored with
 * it.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import java.io.Serializable;

import app.expression.ImpedanceHolder;
import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Inductor extends ImpedanceHolder implements Serializable {
    final String tag = "EECAL";
    double inductance;
    double frequency;

    public Inductor(double inductance, double freq) {
        this.inductance = inductance;
        this.frequency = freq;
    }

    @Override
    public Complex get_impedance() {
        // Z = j2πfL; at f = 1000 and L = 1e-3 this gives about 6.283 Ω.
        return new Complex(0, 6.283185307179586476925286766559 * frequency * inductance);
    }


    @Override
    public String get_impedance_string() {
        return UnitFormatter.formatInductanceFixed(inductance,3);
    }

    public Inductor my_clone() {
        return new Inductor(inductance, frequency);
    }

    /**
     * Changes this object in place, which Expression.set_freq relies on to update every inductor.
     */
    public void set_freq(double freq) {
        this.frequency = freq;
    }
}
