/*
 * Holds the search text and three flags choosing which columns, marking, device and description, a
 * marking search matches. It is Parcelable so activities can pass it through intents, and it can
 * be saved to and loaded from the "pref" shared preferences.
 */
package com.norritec.group_smd_marking.marking_brow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchMarkData implements Parcelable {
    public String strSearch;
    public boolean bMarking, bDevice, bDesc;

    /**
     * A new instance has empty text and all three columns on. These are not the defaults that load
     * uses.
     */
    public SearchMarkData() {
        strSearch = "";
        bMarking = true;
        bDevice = true;
        bDesc = true;
    }

    public void set(String search, boolean marking, boolean device, boolean desc) {
        strSearch = search;
        bMarking = marking;
        bDevice = device;
        bDesc = desc;
    }

    /**
     * Reads the text first and then the three flags, each stored as 1 for true and 0 for false.
     * This order must match writeToParcel.
     */
    public SearchMarkData(Parcel in) {
        strSearch = in.readString();
        bMarking = in.readInt() == 1;
        bDevice = in.readInt() == 1;
        bDesc = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strSearch);
        dest.writeInt(bMarking ? 1 : 0);
        dest.writeInt(bDevice ? 1 : 0);
        dest.writeInt(bDesc ? 1 : 0);
    }

    public static final Creator<SearchMarkData> CREATOR
            = new Creator<SearchMarkData>() {

        @Override
        public SearchMarkData createFromParcel(Parcel in) {
            return new SearchMarkData(in);
        }

        @Override
        public SearchMarkData[] newArray(int size) {
            return new SearchMarkData[size];
        }
    };

    /**
     * commit writes the four values synchronously before returning.
     */
    public void save(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("strSearch", strSearch);
        editor.putBoolean("bMarking", bMarking);
        editor.putBoolean("bDevice", bDevice);
        editor.putBoolean("bDesc", bDesc);
        editor.commit();
    }

    /**
     * Returns a new object and leaves this one unchanged. Keys that are absent fall back to the
     * text "1A" with only marking matching enabled.
     */
    public SearchMarkData load(Context context) {
        SearchMarkData searchMarkData = new SearchMarkData();

        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        searchMarkData.strSearch = prefs.getString("strSearch", "1A");
        searchMarkData.bMarking = prefs.getBoolean("bMarking", true);
        searchMarkData.bDevice = prefs.getBoolean("bDevice", false);
        searchMarkData.bDesc = prefs.getBoolean("bDesc", false);
    return searchMarkData;
    }
}
