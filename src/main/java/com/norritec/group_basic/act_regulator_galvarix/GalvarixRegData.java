/*
 * Holds the inputs and results of a series regulator made of a pass transistor TR1, a zener
 * voltage and an R1/R2 divider. One stored set is kept per profile index in the "pref"
 * SharedPreferences file. calculate derives Vout from Vz, R1 and R2, and from Vout it derives the
 * transistor's Vce and power dissipation. loadFromPrefs and saveToPrefs read and write eight
 * values under keys ending in the index, and saveToPrefs writes only when isChanged finds a
 * difference from what is stored. Doubles are stored as their 64-bit patterns in long entries, and
 * the Parcelable methods write all nine fields in a fixed order.
 */
package com.norritec.group_basic.act_regulator_galvarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.Logger;

import app.format.UnitFormatter;

public class GalvarixRegData implements Parcelable {
    public double inputVoltage;      // Vin (V)
    public double outputVoltage;     // Vout (V)
    public double zenerVoltage;      // Vz (V)
    public double resistorR1;        // R1 (ohm)
    public double resistorR2;        // R2 (ohm)
    public double outputCurrent;     // Iout (A)
    public double powerDissipation;  // PD in TR1 (W)
    public double transistorVce;     // Vce of TR1 (V)
    /**
     * tolerancePercent is not among the stored keys, so an object loaded from preferences starts
     * with it at 0.0, and isChanged ignores it.
     */
    public double tolerancePercent;  // tolerance in %

    /**
     * Fills every stored field from preferences for the given profile index, using the built-in
     * defaults for any key that is absent.
     */
    public GalvarixRegData(Context context, int profileIdx) {
        loadFromPrefs(context, profileIdx);
    }

    /**
     * Set R1, R2, Vout and the tolerance percentage.
     */
    public void setValues(double r1_Ohm, double r2_Ohm, double Vout, double tolerance_percent) {
        // A Vout set here is replaced by the next calculate call, which derives Vout from Vz, R1
        // and R2.
        this.resistorR1 = r1_Ohm;
        this.resistorR2 = r2_Ohm;
        this.outputVoltage = Vout;
        this.tolerancePercent = tolerance_percent;
    }

    /**
     * Calculate Vout from Vz, R1 and R2, then Vce and power dissipation of the pass transistor.
     *
     */
    public void calculate() {
        // Worked example with the defaults: 2.4 × (1 + 6200 / 5600) = 2.4 × 2.1071 ≈ 5.057 V. R2
        // must be non-zero for a finite result.
        outputVoltage = zenerVoltage * (1 + resistorR1 / resistorR2);

        double Vce_min = 2.0;
        // If Vin is below the computed Vout, Vin itself is raised to Vout + 2 V and kept in the
        // object, so Vce is then exactly 2 V and never negative.
        if ( inputVoltage < outputVoltage ) inputVoltage = outputVoltage + Vce_min;
        transistorVce = inputVoltage - outputVoltage;
        // With the defaults: Vce = 9 − 5.057 ≈ 3.943 V, and PD = 3.943 V × 0.1 A ≈ 0.394 W.
        powerDissipation = transistorVce * outputCurrent;
    }

    /**
     * Get a double from SharedPreferences (stored as long bits).
     */
    public double getDoublePref(SharedPreferences pref, String key, double default_value) {
        // The default is converted to bits in the same way, so a missing key returns the default
        // unchanged. A stored value keeps full double precision because the long carries all 64
        // bits.
        long bits = pref.getLong(key, Double.doubleToLongBits(default_value));
        return Double.longBitsToDouble(bits);
    }

    /**
     *  Format the tolerance as a percentage with one decimal
     */
    public String formatTolerance() {
        // Prints one decimal and a literal percent sign in the device locale: 5.0 becomes "5.0%",
        // or "5,0%" where a comma is the decimal separator.
        return String.format(Locale.getDefault(), "%.1f%%", tolerancePercent);
    }

    public String getDescription(Context context){
        String s = "";
        // The dissipation line is followed by a blank line and then the fixed text from the string
        // resource.
        s += "TR1 " + context.getString(R.string.power_dissipation) + " = " + UnitFormatter.formatPower(powerDissipation, true, 3) + "\n\n";

        s += context.getString(R.string.series_reg_galvarix_vo);
        return s;
    }
    /**
     * Get labeled string at an index.
     *
     * @param index 0 to 5
     * @return String containing label+formatted value
     */
    public String getLabeledValue(int index) {
        // Each case puts the label on the first line and the value on the second. Only Vi, Vo, Vz,
        // R1, R2 and Iout have an index; any other index returns an empty string.
        switch (index) {
            case 0: return "Vi\n" + UnitFormatter.formatVoltage(inputVoltage, true, 3);
            case 1: return "Vo\n" + UnitFormatter.formatVoltage(outputVoltage, true, 3);
            case 2: return "Vz\n" + UnitFormatter.formatVoltage(zenerVoltage, true, 3);
            case 3: return"R1\n" + UnitFormatter.formatResistanceOptional(resistorR1, true, 3);
            case 4: return "R2\n" + UnitFormatter.formatResistanceOptional(resistorR2, true, 3);
            case 5: return "Iout\n" + UnitFormatter.formatCurrent(outputCurrent, true, 3);
            default: return "";
        }
    }

    /**
     * Get formatted value (no label) at an index.
     *
     * @param index 0 to 5
     * @return String containing formatted value with units
     */
    public String getFormattedValue(int index) {
        // The index order matches getLabeledValue.
        switch (index) {
            case 0: return UnitFormatter.formatVoltage(inputVoltage, true, 3);
            case 1: return UnitFormatter.formatVoltage(outputVoltage, true, 3);
            case 2: return UnitFormatter.formatVoltage(zenerVoltage, true, 3);
            case 3: return UnitFormatter.formatResistanceOptional(resistorR1, true, 3);
            case 4: return UnitFormatter.formatResistanceOptional(resistorR2, true, 3);
            case 5: return UnitFormatter.formatCurrent(outputCurrent, true, 3);
            default: return "";
        }
    }

    /**
     * Check if any value differs from stored preferences for a given index.
     */
    public boolean isChanged(Context context, int Vz_idx) {
        // Builds a second object from the stored values for the same index and compares the two
        // field by field with exact double equality; tolerancePercent is not compared.
        GalvarixRegData lastData = new GalvarixRegData(context, Vz_idx);
        return  (lastData.inputVoltage != inputVoltage) ||
                (lastData.outputVoltage != outputVoltage) ||
                (lastData.zenerVoltage != zenerVoltage) ||
                (lastData.resistorR1 != resistorR1) ||
                (lastData.resistorR2 != resistorR2) ||
                (lastData.outputCurrent != outputCurrent) ||
                (lastData.powerDissipation != powerDissipation) ||
                (lastData.transistorVce != transistorVce);
    }

    /** Load all values from SharedPreferences for the given index */
    public void loadFromPrefs(Context context, int Vz_idx) {
        // The key is the name plus the index as text; for example, index 2 reads "galvarix_d_vin2".
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String suffix = String.valueOf(Vz_idx);
        inputVoltage = getDoublePref(pref, "galvarix_d_vin" + suffix, 9.0);
        outputVoltage = getDoublePref(pref, "galvarix_d_vout" + suffix, 3.3);
        zenerVoltage = getDoublePref(pref, "galvarix_d_vz" + suffix, 2.4);
        resistorR1 = getDoublePref(pref, "galvarix_d_r1" + suffix, 6200.0);
        resistorR2 = getDoublePref(pref, "galvarix_d_r2" + suffix, 5600.0);
        outputCurrent = getDoublePref(pref, "galvarix_d_iout" + suffix, 0.1);
        powerDissipation = getDoublePref(pref, "galvarix_d_pdiss" + suffix, 1.0);
        transistorVce = getDoublePref(pref, "galvarix_d_vce" + suffix, 1.0);
    }

    /** Helper to put double into SharedPreferences.Editor */
    public void putDoublePref(SharedPreferences.Editor editor, String key, double value) {
        // The raw bits are written so that getDoublePref turns the long back into the same double.
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    /** Reset all values to defaults */
    public void resetDefaults(Context context) {
        // These input defaults match the ones loadFromPrefs uses, but calculate then overwrites
        // the derived values: Vout goes from 3.3 V to about 5.057 V, Vce becomes about 3.943 V and
        // PD about 0.394 W.
        inputVoltage = 9.0;
        outputVoltage = 3.3;
        zenerVoltage = 2.4;
        resistorR1 = 6200.0;
        resistorR2 = 5600.0;
        outputCurrent = 0.1;
        tolerancePercent = 0.0;
        calculate();
    }

    /** Save values to SharedPreferences */
    public void saveToPrefs(Context context, int Vz_idx) {
        // An unchanged set is not written at all; isChanged reads the stored values back to
        // decide.
        if (!isChanged(context, Vz_idx)) {
            Logger.log("EECAL", "linearData set pref : no change ");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String suffix = String.valueOf(Vz_idx);
        putDoublePref(editor, "galvarix_d_vin" + suffix, inputVoltage);
        putDoublePref(editor, "galvarix_d_vout" + suffix, outputVoltage);
        putDoublePref(editor, "galvarix_d_vz" + suffix, zenerVoltage);
        putDoublePref(editor, "galvarix_d_r1" + suffix, resistorR1);
        putDoublePref(editor, "galvarix_d_r2" + suffix, resistorR2);
        putDoublePref(editor, "galvarix_d_iout" + suffix, outputCurrent);
        putDoublePref(editor, "galvarix_d_pdiss" + suffix, powerDissipation);
        putDoublePref(editor, "galvarix_d_vce" + suffix, transistorVce);
        // commit writes synchronously, so the values are stored by the time this method returns.
        editor.commit();
        Logger.log("EECAL", "linearData set pref ");
    }

    // --- Parcelable implementation ---

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in GalvarixRegData(Parcel).
        dest.writeDouble(inputVoltage);
        dest.writeDouble(outputVoltage);
        dest.writeDouble(zenerVoltage);
        dest.writeDouble(resistorR1);
        dest.writeDouble(resistorR2);
        dest.writeDouble(outputCurrent);
        dest.writeDouble(powerDissipation);
        dest.writeDouble(transistorVce);
        dest.writeDouble(tolerancePercent);
    }

    public GalvarixRegData(Parcel in) {
        inputVoltage = in.readDouble();
        outputVoltage = in.readDouble();
        zenerVoltage = in.readDouble();
        resistorR1 = in.readDouble();
        resistorR2 = in.readDouble();
        outputCurrent = in.readDouble();
        powerDissipation = in.readDouble();
        transistorVce = in.readDouble();
        tolerancePercent = in.readDouble();
    }

    /**
     * Android looks up CREATOR to rebuild the object from a Parcel; here it does so through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<GalvarixRegData> CREATOR = new Creator<GalvarixRegData>() {
        @Override
        public GalvarixRegData createFromParcel(Parcel source) { return new GalvarixRegData(source); }

        @Override
        public GalvarixRegData[] newArray(int size) { return new GalvarixRegData[size]; }
    };
}
