/*
 * Stores one sine component, an integer frequency in Hz and an amplitude, and passes it through a
 * Parcel. It writes frequency and then amplitude, the same order the Parcel constructor reads them
 * back.
 */
package com.norritec.group_basic.act_signal_gen.wave_multtone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ToneData implements Parcelable {
    public int frequency;
    public double amplitude;
    final String tag = "EECAL";


    public ToneData(int freq, double amp) {
        frequency = freq;
        amplitude = amp;
    }

    /**
     * For the default first tone (0.5, 500), this gives "0.500000 x 500 Hz" in a dot-decimal
     * locale, since no precision is set for the amplitude.
     */
    public String getDescription(Context c) {
        return String.format(Locale.getDefault(), "%04f x %d Hz", amplitude, frequency);
    }

    public ToneData(Parcel in) {
        frequency = in.readInt();
        amplitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frequency);
        dest.writeDouble(amplitude);
    }

    public static final Creator<ToneData> CREATOR = new Creator<ToneData>() {
        @Override
        public ToneData createFromParcel(Parcel in) {
            return new ToneData(in);
        }

        @Override
        public ToneData[] newArray(int size) {
            return new ToneData[size];
        }
    };

}
