/*
 * Holds a series or parallel RLC circuit in ohms, henries and farads and derives the resonant
 * angular frequency, frequency, a bandwidth ratio and its reciprocal on demand from the current
 * fields. Setters need no recompute step because every getter recalculates. formatCircuitValue
 * renders one component for display through UnitFormatter.
 */
package calc.resonance;

import android.content.Context;

import app.format.UnitFormatter;

public class ResonanceCalculator {
    final int RESISTOR_INDEX = 0;
    final int INDUCTOR_INDEX = 1;
    final int CAPACITOR_INDEX = 2;

    boolean parallel;        //true: parallel, false: series
    double resistance;       //unit:ohm
    double inductance;       //unit:henry
    double capacitance;      //unit:Farad

    public ResonanceCalculator(boolean _parallel, double resistor, double inductor, double capacitor) {
        parallel = _parallel;
        resistance = resistor;
        inductance = inductor;
        capacitance = capacitor;
    }

    public double getBandwidth() {
        double bw = 0.0;

        // Both branches scale w0 by one component; example series R=10, L=1e-3, C=1e-9: w0=1e6, so
        // bw = 10*1e6*1e-9 = 0.01.
        double w0 = getResonantOmega();
        if (parallel) {
            // Parallel mode divides by resistance, so R=0 gives Infinity through double arithmetic
            // rather than an exception.
            bw = 1 / resistance * w0 * inductance;
        } else {
            bw = resistance * w0 * capacitance;
        }

        return bw;
    }

    public double getFrequency() {
        double f1;
        double f0 = getResonantOmega();
        // Converts rad/s to Hz; with L=1e-3 and C=1e-9, w0=1e6, giving about 159155 Hz.
        f1 = f0 / (2 * Math.PI);
        return f1;
    }

    public double getCapacitance() {
        return capacitance;
    }

    public double getInductance() {
        return inductance;
    }

    public double getQualityFactor() {
        // Equal to the reciprocal of getBandwidth(), which yields 1/Q.
        return getReciprocalBandwidth();
    }

    public double getReciprocalBandwidth() {
        // With bw=0.01 this gives 100; a zero bandwidth yields Infinity.
        return 1 / getBandwidth();
    }

    public double getResistance() {
        return resistance;
    }

    public double getResonantOmega() {
        double w0;
        // w0 = 1/sqrt(LC); a zero L or C makes it Infinity and a negative product gives NaN.
        double r = 1.0;
        w0 = r / Math.sqrt(inductance * capacitance);
        return w0;
    }

    /**
     * display R= xx.xx ohm with autoranging
     *
     * @param ctx   context
     * @param index index, 0,1,2
     * @return the formatted string
     */
    public String formatCircuitValue(Context ctx, int index) {
        // The index selects both the prefix here and the switch case; an index outside 0-2 throws
        // ArrayIndexOutOfBoundsException at this lookup.
        String[] idx = {"R", "L", "C"};
        String s;
        s = idx[index] + "\r\n";
        switch (index) {
            case RESISTOR_INDEX:
                s += UnitFormatter.formatResistanceFixed(resistance, 3);
                break;
            case INDUCTOR_INDEX:
                s += UnitFormatter.formatInductanceFixed(inductance, 3);
                break;
            case CAPACITOR_INDEX:
                s += UnitFormatter.formatCapacitanceFixed(capacitance, 3);
                break;
        }
        return s;
    }

    public void setCapacitance(double c) {
        capacitance = c;
    }

    public void setInductance(double l) {
        inductance = l;
    }

    public void setParallel(boolean p) {
        parallel = p;
    }

    public void setResistance(double r) {
        resistance = r;
    }
}
