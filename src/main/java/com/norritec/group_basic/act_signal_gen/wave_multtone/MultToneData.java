/*
 * Holds a multi-tone signal description: a sample rate, a sample count and a list of ToneData
 * entries. From these it derives sample values, text summaries and a rate check. generateSamples
 * sums every tone's sine at each sample time, while getResolutionText and getSummary report fs /
 * N. The object travels as a Parcelable, writing sample rate, sample count and then the tone
 * array, the same order the Parcel constructor reads them back.
 */
package com.norritec.group_basic.act_signal_gen.wave_multtone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MultToneData implements Parcelable {
    /**
     * Raw list whose elements are ToneData, so every read casts.
     */
    public ArrayList tones;
    public int sampleRate;
    public int sampleCount;
    final String tag = "EECAL";
    public MultToneData() {
        sampleRate = 6000;
        sampleCount = 256;

        tones = new ArrayList();
        tones.add(new ToneData(500, 0.5));
        tones.add(new ToneData(1000, 0.75));
    }

    /**
     * The rate counts as valid when it is at least twice the highest tone. The defaults give 6000
     * >= 2 x 1000, so the result is true.
     */
    public boolean isSampleRateValid() {
        int max_f = getMaxFrequency();
        return sampleRate >= max_f * 2;
    }

    public String getDescription(Context c) {
        String msg;
        msg = c.getString(R.string.mult_tone) + " : " + sampleCount + " " + c.getString(R.string.samples) + " fs=" + sampleRate + " Hz ";
        msg += "(" + getEquationText() + ")";
        return msg;
    }

    public MultToneData(Parcel in) {
        sampleRate = in.readInt();
        sampleCount = in.readInt();

        // The array comes back typed as Parcelable[], so its elements are copied into a
        // ToneData[]. They are then wrapped in a new ArrayList, because Arrays.asList alone gives
        // a fixed-size list that add and remove would reject.
        Parcelable[] parcel_tones = in.readParcelableArray(ToneData.class.getClassLoader());
        ToneData[] tone_ary = Arrays.copyOf(parcel_tones, parcel_tones.length, ToneData[].class);
        tones = new ArrayList<>(Arrays.asList(tone_ary));
    }

    public ArrayList generateSamples() {
        ArrayList samples = new ArrayList();
        double y;
        double ts;
        int i, j;

        // Sample i is taken at i / fs seconds. With the defaults, i = 3 gives 0.0005 s, where 0.5
        // x sin(pi/2) = 0.5 and 0.75 x sin(pi) is about 0, so y is about 0.5.
        for (i = 0; i < sampleCount; i++) {
            ts = i * 1.0 / sampleRate;
            y = 0;
            for (j = 0; j < tones.size(); j++) {
                ToneData td = (ToneData) tones.get(j);
                y += td.amplitude * Math.sin(2 * Math.PI * ts * td.frequency);
            }
            samples.add(y);
        }
        return samples;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sampleRate);
        dest.writeInt(sampleCount);
        // Sizing the array to the list lets toArray fill it in place, so its runtime type is
        // ToneData[] and the cast holds.
        ToneData[] tone_array = new ToneData[tones.size()];
        dest.writeParcelableArray((Parcelable[]) tones.toArray(tone_array), flags);
    }

    public static final Creator<MultToneData> CREATOR = new Creator<MultToneData>() {
        @Override
        public MultToneData createFromParcel(Parcel in) {
            return new MultToneData(in);
        }

        @Override
        public MultToneData[] newArray(int size) {
            return new MultToneData[size];
        }
    };

    public String getResolutionText(Context c) {
        return String.format(Locale.getDefault(), c.getString(R.string.resolution) + " : %.1f Hz", sampleRate * 1.0 / sampleCount);
    }

    public String getSummary(Context c) {
        String msg = "";
        msg += "fs = " + String.format(Locale.getDefault(), "%d", sampleRate) + " Hz" + "\r\n";
        msg += sampleCount + " " + c.getString(R.string.samples) + "\r\n";
        msg += c.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", sampleRate * 1.0 / sampleCount) + " Hz" + "\r\n";
        return msg;
    }

    public int getMaxFrequency() {
        int max_freq = 0;
        int i;
        // Starts from the first tone, so an empty list yields 0.
        for (i = 0; i < tones.size(); i++) {
            ToneData td = (ToneData) tones.get(i);
            if (i == 0) {
                max_freq = td.frequency;
            } else {
                if (td.frequency > max_freq) {
                    max_freq = td.frequency;
                }
            }
        }
        return max_freq;
    }

    public String getEquationText()
    {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append("y = ");
        // Joins the terms with "+" and adds none after the last. The defaults give "y = 0.5000 x
        // 500Hz+0.7500 x 1000Hz" in a dot-decimal locale.
        for(i=0;i<tones.size();i++) {
            ToneData td = (ToneData) tones.get(i);
            sb.append(String.format(Locale.getDefault(),"%.4f",td.amplitude) + " x " + td.frequency + "Hz");
            if( i != tones.size()-1) {
                sb.append("+");
            }
        }
        return sb.toString();
    }
}
