/*
 * Holds one table row, a character and its frequency, and lets the row be written to and rebuilt
 * from an Android Parcel.
 */
package com.norritec.group_digital_tool.act_huffman.byTable;

import android.os.Parcel;
import android.os.Parcelable;

public class HcData implements Parcelable {
    public Character character;
    public int frequency;

    public HcData(Character character, int frequency) {
        this.character = character;
        this.frequency = frequency;
    }

    /**
     * Returns frequency times 8; a frequency of 5 gives 40.
     */
    public int bitSize() {
        return frequency * 8;
    }

    // Parcelable
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the character as a one-character string, then the frequency. The Parcel constructor
     * reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(String.valueOf(character));
        parcel.writeInt(frequency);
    }

    public HcData(Parcel in) {
        // Takes the first character of the string read back and stores it as the Character field.
        character = in.readString().charAt(0);
        frequency = in.readInt();
    }

    public static final Creator<HcData> CREATOR = new Creator<HcData>() {
        @Override
        public HcData createFromParcel(Parcel in) {
            return new HcData(in);
        }

        @Override
        public HcData[] newArray(int size) {
            return new HcData[size];
        }
    };
}
