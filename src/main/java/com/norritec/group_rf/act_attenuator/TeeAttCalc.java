/*
 * Same shape as the pi calculator. The activity writes zs, zl and attenuationDb directly, and
 * calculate must run before the text getters reflect them.
 */
package com.norritec.group_rf.act_attenuator;

import app.format.UnitFormatter;

// Resistor values of a T pad: r1 and r2 in series, r3 to ground
public class TeeAttCalc {
    double zs, zl;
    double attenuationDb;
    double r1, r2, r3;

    public TeeAttCalc(double zs, double zl, double attenuationDb)
    {
        this.zs = zs;
        this.zl = zl;
        this.attenuationDb = attenuationDb;
    }

    public void calculate() {
        // R3 is computed first because R1 and R2 are derived from it. At 10 dB (k² = 10) with 75 Ω
        // on both sides, R3 = 2·3.162·75/9 ≈ 52.7 and R1 = R2 = 75·11/9 − 52.7 ≈ 39.0. At 0 dB, k²
        // − 1 is zero, so R3 is infinite and R1 and R2 become NaN.
        double k = Math.pow(10, attenuationDb / 20);
        r3 = 2 * k * Math.sqrt(zs * zl) / (k * k - 1);
        r1 = zs * (k * k + 1) / (k * k - 1) - r3;
        r2 = zl * (k * k + 1) / (k * k - 1) - r3;
    }

    public String getResultText()
    {
        String s="";
        s += "R1 : " + UnitFormatter.formatResistanceOptional(r1,true,3) + "\r\n";
        s += "R2 : " + UnitFormatter.formatResistanceOptional(r2,true,3) + "\r\n";
        s += "R3 : " + UnitFormatter.formatResistanceOptional(r3,true,3) + "\r\n";
        return s;
    }

    public String getZsText()
    {
        return UnitFormatter.formatResistanceOptional(zs,true,3);
    }

    public String getZlText()
    {
        return UnitFormatter.formatResistanceOptional(zl,true,3);
    }
}
