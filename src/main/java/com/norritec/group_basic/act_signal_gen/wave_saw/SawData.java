/*
 * Holds the settings for a sawtooth signal (fundamental frequency, sampling rate, sample count and
 * a list of HarmonicsData terms) and derives everything else from them. Term n always gets
 * amplitude -(-1)^n/(nπ), both when the constructor builds the series and when addHarmonic extends
 * it. generateSamples sums those sines on top of a 0.5 offset, and getMaxFrequency feeds the
 * Nyquist check in isSampleRateValid. The object moves between screens as a Parcelable, written
 * and read field by field in one fixed order.
 */
package com.norritec.group_basic.act_signal_gen.wave_saw;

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

public class SawData implements Parcelable {
    final String TAG="EECAL";
    /**
     * Raw list whose elements are cast back to HarmonicsData on every read; addHarmonic assumes
     * the entries hold harmonic numbers 1..size in order.
     */
    public ArrayList harmonics;
    public int fundamentalFreq;
    public int sampleRate;
    public int sampleCount;

    public SawData(Myapp app) {
        fundamentalFreq = 400;              /* Fundamental frequency */
        sampleRate = 8000;                  /* sampling rate */
        sampleCount = 512;

        harmonics = new ArrayList();

        // An unlocked device starts with harmonics 1 to 15, any other with 1 to 4; addHarmonic and
        // removeLastHarmonic change the count later.
        boolean bsuccess = DeviceUtils.isUnlocked(app);
        if (bsuccess) {
            for (int n = 1; n < 16; n++) {
                // The sign alternates: n = 1 gives +1/π ≈ 0.3183, n = 2 gives -1/(2π) ≈ -0.1592, n
                // = 3 gives +0.1061.
                double ampl = -Math.pow(-1, n) / (n * Math.PI);
                HarmonicsData data = new HarmonicsData(n, ampl);
                harmonics.add(data);
            }
        } else {
            for (int n = 1; n < 5; n++) {
                double ampl = -Math.pow(-1, n) / (n * Math.PI);
                HarmonicsData data = new HarmonicsData(n, ampl);
                harmonics.add(data);
            }
        }
    }

    public boolean isSampleRateValid() {
        int nyquist = getMaxFrequency();

        // The rate must be at least twice the top harmonic: at fo = 400 Hz with 4 harmonics the
        // minimum is 2 × 1600 = 3200 Hz, so 8000 Hz passes; with 15 harmonics it is 12000 Hz and
        // 8000 Hz fails.
        if (sampleRate < nyquist * 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * remove last harmonic, keep at least the fundamental frequency
     */
    public boolean removeLastHarmonic() {
        int MODE_FREE_H = 1;
        int size = harmonics.size();

        // A single entry is kept. False comes back here and also when the removal below leaves one
        // entry, so true means another removal is still possible; an empty list reaches
        // remove(-1), which throws IndexOutOfBoundsException.
        if (size == MODE_FREE_H) return false;
        harmonics.remove(size - 1);
        if (harmonics.size() == MODE_FREE_H) return false;

        return true;
    }

    /**
     * @return descriptive string
     */
    public String getDescription(Context context) {
        StringBuilder sb = new StringBuilder();
        HarmonicsData h;


        // Amplitudes use four decimals in the device locale, so the separator may be a comma.
        sb.append(context.getString(R.string.sawtooth_wave) + " : " + sampleCount + " " + context.getString(R.string.samples) + " fs=" + sampleRate + " Hz fo=" + fundamentalFreq + " Hz ");
        sb.append("(y = 0.5 + ");
        for (int n = 0; n < harmonics.size(); n++) {
            h = (HarmonicsData) harmonics.get(n);
            sb.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (n != harmonics.size() - 1) sb.append("+");
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * generate time domain samples for sawtooth wave
     * vs = 0.5 + sum(amplitude*sin(2*pi*harmonic*fo*t))
     *
     * @return array of samples
     */
    public ArrayList generateSamples() {
        ArrayList ao = new ArrayList();
        HarmonicsData data;

        for (int n = 0; n < sampleCount; n++) {
            // Time of sample n in seconds; the 1.0 forces floating division, so at fs = 8000 Hz
            // sample 1 lies at 0.000125 s rather than 0.
            double t = n * 1.0 / sampleRate;
            double v = 0.5;
            for (int i = 0; i < harmonics.size(); i++) {
                data = (HarmonicsData) harmonics.get(i);
                // Harmonic h adds amplitude × sin(2π·h·fo·t); at fo = 400 Hz harmonic 2 oscillates
                // at 800 Hz.
                v += data.amplitude * Math.sin(fundamentalFreq * (2 * Math.PI) * t * data.harmonic);
            }
            ao.add(v);
        }
        return ao;
    }

    public String getResolutionText(Context context) {
        // Bin spacing fs / N: 8000 / 512 = 15.625 Hz, shown as 15.6.
        double resolution = sampleRate * 1.0 / sampleCount;
        return String.format(Locale.getDefault(), context.getString(R.string.resolution) + " : %.1f Hz", resolution);
    }

    public String getInfoText(Context context) {
        String info;
        String fo, fs, cnt, fres;

        fo = "fo = " + String.format(Locale.getDefault(), "%d", fundamentalFreq) + " Hz\r\n";
        fs = "fs = " + String.format(Locale.getDefault(), "%d", sampleRate) + " Hz\r\n";
        cnt = sampleCount + " samples\r\n";
        fres = context.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", sampleRate * 1.0 / sampleCount) + " Hz\r\n";

        info = fo + fs + cnt + fres;
        return info;
    }

    /**
     * get max harmonic frequency
     */
    public int getMaxFrequency() {
        // Starting at 1 makes an empty list report fundamentalFreq instead of 0.
        int max_harmonics = 1;
        HarmonicsData data;

        for (int n = 0; n < harmonics.size(); n++) {
            data = (HarmonicsData) harmonics.get(n);
            if (data.harmonic > max_harmonics) max_harmonics = data.harmonic;
        }

        return max_harmonics * fundamentalFreq;
    }

    public String getEquation() {
        HarmonicsData h;
        StringBuilder sb = new StringBuilder();

        sb.append("y = 0.5 + ");
        for (int n = 0; n < harmonics.size(); n++) {
            h = (HarmonicsData) harmonics.get(n);
            sb.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (n != harmonics.size() - 1) sb.append("+");
        }

        return sb.toString();
    }

    /**
     * append the next harmonic
     *
     * @return false if the harmonics limit is reached
     */
    public boolean addHarmonic(Myapp app) {
        int size = harmonics.size();
        boolean full_version = DeviceUtils.isUnlocked(app);
        if (full_version) {
            // The new harmonic number is the current count plus one, with the same amplitude
            // formula as the constructor.
            int next_harmonic = size + 1;
            double ampl = -Math.pow(-1, next_harmonic) / (next_harmonic * Math.PI);
            HarmonicsData data = new HarmonicsData(next_harmonic, ampl);
            harmonics.add(data);
            return true;
        } else {
            int MODE_C_H = DeviceUtils.getModeC(app);

            // On a locked device the list stops growing once it holds one more entry than
            // DeviceUtils.getModeC returns; the unlocked branch has no cap.
            if (harmonics.size() == MODE_C_H + 1) return false;
            int next_harmonic = size + 1;
            double ampl = -Math.pow(-1, next_harmonic) / (next_harmonic * Math.PI);
            HarmonicsData data = new HarmonicsData(next_harmonic, ampl);
            harmonics.add(data);
            return true;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // This write order must match the SawData(Parcel) constructor exactly, or every value is
        // read into the wrong field.
        out.writeInt(fundamentalFreq);
        out.writeInt(sampleRate);
        out.writeInt(sampleCount);

        HarmonicsData[] my = new HarmonicsData[harmonics.size()];
        my = (HarmonicsData[]) harmonics.toArray(my);
        out.writeParcelableArray(my, i);          /* write array */
    }

    public static final Parcelable.Creator<SawData> CREATOR = new Parcelable.Creator<SawData>() {
        public SawData createFromParcel(Parcel in) {
            return new SawData(in);
        }

        public SawData[] newArray(int size) {
            return new SawData[size];
        }
    };

    public SawData(Parcel p) {
        fundamentalFreq = p.readInt();
        sampleRate = p.readInt();
        sampleCount = p.readInt();

        // read array
        Parcelable[] arr = p.readParcelableArray(HarmonicsData.class.getClassLoader());
        // readParcelableArray yields a Parcelable[], which cannot be cast to HarmonicsData[];
        // copyOf builds a new array of the right component type.
        HarmonicsData[] my = Arrays.copyOf(arr, arr.length, HarmonicsData[].class);
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size and the add or remove
        // calls elsewhere would throw.
        this.harmonics = new ArrayList(Arrays.asList(my));
    }
}
