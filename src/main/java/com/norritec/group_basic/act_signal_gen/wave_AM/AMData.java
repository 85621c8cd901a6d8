/*
 * Holds the settings of an amplitude-modulated test signal, builds its sampled waveform and
 * formats the settings as text. It is Parcelable so the settings can travel between the generator
 * activity and its settings screen. The defaults give 256 samples at 300 Hz of a 100 Hz carrier
 * modulated by 10 Hz.
 */
package com.norritec.group_basic.act_signal_gen.wave_AM;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Locale;

public class AMData implements Parcelable {
    final String tag = "EECAL";
    public int modulationFreq;  //Signal wave
    public int carrierFreq;  //carrier wave Fc
    public double modulationAmplitude;  //Signal amplitude V
    public double carrierAmplitude;  //carrier Amplitude
    public int sampleRate; //Hz
    public int sampleCount; //number of samples


    public AMData() {
        modulationFreq = 10;
        modulationAmplitude = 1;
        carrierFreq = 100;
        carrierAmplitude = 2.0;
        sampleRate = 300;
        sampleCount = 256;
    }

    /**
     * Accepts a sample rate of at least twice the carrier frequency: with the defaults, 300 >= 200
     * passes, while fc = 200 would need an fs of 400 or more.
     */
    public boolean isSampleRateValid() {
        if (sampleRate < 2 * getCarrierFreq()) {
            return false;
        }
        return true;
    }

    public String getDescription() {
        String str = "";
        str = "Amplitude modulation : " + sampleCount + " samples";
        str += " fs=" + sampleRate + " Hz";
        str += " fm=" + modulationFreq + " Hz";
        str += " fc=" + carrierFreq + " Hz";
        // The amplitudes are formatted with the default locale, so the decimal separator may be a
        // comma.
        str += " Am=" + (String.format(Locale.getDefault(), "%.3fV", modulationAmplitude));
        str += " Ac=" + (String.format(Locale.getDefault(), "%.3fV", carrierAmplitude));

        return str;
    }


    public ArrayList<Double> generateWaveform() {
        ArrayList<Double> data = new ArrayList<Double>();
        double t, x, k, ac;
        double pi = Math.PI;

        // Sample i sits at t = i / fs, so with the defaults the samples span 0 to 255/300 s.
        for (int i = 0; i < sampleCount; i++) {
            t = i * 1.0 / sampleRate;
            // k*ac equals Am/2; the sidebands use Am/2 directly so a carrierAmplitude of 0 still gives finite samples.
            k = modulationAmplitude / carrierAmplitude;
            ac = carrierAmplitude/2.0;
            // Since cos(a-b) - cos(a+b) = 2 sin a sin b, this sideband term equals Am sin(wc t)
            // sin(wm t), and with the carrier added the sample is sin(wc t) * (Ac + Am sin(wm t));
            // at i = 0 every term is 0.
            x = (modulationAmplitude / 2.0) * (Math.cos(2 * pi * (carrierFreq - modulationFreq)* t) - Math.cos(2 * pi * (carrierFreq + modulationFreq) * t));
            x = x + carrierAmplitude * Math.sin(2 * pi * carrierFreq * t);

            data.add(x);
        }
        return data;
    }


    /**
     * Frequency resolution is fs / N, so 300 / 256 = 1.17 with the defaults, printed to one
     * decimal.
     */
    public String getResolutionText() {
        double resolution = sampleRate * 1.0 / sampleCount;
        return String.format(Locale.getDefault(), "Frequency resolution : %.1f", resolution);
    }


    public String getSettingsText() {
        String str = "";
        str = String.format(Locale.getDefault(), "fm=%d Hz, amplitude=%.3fv", modulationFreq, modulationAmplitude) + "\r\n";
        str += String.format(Locale.getDefault(), "fc=%d Hz, amplitude=%.3fv", carrierFreq, carrierAmplitude) + "\r\n";
        str += String.format(Locale.getDefault(), "fs=%d Hz", sampleRate) + "\r\n";
        str += sampleCount + " samples\r\n";

        double resol = sampleRate * 1.0 / sampleCount;
        str += "Resolution = " + String.format(Locale.getDefault(), "%.1f", resol) + " Hz\r\n";

        return str;
    }

    public int getCarrierFreq() {
        return carrierFreq;
    }

    @NonNull
    @Override
    public String toString() {
        String str = "";
        str = "fm=" + modulationFreq + " ";
        str += "fc=" + carrierFreq + " ";
        str += "fs=" + sampleRate + " ";
        str += "samples=" + sampleCount;

        return str;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the two lists must stay in
     * step or values land in the wrong fields.
     */
    public AMData(Parcel in) {
        modulationFreq = in.readInt();
        carrierFreq = in.readInt();
        modulationAmplitude = in.readDouble();
        carrierAmplitude = in.readDouble();
        sampleRate = in.readInt();
        sampleCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(modulationFreq);
        dest.writeInt(carrierFreq);
        dest.writeDouble(modulationAmplitude);
        dest.writeDouble(carrierAmplitude);
        dest.writeInt(sampleRate);
        dest.writeInt(sampleCount);
    }

    public static final Creator<AMData> CREATOR = new Creator<AMData>() {
        @Override
        public AMData createFromParcel(Parcel in) {
            return new AMData(in);
        }

        @Override
        public AMData[] newArray(int size) {
            return new AMData[size];
        }
    };


}
