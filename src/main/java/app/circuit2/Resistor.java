/*
 * Models a resistor for a modified nodal analysis system. stamp adds its conductance as a number,
 * and stampSym adds it under a symbolic name built by getConductanceName. getResistorCurrentString
 * reports the current once solved Node objects are attached through setPosNode and setNegNode. The
 * node names used for stamping come from the base element, while the Node fields serve only the
 * current report.
 */
package app.circuit2;

import app.format.UnitFormatter;
import circuit.ComponentType;
import circuit.Node;

import java.util.ArrayList;

public class Resistor extends CircuitElement {
    public static final String TAG = "EECAL";
    private Node posNode;
    private Node negNode;

    public Resistor() {
        super("", "", "", 0.0, ComponentType.RESISTOR);
    }

    public String getConductanceName() {
        String name;
        String str;
        name = getRefName();
        str = "G";
        // Replaces the first character with "G": "R12" gives "G12", and a name that is exactly "R"
        // gives "G".
        if (name.compareTo("R") != 0) str += name.substring(1);
        return str;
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
    public String getResistorCurrentString(int precision) {
        StringBuilder sb;
        double v, current;

        sb = new StringBuilder();
        sb.append("I(" + getRefName() + ") = ");
        // Needs setPosNode and setNegNode to have been called first. With node values 5 and 2 and
        // 1000 ohms, the current is 0.003, reported as flowing from the positive node to the
        // negative node. A negative result is printed by its magnitude with the direction
        // reversed.
        v = posNode.getValue() - negNode.getValue();
        current = v / getValue();

        String s = UnitFormatter.formatCurrent(Math.abs(current), true, precision);
        sb.append(s);
        sb.append(" (");

        if (current >= 0)
            sb.append(getPosNodeName() + " to " + getNegNodeName());
        else
            sb.append(getNegNodeName() + " to " + getPosNodeName());
        sb.append(")\r\n");
        return sb.toString();

    }


    public void setNegNode(Node negNode) {
        this.negNode = negNode;
    }

    public void setPosNode(Node posNode) {
        this.posNode = posNode;
    }

    /**
     * @param ref         Ref name
     * @param r           (SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode, double r) {
        super.set_base_prop(ref, posNode, negNode, r);
    }


    /**
     * Stamp the resistor's conductance into matrix G
     *
     * @param node_arr     array of nodes
     * @param g            matrix G
     */
    public void stamp(ArrayList<String> node_arr, double[][] g) {
        String pos_name, neg_name;

        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);

        // Conductance 1/R goes on both diagonals and its negative on the two off-diagonals, so 500
        // ohms gives 0.002 and -0.002. A node absent from node_arr (index -1) leaves only the
        // other diagonal term, and a zero value makes the term Infinity.
        if (pos_i != -1) g[pos_i][pos_i] += 1.0 / getValue();
        if (neg_i != -1) g[neg_i][neg_i] += 1.0 / getValue();
        if (pos_i != -1 && neg_i != -1) {
            g[pos_i][neg_i] += -1.0 / getValue();
            g[neg_i][pos_i] += -1.0 / getValue();
        }
    }



    public void stampSym(ArrayList<String> node_arr, String[][] g) {
        String pos_name, neg_name;

        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);
        String conductance_name = getConductanceName();


        // Text is appended, so cells should start as strings; resistor R1 adds "+G1" on the
        // diagonals and "-G1" off them.
        if (pos_i != -1) g[pos_i][pos_i] += ("+" + conductance_name);
        if (neg_i != -1) g[neg_i][neg_i] += ("+" + conductance_name);
        if (pos_i != -1 && neg_i != -1) {
            g[pos_i][neg_i] += ("-" + conductance_name);
            g[neg_i][pos_i] += ("-" + conductance_name);
        }

    }





    public Resistor(String name, String pos_node, String neg_node, double value) {
        super(name, pos_node, neg_node, value, ComponentType.RESISTOR);
    }
}
