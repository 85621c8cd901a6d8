package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

import java.util.ArrayList;

import logic.minimize.QuineMcCluskey;

/**
 * A truth table: named inputs and outputs and one row per input combination, row i holding i in
 * binary with the first input as the most significant bit. Each output column is minimised to a
 * sum of products in which the inputs are called A, B, C... in their order.
 */
public class TrueTable implements Parcelable {
    String[] inputNames;
    String[] outputNames;
    ArrayList<TableRowData> rows = new ArrayList<>();

    public TrueTable(String[] inputNames, String[] outputNames) {
        this.inputNames = inputNames;
        this.outputNames = outputNames;
        int n = inputNames.length;
        for (int r = 0; r < (1 << n); r++) {
            TableRowData row = new TableRowData(n, outputNames.length);
            for (int i = 0; i < n; i++) {
                row.inputBits[i] = ((r >> (n - 1 - i)) & 1) == 1 ? '1' : '0';
            }
            rows.add(row);
        }
    }

    protected TrueTable(Parcel in) {
        inputNames = in.createStringArray();
        outputNames = in.createStringArray();
        rows = in.createTypedArrayList(TableRowData.CREATOR);
    }

    public static final Creator<TrueTable> CREATOR = new Creator<TrueTable>() {
        @Override
        public TrueTable createFromParcel(Parcel in) {
            return new TrueTable(in);
        }

        @Override
        public TrueTable[] newArray(int size) {
            return new TrueTable[size];
        }
    };

    public int getInputCount() {
        return inputNames.length;
    }

    public String toHeaderString(Context context) {
        StringBuilder sb = new StringBuilder(context.getString(R.string.inputs) + ":");
        for (int i = 0; i < inputNames.length; i++) {
            sb.append(i == 0 ? " " : ", ").append((char) ('A' + i)).append(" = ").append(inputNames[i]);
        }
        sb.append("\n").append(context.getString(R.string.outputs)).append(": ").append(String.join(", ", outputNames)).append("\n");
        return sb.toString();
    }

    public String tableToString() {
        StringBuilder sb = new StringBuilder();
        for (TableRowData row : rows) {
            sb.append(new String(row.inputBits).replace("", " ").trim()).append(" | ")
                    .append(new String(row.outputBits).replace("", " ").trim()).append("\n");
        }
        return sb.toString();
    }

    public String resultToString() {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < outputNames.length; j++) {
            ArrayList<Integer> ones = new ArrayList<>();
            ArrayList<Integer> dontCares = new ArrayList<>();
            for (int r = 0; r < rows.size(); r++) {
                if (rows.get(r).isOneAt(j)) ones.add(r);
                if (rows.get(r).isDontCareAt(j)) dontCares.add(r);
            }
            String sop = "0";
            if (!ones.isEmpty()) {
                sop = new QuineMcCluskey(toArray(ones), toArray(dontCares), inputNames.length).minimize();
            }
            sb.append(outputNames[j]).append(" = ").append(sop).append("\n");
        }
        return sb.toString();
    }

    private static int[] toArray(ArrayList<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(inputNames);
        dest.writeStringArray(outputNames);
        dest.writeTypedList(rows);
    }
}
