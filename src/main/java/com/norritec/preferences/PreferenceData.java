/*
 * Holds one boolean preference in a one-element array. It is loaded from and saved to the private
 * "pref" shared preferences under PREF_VECTOR, and it is parcelable so it can be passed between
 * components. Position-based getters turn index 0 into the label, status text and value that a
 * list row needs, while other positions get empty strings or false.
 */
package com.norritec.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norritec.aldador.R;

public class PreferenceData implements Parcelable {
    /**
     * Only index 0 is used; the array form is what writeToParcel and the Parcel constructor carry.
     */
    boolean values[];

    public PreferenceData(Context context) {
        values = new boolean[1];
        load(context);
    }

    public void load(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        values[0] = pref.getBoolean("PREF_VECTOR", false);
    }

    public void save(Context context) {
        // Comparing against the stored value avoids a write when nothing changed; commit writes
        // synchronously before returning.
        if (this.hasChanged(context)) {
            Log.d("EECAL", "Save_Preference: changed -> save");
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("PREF_VECTOR", values[0]);
            editor.commit();
        }
    }

    public boolean hasChanged(Context context) {
        // Builds a fresh instance, whose constructor reads the stored value, and compares that
        // value with the in-memory one.
        boolean rHostyle = new PreferenceData(context).values[0];
        return (rHostyle != values[0]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeBooleanArray(values);
    }

    public static final Parcelable.Creator<PreferenceData> CREATOR = new Parcelable.Creator<PreferenceData>() {
        @Override
        public PreferenceData createFromParcel(Parcel parcel) {
            return new PreferenceData(parcel);
        }


        @Override
        public PreferenceData[] newArray(int size) {
            return new PreferenceData[size];
        }
    };

    public PreferenceData(Parcel parcel) {
        // createBooleanArray rebuilds the array with the length that writeToParcel wrote.
        values = parcel.createBooleanArray();
    }

    // return label for vector data
    public String getVectorLabel(Context context, int position) {
        // Position 0 gets the USE_VECTOR string and every other position gets an empty label.
        String rc = context.getString(R.string.USE_VECTOR);
        switch (position) {
            case 0: {
                break;
            }
            default: {
                rc = "";
            }
        }
        return rc;
    }

    // return vector data status as string
    public String getEnableLabel(Context context, int position) {
        String rc;
        String enable_string = context.getString(R.string.ENABLE);
        String disable_string = context.getString(R.string.DISABLE);
        switch (position) {
            case 0: {
                rc = values[0] ? enable_string : disable_string;
                break;
            }
            default: {
                rc = "";
            }
        }
        return rc;
    }
    // return enabled item
    public boolean isEnabledAt(int index) {
        boolean enable[] = {true, true, true};
        // Indexes 0 to 2 report enabled; anything else, such as -1 or 3, returns false instead of
        // throwing.
        if (index < 0 || index >= enable.length) {
            return false;
        } else {
            return enable[index];
        }
    }

    public boolean getValue(int position) {
        boolean rc = false;
        // Positions other than 0 fall through and return false.
        switch (position) {
            case 0: {
                rc = values[0];
                break;
            }

        }
        return rc;
    }

    public void toggle() {
        values[0] = !values[0];
    }

    public boolean isEnabled() {
        return values[0];
    }
}
