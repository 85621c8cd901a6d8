/*
 * A mutable x/y pair of doubles that can be passed between Android components as a Parcelable.
 */
package com.norritec.group_basic.act_signal_gen.signal_common;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPoint implements Parcelable {

    public MyPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x;
    public double y;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // x is written before y and the Parcel constructor reads them back in that order; changing
        // one side without the other swaps the coordinates.
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    public MyPoint(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
    }

    public static final Creator<MyPoint> CREATOR = new Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel in) {
            return new MyPoint(in);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
}
