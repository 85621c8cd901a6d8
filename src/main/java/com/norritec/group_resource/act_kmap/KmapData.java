/*
 * Holds one K-map list entry, its title, HTML page path and preview flag, and can be written to
 * and rebuilt from a Parcel.
 */
package com.norritec.group_resource.act_kmap;

import android.os.Parcel;
import android.os.Parcelable;

public class KmapData implements Parcelable {
    String title;
    String htmlPath;
    boolean preview;


    public KmapData(String title, String htmlPath, boolean preview) {
        this.title = title;
        this.htmlPath = htmlPath;
        this.preview = preview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(htmlPath);
        // The flag is written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(preview ? 1 : 0);
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other would mix up the values.
     */
    public KmapData(Parcel in) {
        title = in.readString();
        htmlPath = in.readString();
        preview = (in.readInt() == 1);
    }

    public static final Parcelable.Creator<KmapData> CREATOR = new Parcelable.Creator() {

        @Override
        public KmapData createFromParcel(Parcel source) {
            return new KmapData(source);
        }

        @Override
        public KmapData[] newArray(int size) {
            return new KmapData[size];
        }
    };
}
