/*
 * Carries one marking record's six text fields, all empty by default, and can be parcelled to move
 * between components. getManufacturerName turns the short manufacturer code into a display name by
 * looking it up in two parallel arrays.
 */
package com.norritec.resource.marking_brow;

import android.os.Parcel;
import android.os.Parcelable;

public class SmdMarkData implements Parcelable {
    public String marking, device, manufacturerCode, casePackage, parameters, notes;

    public SmdMarkData() {
        marking = "";
        device = "";
        manufacturerCode = "";
        casePackage = "";
        parameters = "";
        notes = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor.
        dest.writeString(marking);
        dest.writeString(device);
        dest.writeString(manufacturerCode);
        dest.writeString(casePackage);
        dest.writeString(parameters);
        dest.writeString(notes);
    }


    public static final Parcelable.Creator<SmdMarkData> CREATOR = new Parcelable.Creator<SmdMarkData>() {
        @Override
        public SmdMarkData createFromParcel(Parcel parcel) {
            return new SmdMarkData(parcel);
        }


        @Override
        public SmdMarkData[] newArray(int size) {
            return new SmdMarkData[size];
        }
    };

    public SmdMarkData(Parcel parcel) {
        this.marking = parcel.readString();
        this.device = parcel.readString();
        this.manufacturerCode = parcel.readString();
        this.casePackage = parcel.readString();
        this.parameters = parcel.readString();
        this.notes = parcel.readString();
    }

    public String getManufacturerName()
    {
        // id and name are parallel: the code at index i maps to the name at index i, and several
        // codes share one name.
        String id[]={"agi","fch","hp","inf","itt","mc","mot","nat","nec","njrc","on","phi","roh","sgs","sie","sil","tem","tfk","tok","zet","rho"};
        String name[]={"Agilent","Fairchild","HP","Infineon","ITT","Mini-circuits","On-semi","National semi","NEC","New Japan Radio Co","ON Semi","Philips","Rohm","SGS-Thompson","Infineon","Vishay-Silliconix","Temic Semi","Vishay-Telefunken","Toko Inc","Zetex","Rohm"};
        String result;
        int found = -1;

        for (int i=0;i<id.length;i++)
        {
            // Matching ignores case, so an upper-case code finds its lower-case entry, and the
            // first match stops the scan.
            if ( manufacturerCode.compareToIgnoreCase(id[i])==0) {
                found = i;
                break;
            }
        }

        // An unknown code, for example xyz, is returned unchanged as the display name.
        result = (found==-1) ? manufacturerCode : name[found];
        return result;
    }
}
