/*
 * Holds the inputs and results of an adjustable reference divider calculation as plain doubles.
 * calculate() derives vout from vref, r1, r2 and iref, and when vout stays below vin it fixes ika
 * and derives rin. The display methods only format the current fields, so calculate() must run
 * after inputs change for the text to match. Preferences store each double as its long bit pattern
 * under "431_d_" keys, and the Parcel form depends on writeToParcel and the Parcel constructor
 * using one field order.
 */
package com.norritec.group_basic.act_regulator_shunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.util.Logger;

public class Tl431Data implements Parcelable {
    /**
     * Voltages are in volts, currents in amperes and resistances in ohms; the display methods
     * scale iref to uA and ika to mA only for the text they return.
     */
    public double vin;
    public double vout;
    public double r1;
    public double r2;
    public double rin;
    public double iref;
    public double vref;
    public double ika;
    public double voutMax;
    public double ikaMax;
    public double ikaMin;
    public double voutMin;
    public double tolerancePercent;
    /**
     * calculate() sets this to 1 when the computed vout is not below vin, and to 0 otherwise.
     */
    int outOfRange = 0;

    /**
     * The saved vout is always replaced by calculate(). The saved rin and ika are replaced only when
     * the result is in range.
     */
    public Tl431Data(Context context) {
        load_preferences(context);
        calculate();
    }

    /**
     * Only stores the values; vout, rin and ika stay stale until calculate() runs.
     */
    public void setParameters(double r1, double r2, double voutMin, double tolerancePercent) {
        this.r1 = r1;
        this.r2 = r2;
        this.voutMin = voutMin;
        this.tolerancePercent = tolerancePercent;
    }

    public void calculate() {
        outOfRange = 0;
        // With the defaults vref 2.5, r1 1800, r2 1300 and iref 0.000002: 2.5 × (1 + 1.3846) +
        // 0.0036 ≈ 5.965 V. If r2 is 0 and r1 is positive, r1 / r2 is infinite, so vout is
        // infinite and the check below flags it.
        vout = vref * (1 + r1 / r2) + iref * r1;
        // A vout at or above vin would give a zero or negative rin, so the method stops here and
        // ika and rin keep their previous values.
        if (vout >= vin) {
            outOfRange = 1;
            return;
        }
        // fixed cathode current of 2 mA
        ika = 0.002;
        // With the defaults: (9 − 5.965) / 0.002 ≈ 1517 Ω, which format_resistance shows as 1.517
        // kΩ.
        rin = (vin - vout) / ika;
    }

    /**
     * Reads a double saved by put_pref_double as long bits. The default is converted to bits too,
     * so a missing key yields exactly default_value. A key holding a value of another type makes
     * getLong throw ClassCastException.
     */
    public double get_pref_double(SharedPreferences pref, String key, double default_value) {
        long lValue = pref.getLong(key, Double.doubleToLongBits(default_value));
        double f = Double.longBitsToDouble(lValue);
        return f;
    }

    /**
     * Builds a two-line label for idx 0 to 8: a name, CRLF, then the value with three decimals in
     * the default locale, so the decimal separator may be a comma. Any other idx returns an empty
     * string.
     */
    public String getDisplayText(int idx) {
        String str = "";
        switch (idx) {
            case 0: // vin
                str = String.format(Locale.getDefault(), "Vin\r\n%.3f v", vin);
                break;
            case 1: // Vout
                str = String.format(Locale.getDefault(), "Vout\r\n%.3f v", vout);
                break;

            case 2: // R1
                str = String.format(Locale.getDefault(), "R1\r\n%s", format_resistance(r1));
                break;
            case 3: // R2
                str = String.format(Locale.getDefault(), "R2\r\n%s", format_resistance(r2));
                break;
            case 4: // Iref
                // Dividing by 0.000001 converts amperes to microamperes, so 0.000002 A shows as
                // 2.000 uA.
                str = String.format(Locale.getDefault(), "Iref\r\n%.3f uA", iref / 0.000001);
                break;
            case 5: // Vref
                str = String.format(Locale.getDefault(), "Vref\r\n%.3f v", vref);
                break;
            case 6: // Ika
                str = String.format(Locale.getDefault(), "Ika\r\n%.3f mA", 1000 * ika);
                break;
            case 7: // Rin
                str = String.format(Locale.getDefault(), "Rin\r\n%s", format_resistance(rin));
                break;
            case 8: // Pdiss
                // Shown as ika × vout: with the defaults, 0.002 × 5.965 ≈ 0.012 W.
                str = String.format(Locale.getDefault(), "Pdiss\r\n%.3f W", ika * vout);
                break;

        }
        return str;
    }

    /**
     * Picks the largest unit whose threshold r reaches: 1800 becomes 1.800 kΩ and 999 becomes
     * 999.000 Ω. Zero, negative and NaN values all fall through to the plain Ω branch.
     */
    public String format_resistance(double r) {
        String str;
        if (r >= 1e6) {
            str = String.format(Locale.getDefault(), "%.3f MΩ", r / 1e6);
        } else if (r >= 1e3) {
            str = String.format(Locale.getDefault(), "%.3f kΩ", r / 1e3);
        } else {
            str = String.format(Locale.getDefault(), "%.3f Ω", r);
        }
        return str;
    }

    /**
     * Uses the same labels as getDisplayText for idx 0 to 5 but leaves out Ika and Rin, so Pdiss
     * moves to idx 6, and idx 7 and 8 return an empty string.
     */
    public String getDisplayTextNoRin(int idx) {
        String str = "";
        switch (idx) {
            case 0: // vin
                str = String.format(Locale.getDefault(), "Vin\r\n%.3f v", vin);
                break;
            case 1: // Vout
                str = String.format(Locale.getDefault(), "Vout\r\n%.3f v", vout);
                break;

            case 2: // R1
                str = String.format(Locale.getDefault(), "R1\r\n%s", format_resistance(r1));
                break;
            case 3: // R2
                str = String.format(Locale.getDefault(), "R2\r\n%s", format_resistance(r2));
                break;
            case 4: // Iref
                str = String.format(Locale.getDefault(), "Iref\r\n%.3f uA", iref / 0.000001);
                break;
            case 5: // Vref
                str = String.format(Locale.getDefault(), "Vref\r\n%.3f v", vref);
                break;
            case 6: // Pdiss
                str = String.format(Locale.getDefault(), "Pdiss\r\n%.3f W", ika * vout);
                break;
        }
        return str;
    }

    /**
     * Returns only the value, without a label. idx 0, 1 and 6 return an empty string. idx 7 and 8
     * are voutMin and the tolerance, which getDisplayText does not show.
     */
    public String getValueText(int idx) {
        String str = "";
        switch (idx) {
            case 0:
                //vin
                break;
            case 1:
                //vout
                break;
            case 2:
                //r1
                str = format_resistance(r1);
                break;
            case 3:
                //r2
                str = format_resistance(r2);
                break;
            case 4:
                //Iref
                str = String.format(Locale.getDefault(), "%.3f uA", iref / 0.000001);
                break;
            case 5:
                //Vref
                str = String.format(Locale.getDefault(), "%.3f v", vref);
                break;
            case 6:
                //Ika
                break;
            case 7:
                //Vout min
                str = String.format(Locale.getDefault(), "%.3f v", voutMin);
                break;
            case 8: // tolerance
                str = String.format(Locale.getDefault(), "%.1f%%", tolerancePercent);
                break;
        }
        return str;
    }

    /**
     * Fills the persisted fields from the private "pref" file, using the literal defaults for keys
     * never saved. It leaves voutMin, tolerancePercent and outOfRange untouched.
     */
    public void load_preferences(Context context) {
        String pref = "pref";
        SharedPreferences settings = context.getSharedPreferences(pref, Context.MODE_PRIVATE);

        vin = get_pref_double(settings, "431_d_vin", 9);
        vout = get_pref_double(settings, "431_d_vout", 6);
        r1 = get_pref_double(settings, "431_d_r1", 1800);
        r2 = get_pref_double(settings, "431_d_r2", 1300);
        rin = get_pref_double(settings, "431_d_rin", 100);
        iref = get_pref_double(settings, "431_d_iref", 0.000002);
        vref = get_pref_double(settings, "431_d_vref", 2.5);
        // This 100 mA default is overwritten by the 2 mA that calculate() sets, as long as the
        // computed vout is below vin.
        ika = get_pref_double(settings, "431_d_ika", 100e-3);
        voutMax = get_pref_double(settings, "431_d_vout_max", 36);
        ikaMax = get_pref_double(settings, "431_d_ika_max", 100e-3);
        ikaMin = get_pref_double(settings, "431_d_ika_min", 1e-3);
    }

    /**
     * doubleToRawLongBits keeps the exact bit pattern, so longBitsToDouble in get_pref_double
     * returns the same value.
     */
    public void put_pref_double(SharedPreferences.Editor editor, String key, double d) {
        editor.putLong(key, Double.doubleToRawLongBits(d));
    }

    /**
     * vout, rin and ika are not reset directly; calculate() recomputes them. Nothing is persisted until
     * save_preferences runs.
     */
    public void resetDefaults(Context context) {
        // These are the same literals that load_preferences uses as defaults.
        vin = 9;
        r1 = 1800;
        r2 = 1300;
        iref = 0.000002;
        vref = 2.5;
        voutMax = 36;
        ikaMax = 100e-3;
        ikaMin = 1e-3;
        calculate();
    }

    //===============================save pref===============================
    public void savePreferences(Context context) {
        String pref = "pref";
        SharedPreferences settings = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //save pref

        put_pref_double(editor, "431_d_vin", vin);
        put_pref_double(editor, "431_d_vout", vout);
        put_pref_double(editor, "431_d_r1", r1);
        put_pref_double(editor, "431_d_r2", r2);
        put_pref_double(editor, "431_d_rin", rin);
        put_pref_double(editor, "431_d_iref", iref);
        put_pref_double(editor, "431_d_vref", vref);
        put_pref_double(editor, "431_d_ika", ika);
        put_pref_double(editor, "431_d_vout_max", voutMax);
        put_pref_double(editor, "431_d_ika_max", ikaMax);
        put_pref_double(editor, "431_d_ika_min", ikaMin);

        // commit() writes synchronously on the calling thread and returns whether it succeeded;
        // the returned value is ignored here.
        editor.commit();
        Logger.log("EECAL", "TL431Data set pref ");
    }

    //===============================parcelable===============================
    public static final Parcelable.Creator<Tl431Data> CREATOR = new Parcelable.Creator<Tl431Data>() {
        public Tl431Data createFromParcel(Parcel in) {
            return new Tl431Data(in);
        }

        public Tl431Data[] newArray(int size) {
            return new Tl431Data[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in Tl431Data(Parcel) field for field. outOfRange
     * is not written, so a copy made from a Parcel reports 0 until calculate() runs.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(vin);
        out.writeDouble(vout);
        out.writeDouble(r1);
        out.writeDouble(r2);
        out.writeDouble(rin);
        out.writeDouble(iref);
        out.writeDouble(vref);
        out.writeDouble(ika);
        out.writeDouble(voutMax);
        out.writeDouble(ikaMax);
        out.writeDouble(ikaMin);
        out.writeDouble(voutMin);
        out.writeDouble(tolerancePercent);
    }

    /**
     * calculate() is not called here; the fields arrive exactly as they were written.
     */
    public Tl431Data(Parcel in) {
        vin = in.readDouble();
        vout = in.readDouble();
        r1 = in.readDouble();
        r2 = in.readDouble();
        rin = in.readDouble();
        iref = in.readDouble();
        vref = in.readDouble();
        ika = in.readDouble();
        voutMax = in.readDouble();
        ikaMax = in.readDouble();
        ikaMin = in.readDouble();
        voutMin = in.readDouble();
        tolerancePercent = in.readDouble();
    }
}
