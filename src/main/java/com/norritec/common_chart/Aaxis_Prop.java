package com.norritec.common_chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chart axis: its title, its unit and the number of decimals of its labels.
 */
public class Aaxis_Prop implements Parcelable {
    public String title;
    public String unit;
    public int digits;

    public Aaxis_Prop(String title, String unit, int digits) {
        this.title = title;
        this.unit = unit;
        this.digits = digits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(unit);
        dest.writeInt(digits);
    }

    public static final Creator<Aaxis_Prop> CREATOR = new Creator<Aaxis_Prop>() {
        public Aaxis_Prop createFromParcel(Parcel in) {
            return new Aaxis_Prop(in.readString(), in.readString(), in.readInt());
        }

        public Aaxis_Prop[] newArray(int size) {
            return new Aaxis_Prop[size];
        }
    };
}
