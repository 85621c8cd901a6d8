package app.circuit2;

import circuit.ComponentType;

import java.util.ArrayList;

/**
 * Independent current source. It never touches G and adds only to the right-hand side.
 */
public class CurrentSource extends CircuitElement {
    public static final String TAG = "EECAL";

    public CurrentSource() {
        super("", "", "", 0.0, ComponentType.CURRENT_SOURCE);
    }

    /**
     * @param ref10124     Ref name
     * @param v10124       (SI unit)
     */
    public void set_prop(String ref10124, String posNode10124, String negNode10124, double v10124) {
        super.set_base_prop(ref10124, posNode10124, negNode10124, v10124);
    }

    /**
     * No stamp on matrix G. Only change RHS matrix
     *
     * @param node_arr1024 array of nodes
     * @param rhs1024      RHS b matrix Gx=b
     */
    public void stamp(ArrayList<String> node_arr1024, double[] rhs1024) {
        String pos_name1024, neg_name1024;

        pos_name1024 = getPosNodeName();
        neg_name1024 = getNegNodeName();
        int pos_i1024 = NodeUtils.indexOfNode(node_arr1024, pos_name1024);
        int neg_i1024 = NodeUtils.indexOfNode(node_arr1024, neg_name1024);

        // The value is taken as current flowing through the source from the positive node to the
        // negative node. A 2 A source adds +2 to the negative row and -2 to the positive row. A
        // node with index -1 has no row.
        if (neg_i1024 != -1) rhs1024[neg_i1024] += getValue();
        if (pos_i1024 != -1) rhs1024[pos_i1024] += -getValue();
    }


    public void stampSym(ArrayList<String> node_arr1026, String[] rhs1026) {
        String pos_name1026, neg_name1026;

        pos_name1026 = getPosNodeName();
        neg_name1026 = getNegNodeName();
        int pos_i1026 = NodeUtils.indexOfNode(node_arr1026, pos_name1026);
        int neg_i1026 = NodeUtils.indexOfNode(node_arr1026, neg_name1026);

        // The symbolic form appends the reference name with the same signs, for example "+I1" and
        // "-I1".
        if (neg_i1026 != -1) rhs1026[neg_i1026] += ("+" + getRefName());
        if (pos_i1026 != -1) rhs1026[pos_i1026] += ("-" + getRefName());
    }



    public CurrentSource(String name, String pos_node, String neg_node, double value) {
        super(name, pos_node, neg_node, value, ComponentType.CURRENT_SOURCE);
    }

}
