/*
 * Describes one row of the digital tools menu: premium flag, icon resource, title, target activity
 * class and optional circuit file. It is Parcelable so the tapped entry can be passed to the
 * opened activity as an Intent extra.
 */
package com.norritec.act_digital_circuit;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalMainData implements Parcelable {
    boolean premium;
    int iconId;
    String title;
    public String circuitFile;
    /**
     * Used only in memory to build the launch Intent. It is not written to the parcel, so an
     * instance rebuilt from a parcel has activityClass null.
     */
    Class<?> activityClass = null;

    public static final Creator<DigitalMainData> CREATOR = new Creator<DigitalMainData>() {
        @Override
        public DigitalMainData createFromParcel(Parcel in) {
            return new DigitalMainData(in);
        }

        @Override
        public DigitalMainData[] newArray(int size) {
            return new DigitalMainData[size];
        }
    };

    public DigitalMainData(boolean premium, int iconId, String title, Class<?> classtype, String filename) {
        this.premium = premium;
        this.iconId = iconId;
        this.title = title;
        this.activityClass = classtype;
        this.circuitFile = filename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor must read fields in exactly this order: iconId, title, premium
        // stored as 1 or 0, then circuitFile.
        parcel.writeInt(iconId);
        parcel.writeString(title);
        parcel.writeInt(premium ? 1 : 0);
        parcel.writeString(circuitFile);
    }

    public DigitalMainData(Parcel parcel) {
        this.iconId = parcel.readInt();
        this.title = parcel.readString();
        int premium = parcel.readInt();
        this.premium = (premium == 1);
        this.circuitFile = parcel.readString();
    }
}
