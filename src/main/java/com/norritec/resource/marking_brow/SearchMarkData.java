/*
 * Holds the marking search settings: the search text and which of three columns it is matched
 * against. The settings can be loaded from and saved to either a config file on external storage
 * or the private "pref" shared preferences, and ExternalStorageUtil.isAvailable decides which one.
 * The object is also parcelable, so it can travel in intent extras between the browse screen and
 * its caller.
 */
package com.norritec.resource.marking_brow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.fileutil.ConfigStore;
import com.norritec.fileutil.ExternalStorageUtil;

public class SearchMarkData implements Parcelable {
    public String searchText;
    public boolean matchMarking;
    public boolean matchDevice;
    public boolean matchDesc;


    /**
     * New settings match all three columns with no text. These defaults differ from the ones load
     * falls back to.
     */
    public SearchMarkData() {
        searchText = "";
        matchMarking = true;
        matchDevice = true;
        matchDesc = true;
    }

    /**
     * Overwrites every field, so callers must supply the full set of values.
     */
    public void update(String s, boolean cb_marking, boolean cb_device, boolean cb_desc) {
        searchText = s;
        matchMarking = cb_marking;
        matchDevice = cb_device;
        matchDesc = cb_desc;
    }


    /**
     * Fills and returns a new instance and leaves this one untouched, so callers use the return
     * value, as in new SearchMarkData().load(context). When keys are missing it gives the text 1A
     * with only the marking column selected.
     */
    public SearchMarkData load(Context context) {
        SearchMarkData d = new SearchMarkData();
        String strFile = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";

        // config file when available, shared preferences otherwise
        if (ExternalStorageUtil.isAvailable() == true) {
            d.searchText = ConfigStore.readString(context, strFile, "strSearch", "1A");
            d.matchMarking = ConfigStore.readBoolean(context, strFile, "bMarking", true);
            d.matchDevice = ConfigStore.readBoolean(context, strFile, "bDevice", false);
            d.matchDesc = ConfigStore.readBoolean(context, strFile, "bDesc", false);
        } else {
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            d.searchText = pref.getString("strSearch", "1A");
            d.matchMarking = pref.getBoolean("bMarking", true);
            d.matchDevice = pref.getBoolean("bDevice", false);
            d.matchDesc = pref.getBoolean("bDesc", false);
        }
        return d;
    }

    public void save(Context context) {
        // Uses the same store choice and keys as load, so values are read back from the store they
        // were written to as long as the availability check gives the same answer.
        String strFile = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";

        // config file when available, shared preferences otherwise
        if (ExternalStorageUtil.isAvailable() == true) {
            ConfigStore.writeString(context, strFile, "strSearch", searchText);
            ConfigStore.writeBoolean(context, strFile, "bMarking", matchMarking);
            ConfigStore.writeBoolean(context, strFile, "bDevice", matchDevice);
            ConfigStore.writeBoolean(context, strFile, "bDesc", matchDesc);
        } else {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            // commit writes all four values in one synchronous edit.
            editor.putString("strSearch", searchText).
                    putBoolean("bMarking", matchMarking).
                    putBoolean("bDevice", matchDevice).
                    putBoolean("bDesc", matchDesc).
                    commit();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchText);
        // Booleans are written as the ints 1 or 0; the Parcel constructor must read the four
        // values in this same order.
        dest.writeInt(matchMarking ? 1 : 0);
        dest.writeInt(matchDevice ? 1 : 0);
        dest.writeInt(matchDesc ? 1 : 0);
    }


    public static final Parcelable.Creator<SearchMarkData> CREATOR = new Parcelable.Creator<SearchMarkData>() {
        @Override
        public SearchMarkData createFromParcel(Parcel parcel) {
            return new SearchMarkData(parcel);
        }


        @Override
        public SearchMarkData[] newArray(int size) {
            return new SearchMarkData[size];
        }
    };


    public SearchMarkData(Parcel parcel) {
        this.searchText = parcel.readString();
        // Any int other than 1 reads back as false.
        matchMarking = (parcel.readInt() == 1) ? true : false;
        matchDevice = (parcel.readInt() == 1) ? true : false;
        matchDesc = (parcel.readInt() == 1) ? true : false;
    }
}
