package com.norritec.group_basic.act_regulator_shunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * @brief Preference data for the TL431 shunt regulator calculator.
 * <p>
 * Holds the index of the selected voltage tolerance; {@link #getToleranceValue()}
 * returns the matching value in volts.
 */
public class PreferenceTL431Data implements Parcelable {
    /** Index into the tolerance dropdown (see {@link #getToleranceLabels()}). */
    public int toleranceIndex;     // default: 0 → 0.50 V

    public PreferenceTL431Data(Context context) {
        loadFromPrefs(context);
    }

    /**
     * Check if tolerance index changed.
     */
    public boolean isChanged(Context context) {
        // Compares against a fresh read of the stored index.
        PreferenceTL431Data last = new PreferenceTL431Data(context);
        return last.toleranceIndex != toleranceIndex;
    }

    /**
     * Load value from shared prefs
     */
    public void loadFromPrefs(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key gives index 0, which is 0.5 V.
        toleranceIndex = pref.getInt("voltToleranceIdx_431", 0);
    }

    /**
     * Save tolerance index to shared prefs
     */
    public void saveToPrefs(Context context) {
        if (!isChanged(context)) return;
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("voltToleranceIdx_431", toleranceIndex);
        editor.commit();
    }

    /**
     * @return the double tolerance (in Volts) for the currently selected index.
     */
    public double getToleranceValue() {
        // The order must match getToleranceLabels. An index outside 0 to 5 falls back to 0.5 V,
        // the same as index 0.
        switch (toleranceIndex) {
            case 0: return 0.5;
            case 1: return 0.4;
            case 2: return 0.3;
            case 3: return 0.2;
            case 4: return 0.1;
            case 5: return 0.05;
            default: return 0.5;
        }
    }

    /**
     * Labels for the tolerance Spinner: "< 0.50v", "< 0.40v", …, "< 0.05v".
     */
    public String[] getToleranceLabels() {
        // The order must stay in step with getToleranceValue, because the spinner position is
        // saved as the index. For example, index 5 gives "< 0.05v".
        double[] values = {0.5, 0.4, 0.3, 0.2, 0.1, 0.05};
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // The decimal separator follows the device locale.
            labels[i] = String.format(Locale.getDefault(), "< %.2fv", values[i]);
        }
        return labels;
    }

    /** Create a copy for passing to child activities */
    public PreferenceTL431Data copy(Context context) {
        // The constructor reads prefs, then toleranceIndex is overwritten, so only this instance's
        // index carries over.
        PreferenceTL431Data dest = new PreferenceTL431Data(context);
        dest.toleranceIndex = this.toleranceIndex;
        return dest;
    }

    // --- Parcelable implementation ---

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single int is written; PreferenceTL431Data(Parcel) reads it back in the same order.
        dest.writeInt(this.toleranceIndex);
    }

    public PreferenceTL431Data(Parcel in) {
        this.toleranceIndex = in.readInt();
    }

    public static final Parcelable.Creator<PreferenceTL431Data> CREATOR = new Parcelable.Creator<PreferenceTL431Data>() {
        @Override
        public PreferenceTL431Data createFromParcel(Parcel source) {
            return new PreferenceTL431Data(source);
        }

        @Override
        public PreferenceTL431Data[] newArray(int size) {
            return new PreferenceTL431Data[size];
        }
    };
}
