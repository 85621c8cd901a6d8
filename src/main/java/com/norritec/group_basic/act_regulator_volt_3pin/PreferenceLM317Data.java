package com.norritec.group_basic.act_regulator_volt_3pin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Preference data for the LM317 regulator calculator: the index of the largest voltage that Iadj
 * may drop across R2 in a suggested pair; {@link #getMaxIadjVoltage()} returns it in volts.
 */
public class PreferenceLM317Data implements Parcelable {
    static final double[] VALUES = {0.5, 0.4, 0.3, 0.2, 0.1, 0.05};
    static final String KEY = "voltToleranceIdx_317";

    public int toleranceIndex;

    public PreferenceLM317Data(Context context) {
        loadFromPreferences(context);
    }

    /** Reads the stored index (0, 0.5 V, when none is stored) and returns this object. */
    public PreferenceLM317Data loadFromPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        toleranceIndex = pref.getInt(KEY, 0);
        return this;
    }

    public void saveToPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().putInt(KEY, toleranceIndex).apply();
    }

    /** An index outside the list gives the first value. */
    public double getMaxIadjVoltage() {
        return toleranceIndex >= 0 && toleranceIndex < VALUES.length ? VALUES[toleranceIndex] : VALUES[0];
    }

    /** Labels for the tolerance spinner, in the order of the values: "< 0.50v" ... "< 0.05v". */
    public String[] getToleranceLabels() {
        String[] labels = new String[VALUES.length];
        for (int i = 0; i < VALUES.length; i++) {
            labels[i] = String.format(Locale.getDefault(), "< %.2fv", VALUES[i]);
        }
        return labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toleranceIndex);
    }

    public PreferenceLM317Data(Parcel in) {
        toleranceIndex = in.readInt();
    }

    public static final Parcelable.Creator<PreferenceLM317Data> CREATOR = new Parcelable.Creator<PreferenceLM317Data>() {
        @Override
        public PreferenceLM317Data createFromParcel(Parcel source) {
            return new PreferenceLM317Data(source);
        }

        @Override
        public PreferenceLM317Data[] newArray(int size) {
            return new PreferenceLM317Data[size];
        }
    };
}
