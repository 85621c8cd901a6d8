/*
 * Holds the settings of a square wave built from a sum of odd-order sine harmonics: the
 * fundamental fo, the sample rate fs, the sample count and a list of HarmonicsData. It turns those
 * settings into samples and display text. The constructor and addHarmonic grow the list according
 * to DeviceUtils.isUnlocked, and the locked path of addHarmonic also caps the count through
 * DeviceUtils.getModeC. getWaveform sums every harmonic at each sample time, and
 * getHighestFrequency feeds the sample-rate check. Parceling writes fo, fs, samples and then the
 * harmonic array, and the Parcel constructor reads them back in that same order.
 */
package com.norritec.group_basic.act_signal_gen.wave_sq;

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

public class SqWaveData implements Parcelable {
    /**
     * Fundamental in Hz; each harmonic's frequency is its order times this value.
     */
    public int fo = 400;
    /**
     * Sample rate in Hz; sample i is taken at i / fs seconds.
     */
    public int fs = 8000;
    /**
     * Number of points getWaveform returns; fs / samples is the resolution shown, 8000 / 512 =
     * 15.6 Hz by default.
     */
    public int samples = 512;
    /**
     * Raw list of HarmonicsData, so every read casts; its order is the order of the terms in the
     * equation text.
     */
    public ArrayList harmonics = new ArrayList();
    final String appTag = "EECAL";

    /**
     * Unlocked gets five terms of order 1 to 9, otherwise four of order 1 to 7; each amplitude is
     * the order-1 amplitude divided by the order (1.2732 / 3 = 0.4244), the same rule addHarmonic
     * uses.
     */
    public SqWaveData(Myapp app) {
        if (DeviceUtils.isUnlocked(app)) {
            harmonics.add(new HarmonicsData(1, 1.2732395447351628));
            harmonics.add(new HarmonicsData(3, 0.4244131815783876));
            harmonics.add(new HarmonicsData(5, 0.25464790894703254));
            harmonics.add(new HarmonicsData(7, 0.18189136353359467));
            harmonics.add(new HarmonicsData(9, 0.1414710605261292));
        } else {
            harmonics.add(new HarmonicsData(1, 1.2732395447351628));
            harmonics.add(new HarmonicsData(3, 0.4244131815783876));
            harmonics.add(new HarmonicsData(5, 0.25464790894703254));
            harmonics.add(new HarmonicsData(7, 0.18189136353359467));
        }
    }

    /* 檢查取樣率 fs >= 最高頻率 *2  */
    public boolean isSampleRateValid() {
        int highest_freq = getHighestFrequency();
        // fs must be at least twice the top harmonic: with fo 400 and order 9, 3600 Hz needs fs ≥
        // 7200, so the default 8000 passes.
        return fs >= (highest_freq*2);
    }

    /**
     * Refuses to drop the only remaining harmonic; otherwise removes the tail and returns true
     * only if more than one is left, e.g. going from two harmonics to one returns false.
     */
    public boolean removeLastHarmonic() {
        int n = harmonics.size();
        if (n == 1) {
            //沒有更多諧波可以刪除
            return false;
        } else {
            harmonics.remove(n-1);
            return harmonics.size() != 1;
        }
    }

    /* 取得波形描述 */
    public String getDescription(Context context) {
        StringBuilder s = new StringBuilder();

        s.append(context.getString(R.string.square_wave) + " : " + samples + " " + context.getString(R.string.samples) + " fs=" + fs + " Hz fo=" + fo  + " Hz ");
        s.append("(y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);

            // Each term prints as amplitude to four places, e.g. "1.2732 x 1fo ", with "+" only
            // between terms.
            s.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (i != harmonics.size() - 1) {
                // 不是最後一個, 加入連接字串
                s.append("+");
            }
        }
        s.append(")");

        return s.toString();
    }

    /* 產生波形 */
    public ArrayList getWaveform() {
        ArrayList data = new ArrayList<>();

        for (int i = 0; i < samples; i++) {
            double t = (i * 1.0) / fs;

            double val = 0.0;

            //加出所有諧波
            for (int k = 0; k < harmonics.size(); k++) {
                HarmonicsData h = (HarmonicsData) harmonics.get(k);
                // No phase term, so every harmonic is zero at t = 0 and the first sample is always
                // 0.
                val += h.amplitude * Math.sin(2 * Math.PI * fo * t * h.harmonic);
            }
            data.add(val);
        }
        return data;
    }

    /* 取得解析度資訊內容 */
    public String getResolutionText(Context ctx) {
        String res_str = String.format(Locale.getDefault(), ctx.getString(R.string.resolution) + " : %.1f Hz", (1.0 * fs) / samples);
        return res_str;
    }

    /* 取得 fo, fs, 取樣數及解析度資訊 */
    public String getInfoText(Context ctx) {
        String fo_str, fs_str, samples_str, Resolution_str;

        fo_str = "fo = " + String.format(Locale.getDefault(), "%d", fo) + " Hz\r\n";
        fs_str = "fs = " + String.format(Locale.getDefault(), "%d", fs) + " Hz\r\n";
        samples_str = samples + " samples\r\n";
        Resolution_str = ctx.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", (1.0 * fs) / samples) + " Hz\r\n";

        StringBuilder info_str = new StringBuilder().append(fo_str).append(fs_str).append(samples_str).append(Resolution_str);
        return info_str.toString();
    }

    /* 找出最高諧波倍數,計算出最高頻率 */
    public int getHighestFrequency() {
        // Starting at 1 means an empty list still yields fo.
        int max_harmonic = 1;
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);
            if (h.harmonic > max_harmonic) {
                max_harmonic = h.harmonic;
            }
        }
        return max_harmonic * fo;
    }


    /**
     * Same term format as getDescription, without the header or parentheses.
     */
    public String getEquationText() {
        StringBuilder s = new StringBuilder();

        s.append("y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData h = (HarmonicsData) harmonics.get(i);

            s.append(String.format(Locale.getDefault(), "%.4f", h.amplitude) + " x " + h.harmonic + "fo ");
            if (i != harmonics.size() - 1) {
                // 不是最後一個, 加入連接字串
                s.append("+");
            }
        }
        return s.toString();
    }


    /* 新增一個諧波 : true->新增成功
                      false->新增失敗
     */
    public boolean addHarmonic(Myapp app) {
        int last_o = harmonics.size();

        if (DeviceUtils.isUnlocked(app)) {
            // The next order is twice the current count plus one: with four terms (1 to 7) it is
            // 9, amplitude 1.2732 / 9 = 0.1415.
            int next_o = last_o * 2 + 1;
            double next_amp = 1.2732395447351628 / (next_o);
            harmonics.add(new HarmonicsData(next_o, next_amp));
        } else {
            // 檢查倍頻數目
            int limit = DeviceUtils.getModeC(app);
            // Locked mode allows one more harmonic than getModeC returns.
            if (harmonics.size() == limit + 1) {
                //諧波已經達到上限, 不能增加
                return false;
            }

            int next_o = last_o * 2 + 1;
            double next_amp = 1.2732395447351628 / (next_o);
            harmonics.add(new HarmonicsData(next_o, next_amp));
        }
        return true;
    }


    //from Parcel
    public SqWaveData(Parcel in) {
        fo = in.readInt();
        fs = in.readInt();
        samples = in.readInt();

        // readParcelableArray returns Parcelable[]; Arrays.copyOf retypes it as HarmonicsData[].
        Parcelable[] parcelables = in.readParcelableArray(HarmonicsData.class.getClassLoader());
        HarmonicsData[] harmonicsData = Arrays.copyOf(parcelables, parcelables.length, HarmonicsData[].class);

        // Copied into a new ArrayList because Arrays.asList is fixed-size and add/remove must keep
        // working.
        harmonics = new ArrayList<>(Arrays.asList(harmonicsData));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //to parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads.
        dest.writeInt(fo);
        dest.writeInt(fs);
        dest.writeInt(samples);

        HarmonicsData[] harmonicsData = new HarmonicsData[harmonics.size()];
        dest.writeParcelableArray((HarmonicsData[]) harmonics.toArray(harmonicsData), flags);
    }

    /**
     * Required by Parcelable so the system can rebuild instances from a Parcel.
     */
    public static final Creator<SqWaveData> CREATOR = new Creator<SqWaveData>() {
        @Override
        public SqWaveData createFromParcel(Parcel in) {
            return new SqWaveData(in);
        }

        @Override
        public SqWaveData[] newArray(int size) {
            return new SqWaveData[size];
        }
    };
}
