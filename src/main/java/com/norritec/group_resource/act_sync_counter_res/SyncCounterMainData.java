/*
 * Holds one counter entry (order, title, HTML asset, circuit file, and new and pro flags) and
 * makes it Parcelable so it can travel in an intent bundle. writeToParcel and the Parcel
 * constructor must keep the same sequence: order, isNew, title, htmlAsset, circuitFile, isPro.
 * activityClass is not written, so an entry rebuilt from a parcel has it null.
 */
package com.norritec.group_resource.act_sync_counter_res;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncCounterMainData implements Parcelable {
    int order;
    String title;
    String htmlAsset;
    boolean isNew;
    String circuitFile;
    boolean isPro;
    Class activityClass = null;


    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(order);
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats only 1 as true.
        dest.writeInt(isNew ? 1:0);
        dest.writeString(title);
        dest.writeString(htmlAsset);
        dest.writeString(circuitFile);
        dest.writeInt(isPro ? 1:0);
    }

    /**
     * Android calls CREATOR to rebuild entries read from a bundle. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<SyncCounterMainData> CREATOR = new Creator<SyncCounterMainData>() {
        @Override
        public SyncCounterMainData createFromParcel(Parcel in) {
            return new SyncCounterMainData(in);
        }

        @Override
        public SyncCounterMainData[] newArray(int size) {
            return new SyncCounterMainData[size];
        }
    };

    public SyncCounterMainData(Parcel in) {
        order = in.readInt();
        isNew = in.readInt() == 1;
        title = in.readString();
        htmlAsset = in.readString();
        circuitFile = in.readString();
        isPro = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The argument order differs from the field layout: both flags come first, then order, title,
     * HTML asset and circuit file.
     */
    public SyncCounterMainData(boolean _isNew,boolean _isPro, int o, String t, String html, String f) {
        order = o;
        title = t;
        htmlAsset = html;
        isNew = _isNew;
        circuitFile = f;
        isPro = _isPro;
    }
}
