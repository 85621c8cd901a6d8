/*
 * Abstract base for anything that can supply a Complex impedance and its display text.
 */
package app.expression;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

public abstract class ImpedanceHolder implements Serializable{
    final String logTag = "EECAL";

    public abstract Complex get_impedance();

    public abstract String get_impedance_string();
}
