/*
 * A named circuit node and its solved voltage. Circuit.solve fills the voltage from the solution
 * vector, and Component reads it through shared references to compute resistor currents. It can be
 * written to and read from an Android Parcel.
 */
package com.norritec.group_analysis.data;

import android.os.Parcel;
import android.os.Parcelable;

import format.NumberFormatter;

//circuit node
public class Node implements Parcelable {
    private String name;
    /**
     * Package-private, so other classes in this package can reach it directly.
     */
    double voltage;

    /**
     * Reads in the same order writeToParcel writes.
     */
    public Node(Parcel in) {
        name = in.readString();
        voltage = in.readDouble();
    }

    public static final Creator<Node> CREATOR = new Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel in) {
            return new Node(in);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };

    public Node(String name1) {
        name = name1;
        voltage = 0.0;
    }

    public String describeVoltage(int digit) {
        StringBuilder result = new StringBuilder();
        result.append("V(" + name + ") = ");
        result.append(NumberFormatter.formatVoltage(voltage, true, digit));
        return result.toString();
    }

    // ===== Getter and setter ====
    public String getName() {
        return name;
    }

    public double getVoltage() {
        return voltage;
    }

    /**
     * Returns this so a node can be created and set in one expression, as bindNodes does for GND.
     */
    public Node setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(voltage);
    }
}
