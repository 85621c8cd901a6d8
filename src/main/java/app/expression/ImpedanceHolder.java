package app.expression;

import java.io.Serializable;

import tc.a_2;

/**
 * Shared type for impedance entries; each subclass supplies the value and its display text.
 */
public abstract class ImpedanceHolder implements Serializable{
    final String logTag = "EECAL";

    public abstract a_2 get_impedance();

    public abstract String get_impedance_string();
}
