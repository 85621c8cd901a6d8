package com.norritec.group_rf.act_dipole_ant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Holds a frequency in MHz and derives the dipole length as 468 / f feet. It is parcelable so the
 * activity can keep it across recreation.
 */
public class DipoleAnt implements Parcelable {
    double frequencyMhz;
    /**
     * Exact conversion: 1 foot is 30.48 cm.
     */
    public static double cmPerFoot = 30.48;

    /**
     * Constructs a dipole antenna helper for the given frequency.
     *
     * @param f frequency in megahertz.
     */
    public DipoleAnt(double f) {
        frequencyMhz = f;
    }

    /**
     * Formats the calculated length using the defined number of decimals.
     *
     * @param n    decimals to preserve.
     * @param isFeet {@code true} for feet, otherwise centimetres.
     * @return formatted result string.
     */
    private String formatLength(int n, boolean isFeet) {
        // Example: 98 MHz gives 468 / 98 ≈ 4.78 ft, or about 145.6 cm. A zero frequency would give
        // infinity, so the activity checks for 0 before calling.
        double total_len_feet = 468.0 / frequencyMhz;
        double out = isFeet ? total_len_feet : total_len_feet * cmPerFoot;
        String s;
        String s_sci;
        s = "%." + n + "f";
        s_sci = "%." + n + "e";
        // Values below 10^-n would round to zero with n decimals, so they switch to scientific
        // notation. With n = 2 this happens for lengths under 0.01, i.e. above 46800 MHz in feet.
        if (out < Math.pow(10, -n)) {
            return String.format(Locale.getDefault(), s_sci, out);
        }
        return String.format(Locale.getDefault(), s, out);
    }

    /**
     * Returns the frequency in megahertz formatted for text fields.
     *
     * @return frequency string.
     */
    public String getFrequencyText() {
        // Concatenation uses Double.toString, so 98 appears as "98.0" regardless of locale.
        return "" + frequencyMhz;
    }

    /**
     * Returns the dipole length in centimetres.
     *
     * @param n decimals to show.
     * @return formatted length.
     */
    public String getLengthCm(int n) {
        return formatLength(n, false);
    }

    /**
     * Returns the dipole length in feet.
     *
     * @param n decimals to show.
     * @return formatted length.
     */
    public String getLengthFeet(int n) {
        return formatLength(n, true);
    }

    /**
     * Updates the frequency value in MHz.
     *
     * @param frequencyMhz new frequency in megahertz.
     */
    public void setFrequency(double frequencyMhz) {
        this.frequencyMhz = frequencyMhz;
    }

    //For Parcelable***************
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the frequency value into the target parcel.
     *
     * @param dest  destination parcel.
     * @param flags implementation specific flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds a single double, and the Parcel constructor must read fields back in
        // the same order.
        dest.writeDouble(this.frequencyMhz);
    }

    /**
     * Recreates the object from a parcel.
     *
     * @param in parcel containing serialized state.
     */
    public DipoleAnt(Parcel in) {
        this.frequencyMhz = in.readDouble();
    }

    public static final Parcelable.Creator<DipoleAnt> CREATOR = new Parcelable.Creator<DipoleAnt>() {
        /**
         * Creates a {@link DipoleAnt} from the enclosing parcel.
         *
         * @param source parcel containing data.
         * @return new antenna instance.
         */
        @Override
        public DipoleAnt createFromParcel(Parcel source) {
            return new DipoleAnt(source);
        }

        /**
         * Builds an empty array for the creator contract.
         *
         * @param size array size requested.
         * @return array of {@link DipoleAnt}.
         */
        @Override
        public DipoleAnt[] newArray(int size) {
            return new DipoleAnt[size];
        }
    };
}
