/*
 * Holds Zs, ZL and the attenuation in package-visible fields that the activities write directly.
 * R1, R2 and R3 are only updated when calculate is called, so calculate must follow every change
 * before the text getters are read.
 */
package com.norritec.group_rf.act_attenuator;

import app.format.UnitFormatter;

// Resistor values of a pi pad between source Zs and load Zl for a given attenuation
public class PiAttCalc {
    double zs, zl;
    double attenuationDb;
    double r1, r2, r3;

    public  PiAttCalc(double zs, double zl, double attenuationDb)
    {
        this.zs = zs;
        this.zl = zl;
        this.attenuationDb = attenuationDb;
    }

    public void calculate()
    {
        // k is the voltage ratio. At 10 dB, k ≈ 3.162 and k² = 10; with Zs = ZL = 75 this gives R2
        // = 0.5·75·9/3.162 ≈ 106.7 and R1 = R3 = 675/(11 − 6.325) ≈ 144.4.
        double k = Math.pow(10, attenuationDb/20);
        r2 = 0.5 * Math.sqrt(zl * zs) * (k*k-1)/k;
        // With unequal impedances, a low attenuation can make this denominator zero or negative,
        // giving an infinite or negative R1.
        r1 = zs * (k*k-1) / ( (k*k+1) - (2*k)* Math.sqrt(zs/zl));
        r3 = zl * (k*k-1) / ( (k*k+1) - (2*k)/ Math.sqrt(zs/zl));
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
