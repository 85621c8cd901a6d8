/*
 * Holds one harmonic of a signal, as its multiple of the fundamental and its amplitude, formats it
 * for display and carries it between Android components as a Parcelable.
 */
package com.norritec.group_basic.act_signal_gen.signal_common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

import java.util.Locale;

public class HarmonicsData implements Parcelable {
    final String tag = "EECAL";
    public int harmonic;  //1=fo, 2=fo*2
    public double amplitude;

    public HarmonicsData(int harmonic, double amplitude) {
        this.harmonic = harmonic;
        this.amplitude = amplitude;
    }

    /**
     * The frequency is the harmonic number times fo, so harmonic 3 with fo = 50 prints 150 Hz;
     * %04f pads to width 4 but keeps the default six decimals, so 0.5 prints as 0.500000.
     */
    public String formatWithFrequency(Context ctx, int fo) {
        return String.format(Locale.getDefault(), "%d fo = %d Hz , " + ctx.getString(R.string.amplitude) + " = %04f", harmonic,
                harmonic * fo, amplitude);
    }

    public String format(Context ctx) {
        return String.format(Locale.getDefault(), "%d fo , %s = %04f", harmonic, ctx.getString(R.string.amplitude), amplitude);
    }

    public static final Creator<HarmonicsData> CREATOR = new Creator<HarmonicsData>() {
        @Override
        public HarmonicsData createFromParcel(Parcel in) {
            return new HarmonicsData(in);
        }

        @Override
        public HarmonicsData[] newArray(int size) {
            return new HarmonicsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written first, then the double; the Parcel constructor reads them in the same
        // order, so both must change together.
        dest.writeInt(harmonic);
        dest.writeDouble(amplitude);
    }

    public HarmonicsData(Parcel in) {
        this.harmonic = in.readInt();
        this.amplitude = in.readDouble();
    }
}
