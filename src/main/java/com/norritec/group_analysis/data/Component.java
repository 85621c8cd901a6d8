/*
 * Describes one two-terminal element (resistor, voltage source or current source) by name, its
 * from and to node names, its value, and a current written back after a solve. Circuit queries it
 * through the node-matching and type predicates to fill its matrices. It then attaches solved Node
 * objects to resistor ends, so currentDescription can compute the resistor current. It also
 * formats itself as text and converts to and from an Android Parcel, together with its two Node
 * references.
 */
package com.norritec.group_analysis.data;

import android.os.Parcel;
import android.os.Parcelable;

import circuit.ComponentType;

import java.util.Locale;

import format.NumberFormatter;

public class Component implements Parcelable {
    private String name;
    private ComponentType type;
    private String fromNode;
    private String toNode;
    private double value;
    private double current;
    /**
     * Null until Circuit.solve binds them, and only resistors are bound.
     */
    private Node fromNodeRef;      // reference of from node
    private Node toNodeRef;        // reference of to node

    //constructors

    public Component() {
        // A default component is an unnamed voltage source of value 0 with empty node names, which
        // getGroundMode counts as open.
        name = "";
        type = ComponentType.VOLTAGE_SOURCE;
        fromNode = "";
        toNode = "";
        value = 0.0;
        current = 0.0;
    }

    public Component(String name, ComponentType type, String from, String to, double value) {
        this.name = name;
        this.type = type;
        fromNode = from;
        toNode = to;
        this.value = value;
        current = 0.0;

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The type travels as its enum
     * name and valueOf throws if that name is not a ComponentType constant.
     */
    public Component(Parcel in) {
        name = in.readString();
        String str_type = in.readString();
        type = ComponentType.valueOf(str_type);
        value = in.readDouble();
        fromNode = in.readString();
        toNode = in.readString();
        fromNodeRef=in.readParcelable(Node.class.getClassLoader());     //reference of from node
        toNodeRef=in.readParcelable(Node.class.getClassLoader());       //reference of to node
        current = in.readDouble();
    }

    public static final Creator<Component> CREATOR = new Creator<Component>() {
        @Override
        public Component createFromParcel(Parcel in) {
            return new Component(in);
        }

        @Override
        public Component[] newArray(int size) {
            return new Component[size];
        }
    };

    /**
     * Space-separated name, from, to and raw value, e.g. 'R1 A GND 1000.0'.
     */
    public String describe() {
        StringBuilder str = new StringBuilder();
        str.append(name + " ");
        str.append(fromNode + " ");
        str.append(toNode + " ");
        str.append(value + "");
        return str.toString();
    }

    /**
     * The first character of the name is replaced by G, so R1 gives G1 and Rload gives Gload.
     * Non-resistors give an empty string. Circuit uses these names in its symbolic matrix.
     */
    public String conductanceName()     //conductance name in latex format, R->G, R1->G1
    {
        if (!isResistor()) return "";
        StringBuilder result = new StringBuilder();
        if (name.compareTo("R") == 0)   //only R, return G
        {
            result.append("G");
        } else {
            result.append("G" + name.substring(1));   //eg R1->G1
        }
        return result.toString();

    }

    /**
     * Voltage and current sources always print as fixed decimals with V or A; only resistors use
     * b. Without b, a resistor is scaled to MΩ from 1e6 and kΩ from 1e3, so 4700 with width 4
     * gives 4.7000kΩ where the locale uses a dot. With b it gives 4.7000e+03, whatever width is.
     */
    public String formatLine(boolean b, int width) {
        StringBuilder result = new StringBuilder();
        String value_s;
        String value_fmt = "%." + width + "f";

        if (type == ComponentType.VOLTAGE_SOURCE) {
            value_s = String.format(Locale.getDefault(), value_fmt, value) + "V";
        } else if (type == ComponentType.CURRENT_SOURCE) {
            value_s = String.format(Locale.getDefault(), value_fmt, value) + "A";
        } else       //resistor
        {
            if (!b)                   //not scientific
            {
                if (value >= 1.0e6)     //M ohm
                {

                    value_s = String.format(Locale.getDefault(), value_fmt, value / 1.0e6) + "M\u03A9";
                } else if (value >= 1.0e3) {
                    value_s = String.format(Locale.getDefault(), value_fmt, value / 1.0e3) + "k\u03A9";
                } else {
                    value_s = String.format(Locale.getDefault(), value_fmt, value) + "\u03A9";

                }

            } else {
                value_s = String.format(Locale.getDefault(), "%.4e", value);
            }

        }
        String s = name + " " + fromNode + " " + toNode + " " + value_s;
        result.append(s);

        return result.toString();
    }

    // ===== Getter and setter ====
    public String getToNode() {
        return toNode;
    }

    public String getFromNode() {
        return fromNode;
    }

    public String getName() {
        return name;
    }

    /**
     * Current description by node reference, eg I(R1) = ... (node1 to node2)
     */
    public String currentDescription(int width) {
        if (type != ComponentType.RESISTOR) return "";
        StringBuilder result=new StringBuilder();
        result.append("I(" + name + ") = ");

        double i_temp=(fromNodeRef.getVoltage() - toNodeRef.getVoltage()) / value;
        result.append(NumberFormatter.formatCurrent(Math.abs(i_temp),true,3));
        result.append(" (");
        if (i_temp >= 0) result.append(fromNode + " to " + toNode);
        else result.append(toNode + " to " + fromNode);
        result.append(")\r\n");

        return result.toString();
    }

    public double getValue() {
        return value;
    }

    public double getCurrent() {
        return current;
    }

    public boolean touchesNode(String n)
    {
        if (fromNode.compareTo(n) == 0) return true;
        if (toNode.compareTo(n) == 0) return true;
        return false;
    }
    /**
     * Check whether the component connects to the given nodes
     * @param n1    node 1
     * @param n2    node 2
     * @return      return true if connects two nodes
     */
    public boolean connectsBetween(String n1, String n2) {
        if (fromNode.compareTo(n1) == 0 && toNode.compareTo(n2) == 0) return true;
        if (fromNode.compareTo(n2) == 0 && toNode.compareTo(n1) == 0) return true;
        return false;
    }

    public boolean endsAt(String n_i) {
        if (toNode.compareTo(n_i) == 0) return true;
        return false;
    }

    public boolean startsAt(String n_i) {
        if(fromNode.compareTo(n_i) == 0) return true;
        return false;
    }

    public boolean isCurrentSource() {
        if(type==ComponentType.CURRENT_SOURCE) return true;
        return false;
    }

    /**
     * GND is matched by exact, case-sensitive name.
     */
    public boolean touchesGround() {
        if (fromNode.compareTo("GND") == 0 || toNode.compareTo("GND") == 0) return true;
        return false;
    }

    public boolean isResistor() {
        if(type == ComponentType.RESISTOR) return true;
        else return false;
    }

    public boolean hasOpenNode() {
        if(fromNode.length()==0 || toNode.length()==0) return true;
        else return false;
    }

    public boolean isVoltageSource() {
        if(type == ComponentType.VOLTAGE_SOURCE) return true;
        else return false;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setToNodeRef(Node node) {
        toNodeRef=node;
    }

    public void setFromNodeRef(Node node) {
        fromNodeRef=node;
    }

    /**
     * current is reset to 0, but the node references are left as they were.
     */
    public void setAll(String name, ComponentType type, String from, String to, double value) {
        this.name = name;
        this.type = type;
        this.fromNode = from;
        this.toNode = to;
        this.value = value;
        current = 0.0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type.name());
        dest.writeDouble(value);
        dest.writeString(fromNode);
        dest.writeString(toNode);
        dest.writeParcelable(fromNodeRef,flags);
        dest.writeParcelable(toNodeRef,flags);
        dest.writeDouble(current);
    }
}
