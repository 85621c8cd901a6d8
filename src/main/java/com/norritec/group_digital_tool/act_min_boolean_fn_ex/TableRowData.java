/*
 * Holds one truth-table row as characters, input bits first and then output bits, where outputs
 * may be '0', '1' or 'd'. The row can be sent through an Android Parcel.
 */
package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.os.Parcel;
import android.os.Parcelable;

public class TableRowData implements Parcelable {
    char []inputBits;
    char []outputBits;

    /**
     * Every bit starts as '0'. For example, 3 inputs and 2 outputs give "000" and "00".
     */
    public TableRowData(int n_input, int n_output) {
        inputBits = new char[n_input];
        outputBits = new char[n_output];

        for(int i=0;i<n_input;i++) {
            inputBits[i] = '0';
        }

        for(int i=0;i<n_output;i++) {
            outputBits[i] = '0';
        }
    }

    public TableRowData(char[] inputBits, char[] outputBits) {
        this.inputBits = inputBits;
        this.outputBits = outputBits;
    }

    /**
     * Reads the two arrays in the same order that writeToParcel writes them. Changing one order
     * without the other would swap the inputs and outputs.
     */
    public TableRowData(Parcel in) {
        inputBits = in.createCharArray();
        outputBits = in.createCharArray();
    }

    public static final Creator<TableRowData> CREATOR = new Creator<TableRowData>() {
        @Override
        public TableRowData createFromParcel(Parcel in) {
            return new TableRowData(in);
        }

        @Override
        public TableRowData[] newArray(int size) {
            return new TableRowData[size];
        }
    };

    /**
     * An index at or past the end yields an empty string instead of throwing.
     */
    public String inputBitAt(int idx) {
        String ss = "";
        if (idx < inputBits.length) {
            ss = String.valueOf(inputBits[idx]);
        }
        return ss;
    }

    public String outputBitAt(int idx) {
        String ss = "";
        if (idx < outputBits.length) {
            ss = String.valueOf(outputBits[idx]);
        }
        return ss;
    }

    // 'd' marks a don't-care output
    public boolean isDontCareAt(int idx) {
        return ((idx >= 0) && (idx < outputBits.length) && (outputBits[idx] == 'd'));
    }

    /**
     * Out-of-range indexes, including negative ones, give false.
     */
    public boolean isOneAt(int idx) {
        return ((idx >= 0) && (idx < outputBits.length) && (outputBits[idx] == '1'));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeCharArray(inputBits);
        dest.writeCharArray(outputBits);
    }
}
