/*
 * Describes one analysis example and carries it between activities as a Parcelable. ASSET, LOCAL
 * and FILE name where a page is loaded from. OCTAVE, PYTHON and SPREADSHEET are separate bits
 * combined in flags and tested by the has* methods. The parcel constructor must read the fields in
 * the same order writeToParcel writes them: title, html, flags, file, proOnly.
 */
package com.norritec.group_resource.act_cir_analysis;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalysisData implements Parcelable {
    public static final int ASSET = 0;
    public static final int LOCAL = 1;
    public static final int FILE = 2;


    /**
     * Bit values 1, 2 and 4 can be ORed together. For example, flags 5 makes hasOctave and
     * hasSpreadsheet true and hasPython false.
     */
    public static final int OCTAVE = 1;
    public static final int PYTHON = 2;
    public static final int SPREADSHEET = 4;

    String title = "";
    String html = "";
    int flags = 0;
    String file = "";
    /**
     * With the no-argument constructor an item counts as pro-only unless this field is changed.
     */
    boolean proOnly = true;

    public AnalysisData() {
    }

    public boolean hasOctave() {
        if ((flags & OCTAVE) == OCTAVE) return true;
        return false;
    }

    public boolean hasPython() {
        if ((flags & PYTHON) == PYTHON) return true;
        return false;
    }

    public boolean hasSpreadsheet() {
        if ((flags & SPREADSHEET) == SPREADSHEET) return true;
        return false;
    }

    public AnalysisData(String title, int flags, String html, String file, boolean proOnly) {
        this.title = title;
        this.flags = flags;
        this.html = html;
        this.file = file;
        this.proOnly = proOnly;
    }

    /**
     * The read order mirrors writeToParcel exactly. proOnly travels as an int, and only 1 reads
     * back as true.
     */
    public AnalysisData(Parcel in) {
        title = in.readString();
        html = in.readString();
        flags = in.readInt();
        file = in.readString();
        proOnly = (in.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(html);
        // this.flags is needed because the parameter named flags holds the parcel write flags and
        // shadows the field.
        dest.writeInt(this.flags);
        dest.writeString(file);
        dest.writeInt((proOnly) ? 1 : 0);
    }

    public static final Creator<AnalysisData> CREATOR = new Creator<AnalysisData>() {
        @Override
        public AnalysisData createFromParcel(Parcel in) {
            return new AnalysisData(in);
        }

        @Override
        public AnalysisData[] newArray(int size) {
            return new AnalysisData[size];
        }
    };
}
