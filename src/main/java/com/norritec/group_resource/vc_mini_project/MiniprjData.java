/*
 * Holds one project's title and link, and can be written to and rebuilt from a Parcel.
 */
package com.norritec.group_resource.vc_mini_project;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniprjData implements Parcelable {
    String title;
    String url;

    //-----Normal constructor
    public MiniprjData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written title first, then url; the Parcel constructor reads them in the same order, or
        // the two values would swap.
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Creator<MiniprjData> CREATOR = new Creator<MiniprjData>() {
        @Override
        public MiniprjData createFromParcel(Parcel in) {
            return new MiniprjData(in);
        }

        @Override
        public MiniprjData[] newArray(int size) {
            return new MiniprjData[size];
        }
    };

    //-----read data back from Parcel constructor
    public MiniprjData(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
