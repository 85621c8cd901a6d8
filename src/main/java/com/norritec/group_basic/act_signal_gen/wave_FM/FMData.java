/*
 * Holds the parameters of a frequency-modulated test signal, produces its samples with
 * generateWave, and formats the parameters as text for display. Each sample is cos(2π·fc·t +
 * mi·sin(2π·fm·t)) taken at t = i/fs for i from 0 to sampleCount−1. Instances pass between Android
 * components as Parcelables, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.norritec.group_basic.act_signal_gen.wave_FM;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

public class FMData implements Parcelable {
    final String TAG = "EECAL";
    public int modulatingFreq;
    public int carrierFreq;
    public int samplingFreq;
    public double modulationIndex;
    public int sampleCount;

    public FMData() {
        modulatingFreq = 30;
        carrierFreq = 200;
        samplingFreq = 2000;
        modulationIndex = 2;
        sampleCount=512;
    }

    /**
     * Compares the sampling rate only against twice the carrier frequency; with the defaults, 2000
     * ≥ 2·200 = 400, so the check passes.
     */
    public boolean isSamplingValid() {
        if (samplingFreq < (getCarrierFreq() * 2)) return false;
        return true;
    }


    public String getDescription() {
        String str;
        str = "Frequency modulation : ";
        str += sampleCount + " samples fs=" + samplingFreq + " Hz" + " fm=" + modulatingFreq + " Hz fc=" + carrierFreq + " Hz mi=" + modulationIndex;
        return str;
    }

    public String getSettingsText() {
        String str = "";
        str += String.format(Locale.getDefault(), "fm=%d Hz ", modulatingFreq) + "\r\n";
        str += String.format(Locale.getDefault(), "fc=%d Hz ", carrierFreq) + "\r\n";
        str += String.format(Locale.getDefault(), "modulatioin index=%.1f", modulationIndex) + "\r\n";
        str += String.format(Locale.getDefault(), "fs=%d Hz", samplingFreq) + "\r\n";
        str +=  sampleCount + " samples\r\n" ;
        // Multiplying by 1.0 forces floating division: with the defaults, 2000/512 gives 3.9 Hz,
        // while integer division would give 3.
        str += "Resolution = " + String.format(Locale.getDefault(),"%.1f",samplingFreq*1.0/sampleCount) + " Hz\r\n";
        return str;
    }

    public int getCarrierFreq() {
        return carrierFreq;
    }

    /**
     * Returns a raw list of boxed Double values, one for each sample; the list is empty when
     * sampleCount is zero or negative.
     */
    public ArrayList generateWave() {
        ArrayList list=new ArrayList();
        double t,v;

        for(int i=0;i<sampleCount;i++)
        {
            // The factor 1.0 keeps t fractional; for example, i=1 with fs=2000 gives t=0.0005 s,
            // where integer division would give 0.
            t=i*1.0/samplingFreq;
            // Cosine bounds every sample to the range [-1, 1], whatever modulationIndex is.
            v=Math.cos(2*Math.PI*carrierFreq*t+  modulationIndex*Math.sin(2*Math.PI*modulatingFreq*t));
            list.add(v);
        }
        return list;
    }

    public String getResolutionText()
    {
        return String.format(Locale.getDefault(),"Frequency resolution : %.1f",samplingFreq*1.0/sampleCount);
    }

    public String toString() {
        String str = "";
        str += "fm=" + modulatingFreq + " ";
        str += "fc=" + carrierFreq + " ";
        str += "fs=" + samplingFreq + " ";
        str += "mi=" + modulationIndex + " ";
        str += "samples=" + sampleCount ;
        return str;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is modulatingFreq, carrierFreq, samplingFreq, modulationIndex, sampleCount;
     * the Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(modulatingFreq);
        parcel.writeInt(carrierFreq);
        parcel.writeInt(samplingFreq);
        parcel.writeDouble(modulationIndex);
        parcel.writeInt(sampleCount);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; changing one side without the
     * other would shift every later field.
     */
    public FMData(Parcel in) {
        modulatingFreq = in.readInt();
        carrierFreq = in.readInt();
        samplingFreq = in.readInt();
        modulationIndex=in.readDouble();
        sampleCount=in.readInt();
    }

    /**
     * The Android Parcelable mechanism uses this static CREATOR to rebuild FMData objects, and
     * arrays of them, from a Parcel.
     */
    public static final Creator<FMData> CREATOR = new Creator<FMData>() {
        @Override
        public FMData createFromParcel(Parcel parcel) {
            return new FMData(parcel);
        }

        @Override
        public FMData[] newArray(int i) {
            return new FMData[i];
        }
    };


}
