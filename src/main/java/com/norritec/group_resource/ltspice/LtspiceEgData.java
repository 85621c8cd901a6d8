package com.norritec.group_resource.ltspice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row data for the LTspice example list, parceled to the web view. Booleans travel as 1 or 0.
 */
public class LtspiceEgData implements Parcelable {
    boolean isNew;
    boolean isPro;
    int order;
    int iconRes;
    String title;
    String htmlAsset;
    String simAsset;

    public LtspiceEgData(boolean _isNew, boolean _isPro, int o, int icon, String t, String html, String sim) {
        isNew = _isNew;
        isPro = _isPro;
        order = o;
        iconRes = icon;
        title = t;
        htmlAsset = html;
        simAsset = sim;
    }

    public LtspiceEgData(Parcel in) {
        isNew = in.readInt() == 1;
        isPro = in.readInt() == 1;
        order = in.readInt();
        iconRes = in.readInt();
        title = in.readString();
        htmlAsset = in.readString();
        simAsset = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(isPro ? 1 : 0);
        dest.writeInt(order);
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(htmlAsset);
        dest.writeString(simAsset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LtspiceEgData> CREATOR = new Creator<LtspiceEgData>() {
        @Override
        public LtspiceEgData createFromParcel(Parcel in) {
            return new LtspiceEgData(in);
        }

        @Override
        public LtspiceEgData[] newArray(int size) {
            return new LtspiceEgData[size];
        }
    };
}
