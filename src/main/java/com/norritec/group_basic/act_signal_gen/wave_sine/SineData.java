/*
 * Holds a sine-signal setting: fundamental and sampling frequencies in Hz, a sample count and a
 * list of HarmonicsData terms. Text, a sampling check and sample values are all derived from these
 * fields. generateSamples adds up every term as amplitude·sin(2π·fo·harmonic·t) with t = i/fs, and
 * the resolution text is fs/n. The class is Parcelable so it can travel in a Bundle between
 * screens, and writeToParcel must write fields in the same order the Parcel constructor reads
 * them.
 */
package com.norritec.group_basic.act_signal_gen.wave_sine;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.signal_common.HarmonicsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.calc.DeviceUtils;

public class SineData implements Parcelable {
    final String tag = "EECAL";
    public int fundamentalFreq;
    public int samplingFreq;
    public int numSamples;
    /**
     * A raw list, so every element is cast to HarmonicsData where it is read.
     */
    public ArrayList harmonics;

    /**
     * Default setting: fo 400 Hz, fs 6000 Hz and 256 samples, with two seeded terms.
     */
    public SineData() {
        this.fundamentalFreq = 400;
        this.samplingFreq = 6000;
        this.numSamples = 256;
        this.harmonics = new ArrayList<HarmonicsData>();
        harmonics.add(new HarmonicsData(1, 0.5));
        harmonics.add(new HarmonicsData(3, 0.75));
    }

    /**
     * Passes when fs is at least twice the highest harmonic frequency. For example, a highest
     * harmonic number of 3 with fo 400 gives 1200 Hz, so fs must be at least 2400, and 6000
     * passes.
     */
    public boolean isNyquistOk() {
        int nyquist_freq;
        boolean ok;
        nyquist_freq = getMaxHarmonicFreq();
        ok = samplingFreq >= nyquist_freq * 2;
        return ok;
    }

    public String getDescription(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.sine_wave) + " : " + numSamples + " " + context.getString(R.string.samples) + " fs=" + samplingFreq + " Hz fo=" + fundamentalFreq + " Hz ");
        sb.append("(y = ");
        // The terms are joined by "+". Each term ends with a space and there is no sign after the
        // last one.
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);
            sb.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (i != harmonics.size() - 1) {
                sb.append("+");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public ArrayList generateSamples() {
        double val = 0;
        double t = 0;
        double yval;
        ArrayList<Double> data = new ArrayList<Double>();
        for (int i = 0; i < numSamples; i++) {
            // Sample i sits at time i/fs. For example, i = 3 at fs 6000 gives t = 0.0005 s.
            t = i * 1.0 / samplingFreq;
            yval = 0;
            for (int j = 0; j < harmonics.size(); j++) {
                HarmonicsData h = (HarmonicsData) harmonics.get(j);
                // Each term runs at harmonic × fo, so at fo 400 the harmonic-3 term is a 1200 Hz
                // sine.
                val = h.amplitude * Math.sin(2 * Math.PI * fundamentalFreq * t * h.harmonic);
                yval += val;
            }
            data.add(yval);
        }
        return data;
    }

    public String getResolutionText(Context context) {
        // The 1.0 factor forces floating-point division, so 6000/256 gives 23.4375 and is not
        // truncated to 23.
        double res = samplingFreq * 1.0 / numSamples;
        return context.getString(R.string.resolution) + String.format(Locale.getDefault(), " : %.1f Hz", res);
    }

    public String getSummary(Context context) {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("fo = " + String.format(Locale.getDefault(), "%d", fundamentalFreq) + " Hz\r\n");
        sb.append("fs = " + String.format(Locale.getDefault(), "%d", samplingFreq) + " Hz\r\n");
        sb.append(numSamples + " " + context.getString(R.string.samples) + "\r\n");
        sb.append(context.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", samplingFreq * 1.0 / numSamples) + " Hz\r\n");
        return sb.toString();
    }

    public int getMaxHarmonicFreq() {
        // Starting at 1 means an empty list, or harmonic numbers below 1, still yields fo itself.
        int max = 1;

        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);
            if (h.harmonic > max) {
                max = h.harmonic;
            }
        }

        return max * fundamentalFreq;

    }

    public String getEquationText() {
        StringBuilder sb = new StringBuilder();
        sb.append("y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);
            sb.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (i != harmonics.size() - 1) {
                sb.append("+");
            }
        }
        return sb.toString();
    }

    /**
     * @return true if the harmonic was added, false if the harmonic limit is reached
     */
    public boolean addHarmonic(Myapp app, HarmonicsData h) {
        int n = harmonics.size();
        int nmax;
        // In unlocked mode every add succeeds and nothing is counted.
        if (DeviceUtils.isUnlocked(app)) {
            harmonics.add(h);
        } else {
            nmax = DeviceUtils.getModeC(app);
            // The add is refused only when the list holds exactly getModeC + 1 entries. For
            // example, with a value of 4 the add is refused at 5 entries.
            if (harmonics.size() == nmax + 1) {
                return false;
            }
            harmonics.add(h);
        }
        return true;
    }

    public static final Creator<SineData> CREATOR = new Creator<SineData>() {
        @Override
        public SineData createFromParcel(Parcel in) {
            return new SineData(in);
        }

        @Override
        public SineData[] newArray(int size) {
            return new SineData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order is fo, fs, n and then the harmonic array, matching the Parcel constructor.
        dest.writeInt(fundamentalFreq);
        dest.writeInt(samplingFreq);
        dest.writeInt(numSamples);
        HarmonicsData[] h1;
        h1 = new HarmonicsData[harmonics.size()];
        dest.writeParcelableArray((HarmonicsData[]) harmonics.toArray(h1), i);
    }

    public SineData(Parcel in) {
        fundamentalFreq = in.readInt();
        samplingFreq = in.readInt();
        numSamples = in.readInt();
        // The class loader of HarmonicsData is needed so the array elements can be rebuilt as that
        // type.
        Parcelable[] h = in.readParcelableArray(HarmonicsData.class.getClassLoader());
        // Copying into HarmonicsData[] gives typed elements. Wrapping the result in a new
        // ArrayList makes the list growable, whereas Arrays.asList alone is fixed-size and would
        // make add and remove fail.
        harmonics = new ArrayList<>(Arrays.asList(Arrays.copyOf(h, h.length, HarmonicsData[].class)));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
