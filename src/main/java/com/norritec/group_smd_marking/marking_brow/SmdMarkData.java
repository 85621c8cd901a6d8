/*
 * One SMD marking record: marking, part number, manufacturer code, device, package and
 * description. Every field starts as an empty string. The record is Parcelable so it can travel
 * between components, and getManufacturer turns the short manufacturer code into a display name.
 */
package com.norritec.group_smd_marking.marking_brow;

import android.os.Parcel;
import android.os.Parcelable;

public class SmdMarkData implements Parcelable {
    public String marking;
    public String partNumber;
    public String manufacturerCode;
    public String device;
    public String packageName;
    public String description;

    public SmdMarkData() {
        marking = "";
        partNumber = "";
        manufacturerCode = "";
        device = "";
        packageName = "";
        description = "";
    }

    /**
     * code and manufacturer are parallel arrays: the code at index i maps to the name at index i,
     * and some names appear under two codes. The match ignores case, and a code not in the table
     * is returned unchanged.
     */
    public String getManufacturer() {
        String[] code = {
                "agi", "fch", "hp", "inf", "itt", "mc", "mot", "nat", "nec", "njrc", "on", "phi", "roh", "sgs",
                "sie", "sil", "tem", "tfk", "tok", "zet", "rho"};
        String[] manufacturer = {
                "Agilent", "Fairchild", "HP", "Infineon", "ITT", "Mini-circuits", "On-semi", "National semi", "NEC",
                "New Japan Radio Co", "ON Semi", "Philips", "Rohm", "SGS-Thompson", "Infineon", "Vishay-Silliconix",
                "Temic Semi", "Vishay-Telefunken", "Toko Inc", "Zetex", "Rohm"};

        for (int i = 0; i < code.length; i++) {
            if (manufacturerCode.compareToIgnoreCase(code[i]) == 0) return manufacturer[i];
        }
        return manufacturerCode;
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Changing one side without the
     * other would shift every field.
     */
    public SmdMarkData(Parcel in) {
        marking = in.readString();
        partNumber = in.readString();
        manufacturerCode = in.readString();
        device = in.readString();
        packageName = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marking);
        dest.writeString(partNumber);
        dest.writeString(manufacturerCode);
        dest.writeString(device);
        dest.writeString(packageName);
        dest.writeString(description);
    }

    /**
     * Android uses CREATOR to rebuild SmdMarkData objects and arrays from a Parcel.
     */
    public static final Creator<SmdMarkData> CREATOR
            = new Creator<SmdMarkData>() {

        @Override
        public SmdMarkData createFromParcel(Parcel in) {
            return new SmdMarkData(in);
        }

        @Override
        public SmdMarkData[] newArray(int size) {
            return new SmdMarkData[size];
        }
    };
}
