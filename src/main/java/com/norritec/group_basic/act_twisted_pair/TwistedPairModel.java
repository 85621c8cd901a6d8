/*
 * Holds the twisted-pair inputs and results and turns them into two-line button labels. Callers
 * set the input fields directly, calculate() derives the four results from them, and the text
 * getters format those results, scaling per-inch values to per-cm when useInch is false.
 */
package com.norritec.group_basic.act_twisted_pair;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

public class TwistedPairModel
{
    final String tag = "EECAL";
    double separation; // mm
    double diameter; // mm
    double dielectric; // relative permittivity

    // output
    double impedance;   // Ohm
    /**
     * Results are stored per inch; the getters scale them for display.
     */
    double delay;   // ns/inch
    double inductance;  // nH/inch
    double capacitance; // pF/inch
    boolean useInch;    // use inch unit

    public TwistedPairModel()
    {
        separation = 3.0;
        diameter = 0.8;
        dielectric = 2.2;

        useInch = false;
    }

    /**
     * sd is the separation-to-radius ratio. Defaults give sd = 3.0·2/0.8 = 7.5 and ln 7.5 ≈ 2.015,
     * so impedance ≈ 120/1.483·2.015 ≈ 163 Ω, inductance ≈ 20.47 nH/inch and capacitance ≈ 0.771
     * pF/inch. When sd is exactly 1 the log is zero and capacitance becomes infinite; below 1,
     * impedance, inductance and capacitance turn negative.
     */
    public void calculate()
    {
        double sd = separation * 2.0 / diameter;
        impedance = 120.0 / Math.sqrt(dielectric) * Math.log(sd);
        // Delay depends only on permittivity, not on geometry.
        delay = 0.08472 * Math.sqrt(dielectric) ;
        inductance = 10.16 * Math.log(sd);
        capacitance = 0.7065 * dielectric / Math.log(sd);
    }

    public String getSeparationText(Context context)
    {
        // Formats with the default locale, so the decimal separator follows the device setting.
        return context.getString(R.string.separation) + "\r\n" + String.format(Locale.getDefault(), "%.3f mm", separation);
    }

    public String getDiameterText(Context context)
    {
        return context.getString( R.string.diameter) + "\r\n" + String.format(Locale.getDefault(), "%.3f mm", diameter);
    }

    public String getDielectricText(Context context)
    {
        return context.getString(R.string.dielectric) + " ε" + "\r\n" + String.format(Locale.getDefault(), "%.3f", dielectric);
    }

    public String getImpedanceText(Context context)
    {
        return context.getString(R.string.impedance) + "\r\n" + String.format(Locale.getDefault(), "%.3f Ω", impedance);
    }

    public String getInductanceText(Context context)
    {
        // per-inch value converted to per-cm
        double ratio = useInch ? 1.0 : 0.39370078740157477;
        // With the default 20.47 nH/inch and useInch false, this shows about 8.059 nH/cm.
        String s = context.getString(R.string.inductance) + "\r\n" + String.format(Locale.getDefault(), "%.3f nH/%s", inductance * ratio,    useInch ? "in" : "cm");
        return s;
    }

    public String getCapacitanceText(Context context)
    {
        double ratio = useInch ? 1.0 : 0.39370078740157477;
        String s = context.getString(R.string.capacitance) + "\r\n" + String.format(Locale.getDefault(), "%.3f pF/%s", capacitance  * ratio, useInch ? "in" : "cm");
        return s;
    }

    public String getDelayText(Context context)
    {
        double ratio = useInch ? 1.0 : 0.39370078740157477;
        String s = context.getString(R.string.delay) + "\r\n" + String.format(Locale.getDefault(), "%.3f ns/%s", delay * ratio, useInch ? "in" : "cm");
        return s;
    }
}
