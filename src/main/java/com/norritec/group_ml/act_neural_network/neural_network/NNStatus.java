/*
 * Carries one training progress snapshot (epoch, error and elapsed seconds) and turns it into
 * display text with localized labels, and can be passed between Android components as a
 * Parcelable. The constructor taking epoch and error leaves elapsedSeconds at 0 until a caller
 * sets the public field.
 */
package com.norritec.group_ml.act_neural_network.neural_network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

import java.util.Locale;

public class NNStatus implements Parcelable {
    public int epoch;
    public double error;
    public long elapsedSeconds;

    public NNStatus(int epoch, double error) {
        this.epoch = epoch;
        this.error = error;
    }

    private String formatError() {
        String s;

        // Errors below 0.0001, including zero and negatives, use scientific notation so small
        // values don't print as 0.0000; for example 0.00005 becomes 5.0000e-05 while 0.25 becomes
        // 0.2500.
        if (error < 0.0001)
            s = String.format(Locale.getDefault(), "%.4e", error);
        else
            s = String.format(Locale.getDefault(), "%.4f", error);
        return s;
    }

    public String formatElapsed() {
        long min, sec, hr;
        String elapsed_str;

        // Hours are not wrapped and are space-padded to two digits: 3725 seconds gives 1 hour, 2
        // minutes and 5 seconds, printed as " 1:02:05".
        hr = (elapsedSeconds / (3600));
        min = (elapsedSeconds / 60) % 60;
        sec = elapsedSeconds % 60;
        elapsed_str = String.format(Locale.getDefault(), "%2d:%02d:%02d", hr, min, sec);

        return elapsed_str;
    }

    public String formatStatus(Context con) {
        String str;

        str = con.getString(R.string.epoch) + ":" + epoch;
        str += ", " + con.getString(R.string.error) + ":" + formatError();
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(epoch);
        dest.writeDouble(error);
        dest.writeLong(elapsedSeconds);
    }

    public static final Creator<NNStatus> CREATOR = new Creator<NNStatus>() {
        @Override
        public NNStatus createFromParcel(Parcel in) {
            return new NNStatus(in);
        }

        @Override
        public NNStatus[] newArray(int size) {
            return new NNStatus[size];
        }
    };

    public NNStatus(Parcel in) {
        epoch = in.readInt();
        error = in.readDouble();
        elapsedSeconds = in.readLong();
    }
}
