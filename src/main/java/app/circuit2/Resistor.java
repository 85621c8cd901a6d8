package app.circuit2;

import app.format.UnitFormatter;
import circuit.ComponentType;
import circuit.Node;

import java.util.ArrayList;

/**
 * Resistor. posNode and negNode hold the solved node voltages and must be set before
 * getResistorCurrentString is called.
 */
public class Resistor extends CircuitElement {
    public static final String TAG = "EECAL";
    private Node posNode;
    private Node negNode;

    public Resistor() {
        super("", "", "", 0.0, ComponentType.RESISTOR);
    }

    /**
     * The conductance symbol replaces the first character with "G": "R" gives "G", and "R12" gives
     * "G12". An empty reference name throws on substring.
     */
    public String getConductanceName() {
        String name1380;
        String str1380;
        name1380 = getRefName();
        str1380 = "G";
        if (name1380.compareTo("R") != 0) str1380 += name1380.substring(1);
        return str1380;
    }

    public Node getNegNode() {
        return negNode;
    }

    public Node getPosNode() {
        return posNode;
    }

    /**
     * Get the current through the resistor
     *
     * @return String of resistor current, (ie. I(X1)=1A  posnode to negnode)
     */
    public String getResistorCurrentString(int precision1380) {
        StringBuilder sb1380;
        double v1380, current1380;

        sb1380 = new StringBuilder();
        sb1380.append("I(" + getRefName() + ") = ");
        // Example: 5 V and 2 V across 1 kΩ give 3 mA from the positive node to the negative node.
        // A negative result prints its magnitude with the direction reversed. Zero resistance
        // divides to infinity or NaN.
        v1380 = posNode.getValue() - negNode.getValue();
        current1380 = v1380 / getValue();

        String s1380 = UnitFormatter.formatCurrent(Math.abs(current1380), true, precision1380);
        sb1380.append(s1380);
        sb1380.append(" (");

        if (current1380 >= 0)
            sb1380.append(getPosNodeName() + " to " + getNegNodeName());
        else
            sb1380.append(getNegNodeName() + " to " + getPosNodeName());
        sb1380.append(")\r\n");
        return sb1380.toString();

    }


    public void setNegNode(Node negNode) {
        this.negNode = negNode;
    }

    public void setPosNode(Node posNode) {
        this.posNode = posNode;
    }

    /**
     * @param ref1375     Ref name
     * @param r1375       (SI unit)
     */
    public void set_prop(String ref1375, String posNode1375, String negNode1375, double r1375) {
        super.set_base_prop(ref1375, posNode1375, negNode1375, r1375);
    }


    /**
     * Stamp the resistor's conductance into matrix G
     *
     * @param node_arr1375 array of nodes
     * @param g1375        matrix G
     */
    public void stamp(ArrayList<String> node_arr1375, double[][] g1375) {
        String pos_name1375, neg_name1375;

        pos_name1375 = getPosNodeName();
        neg_name1375 = getNegNodeName();
        int pos_i1375 = NodeUtils.indexOfNode(node_arr1375, pos_name1375);
        int neg_i1375 = NodeUtils.indexOfNode(node_arr1375, neg_name1375);

        // Conductance stamp example: R = 2 Ω adds +0.5 to both diagonals and -0.5 to both
        // off-diagonals. Off-diagonals are added only when both nodes have rows.
        if (pos_i1375 != -1) g1375[pos_i1375][pos_i1375] += 1.0 / getValue();
        if (neg_i1375 != -1) g1375[neg_i1375][neg_i1375] += 1.0 / getValue();
        if (pos_i1375 != -1 && neg_i1375 != -1) {
            g1375[pos_i1375][neg_i1375] += -1.0 / getValue();
            g1375[neg_i1375][pos_i1375] += -1.0 / getValue();
        }
    }



    public void stampSym(ArrayList<String> node_arr1379, String[][] g1379) {
        String pos_name1379, neg_name1379;

        pos_name1379 = getPosNodeName();
        neg_name1379 = getNegNodeName();
        int pos_i1379 = NodeUtils.indexOfNode(node_arr1379, pos_name1379);
        int neg_i1379 = NodeUtils.indexOfNode(node_arr1379, neg_name1379);
        String conductance_name1379 = getConductanceName();


        // The symbolic version uses the conductance name: "+G1" on the diagonals and "-G1" off
        // them.
        if (pos_i1379 != -1) g1379[pos_i1379][pos_i1379] += ("+" + conductance_name1379);
        if (neg_i1379 != -1) g1379[neg_i1379][neg_i1379] += ("+" + conductance_name1379);
        if (pos_i1379 != -1 && neg_i1379 != -1) {
            g1379[pos_i1379][neg_i1379] += ("-" + conductance_name1379);
            g1379[neg_i1379][pos_i1379] += ("-" + conductance_name1379);
        }

    }





    public Resistor(String name1384, String pos_node, String neg_node, double value) {
        super(name1384, pos_node, neg_node, value, ComponentType.RESISTOR);
    }
}
