package com.norritec.group_basic.act_regulator_volt_3pin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * One LM317 adjustable regulator: R1 between OUT and ADJ, R2 from ADJ to ground, and
 * Vout = Vref · (1 + R2 / R1) + Iadj · R2. Value indexes: 0 Vout, 1 R1, 2 R2, 5 Iadj, 6 Vref.
 * The calculator (type 2) and the component finder (type 1) keep their values under their own
 * preference keys; a suggested pair also carries its error against the wanted Vout.
 */
public class LinearData {
    public double vref;
    public double iadj;
    public double r1;
    public double r2;
    public double vout;
    /** Error of vout against the wanted voltage, in percent (suggested pairs only). */
    public double delta;

    public LinearData(Context context, int type) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        vref = get(pref, "lm317_vref" + type, 1.25);
        iadj = get(pref, "lm317_iadj" + type, 50e-6);
        r1 = get(pref, "lm317_r1" + type, 240);
        r2 = get(pref, "lm317_r2" + type, 720);
        recalculate(0);
    }

    static double get(SharedPreferences pref, String key, double value) {
        return Double.longBitsToDouble(pref.getLong(key, Double.doubleToRawLongBits(value)));
    }

    public void save(Context context, int type) {
        SharedPreferences.Editor e = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        e.putLong("lm317_vref" + type, Double.doubleToRawLongBits(vref));
        e.putLong("lm317_iadj" + type, Double.doubleToRawLongBits(iadj));
        e.putLong("lm317_r1" + type, Double.doubleToRawLongBits(r1));
        e.putLong("lm317_r2" + type, Double.doubleToRawLongBits(r2));
        e.apply();
    }

    /** Restores the defaults: Vref 1.25 V, Iadj 50 µA, R1 240 Ω, R2 720 Ω. */
    public void reset(Context context) {
        vref = 1.25;
        iadj = 50e-6;
        r1 = 240;
        r2 = 720;
    }

    /** Vout follows from the other values, whichever of them (index) changed. */
    public void recalculate(int index) {
        vout = vref * (1 + r2 / r1) + iadj * r2;
    }

    /** A suggested pair: its resistors, the Vout they give and its error in percent. */
    public void setResult(double r1, double r2, double vout, double delta) {
        this.r1 = r1;
        this.r2 = r2;
        this.vout = vout;
        this.delta = delta;
    }

    /** The value alone: 0 Vout, 1 R1, 2 R2, 5 Iadj, 6 Vref; other indexes give "". */
    public String getValueString(int index) {
        switch (index) {
            case 0:
                return String.format(Locale.getDefault(), "%.3f v", vout);
            case 1:
                return UnitFormatter.formatResistance(r1);
            case 2:
                return UnitFormatter.formatResistance(r2);
            case 5:
                return String.format(Locale.getDefault(), "%.1f uA", iadj * 1e6);
            case 6:
                return String.format(Locale.getDefault(), "%.3f v", vref);
        }
        return "";
    }

    /** Name and value on two lines, for the buttons. */
    public String getValueText(int index) {
        String[] names = {"Vout", "R1", "R2", "", "", "Iadj", "Vref"};
        return index >= 0 && index < names.length ? names[index] + "\r\n" + getValueString(index) : "";
    }

    public String getDeltaString() {
        return String.format(Locale.getDefault(), "%.2f%%", delta);
    }
}
