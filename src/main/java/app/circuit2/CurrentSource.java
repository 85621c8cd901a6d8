/*
 * Models an independent current source whose only effect on a modified nodal analysis system is on
 * the right-hand side vector. stamp writes it there as a number, and stampSym writes its reference
 * name.
 */
package app.circuit2;

import circuit.ComponentType;

import java.util.ArrayList;

public class CurrentSource extends CircuitElement {
    public static final String TAG = "EECAL";

    public CurrentSource() {
        super("", "", "", 0.0, ComponentType.CURRENT_SOURCE);
    }

    /**
     * @param ref          Ref name
     * @param v            (SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode, double v) {
        super.set_base_prop(ref, posNode, negNode, v);
    }

    /**
     * No stamp on matrix G. Only change RHS matrix
     *
     * @param node_arr     array of nodes
     * @param rhs          RHS b matrix Gx=b
     */
    public void stamp(ArrayList<String> node_arr, double[] rhs) {
        String pos_name, neg_name;

        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);

        // The value is added at the negative node's row and subtracted at the positive node's row.
        // So a 2 A source from index 0 to index 1 leaves rhs[0] at -2 and rhs[1] at +2. A node not
        // in node_arr (index -1) is skipped.
        if (neg_i != -1) rhs[neg_i] += getValue();
        if (pos_i != -1) rhs[pos_i] += -getValue();
    }


    public void stampSym(ArrayList<String> node_arr, String[] rhs) {
        String pos_name, neg_name;

        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);

        // Same signs as stamp, using the reference name as the symbol, giving terms such as "+I1"
        // and "-I1".
        if (neg_i != -1) rhs[neg_i] += ("+" + getRefName());
        if (pos_i != -1) rhs[pos_i] += ("-" + getRefName());
    }



    public CurrentSource(String name, String pos_node, String neg_node, double value) {
        super(name, pos_node, neg_node, value, ComponentType.CURRENT_SOURCE);
    }

}
