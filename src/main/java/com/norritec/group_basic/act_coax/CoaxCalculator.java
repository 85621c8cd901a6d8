/*
 * Holds the inputs of a coaxial line and derives from them its impedance, per-length inductance,
 * capacitance and delay, and a cutoff frequency. calculate must be called after any field changes,
 * because the text getters only format the stored results. The inductance, capacitance and delay
 * getters also scale their values from per-inch to per-centimetre unless useInches is set.
 */
package com.norritec.group_basic.act_coax;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

public class CoaxCalculator {
    final String tag = "EECAL";

    double impedance;   //char impedance

    double inductance;  //transmission line inductance
    double capacitance; //transmission line capacitance

    double delay;   //transmission line delay in ns/INCH
    double cutoffFreq;  //cutoff frequency

    double outerDiameter;   // mm
    double innerDiameter;   // mm
    double dielectric;         // relative epsilon
    boolean useInches;

    /**
     * The starting values give a diameter ratio of 2 and a dielectric of 2.2, so a new instance
     * followed by calculate has finite, positive results.
     */
    public CoaxCalculator() {
        outerDiameter = 3;
        innerDiameter = 1.5;
        dielectric = 2.2;
        useInches = false;
    }

    public void calculate() {
        // With the defaults, ln(3/1.5) is 0.693 and sqrt(2.2) is 1.483, so impedance is
        // 60/1.483*0.693, about 28.0 ohms, and delay is 1.483*0.08472, about 0.126 ns/inch.
        impedance = 60 / Math.sqrt(dielectric) * Math.log(outerDiameter / innerDiameter);
        delay = Math.sqrt(dielectric) * 84.72 * 0.001;  //unit is ns/INCH

        // With the defaults, inductance is 0.693*5.08, about 3.52 nH/inch, and capacitance is
        // 2.2*1.41/0.693, about 4.48 pF/inch; both depend on the diameters only through their
        // ratio.
        inductance = Math.log(outerDiameter / innerDiameter) * 5.08;//nH/INCH
        capacitance = dielectric * 1.41 / Math.log(outerDiameter / innerDiameter);//pF
        // For the defaults the mean diameter is (3+1.5)/2=2.25, so the result is
        // 11.8/(1.483*2.25*pi)*25.4, about 28.6 GHz; unlike the other results, this one changes
        // with absolute size.
        cutoffFreq = 11.8 / (Math.sqrt(dielectric) * (outerDiameter + innerDiameter) / 2 * Math.PI) * 25.4;//GHz, diameters in mm
    }

    public String getCapacitanceText(Context context) {
        // This is 1/2.54, so a per-inch value times it gives the per-centimetre value; for example
        // 4.48 pF/inch becomes about 1.76 pF/cm.
        double perCm = 0.39370078740157477;
        double factor = perCm;
        String unit = "cm";
        if (useInches) {
            factor = 1;
            unit = "in";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.capacitance));
        sb.append("\r\n");
        // Locale.getDefault decides the decimal separator, so the same value can show as 1.762 or
        // 1,762.
        sb.append(String.format(Locale.getDefault(), "%.3f pF/%s", capacitance * factor, unit));
        return sb.toString();
    }

    public String getCutoffFreqText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.cutoff_freq));
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f GHz", cutoffFreq));
        return sb.toString();
    }

    public String getInnerDiameterText() {
        StringBuilder sb = new StringBuilder();
        sb.append("D1");
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f mm", innerDiameter));
        return sb.toString();
    }

    public String getOuterDiameterText() {
        StringBuilder sb = new StringBuilder();
        sb.append("D2");
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f mm", outerDiameter));
        return sb.toString();
    }

    public String getDelayText(Context context) {
        double perCm = 0.39370078740157477;
        double factor = perCm;
        String unit = "cm";
        if (useInches) {
            factor = 1;
            unit = "in";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.delay));
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f ns/%s", delay * factor, unit));
        return sb.toString();
    }

    public String getDielectricText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.dielectric));
        sb.append(" \u03b5\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f", dielectric));
        return sb.toString();
    }

    public String getInductanceText(Context context) {
        double perCm = 0.39370078740157477;
        String unit = "cm";
        double factor = perCm;
        if (useInches) {
            factor = 1;
            unit = "in";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.inductance));
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f nH/%s", inductance * factor, unit));
        return sb.toString();
    }

    public String getImpedanceText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.impedance));
        sb.append("\r\n");
        sb.append(String.format(Locale.getDefault(), "%.3f \u03a9", impedance));
        return sb.toString();
    }
}
