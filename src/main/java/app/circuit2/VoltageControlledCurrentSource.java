/*
 * Models a voltage-controlled current source: the current between its output nodes is a
 * transconductance times the voltage across a separate pair of control nodes. The control node
 * names are held alongside the base element's output nodes. stamp_vccs writes the four coupling
 * terms into the node part of the conductance matrix, and stamp_vccs_sym writes the same terms as
 * text. No extra row or column is needed, so it takes no voltage-source list or G_count.
 */
package app.circuit2;

import circuit.ComponentType;

import java.util.ArrayList;

public class VoltageControlledCurrentSource extends CircuitElement {
    public static final String TAG = "EECAL";
    /**
     * Control node names, trimmed and upper-cased by the setters, set_prop and the full
     * constructor, so " n2 " is stored as "N2".
     */
    private String vcPosNodeName;
    private String vcNegNodeName;
    /**
     * Only read and written through its accessors; both stamps take the transconductance from
     * getValue().
     */
    private double controlledIsFG;

    public VoltageControlledCurrentSource() {
        super("", "", "", 0.0, ComponentType.VCCS);
        vcPosNodeName = "";
        vcNegNodeName = "";
    }

    public double getControlled_is_F_G() {
        return controlledIsFG;
    }

    public String getVc_negNodeName() {
        return vcNegNodeName;
    }

    public String getVc_posNodeName() {
        return vcPosNodeName;
    }

    public void setControlled_is_F_G(double value) {
        controlledIsFG = value;
    }

    public void setVc_negNodeName(String vcnegNode) {
        vcNegNodeName = vcnegNode.trim().toUpperCase();
    }

    public void setVc_posNodeName(String vcposNode) {
        vcPosNodeName = vcposNode.trim().toUpperCase();
    }

    /**
     * @param ref  Ref name
     * @param posNode positive node
     * @param negNode negative node
     * @param vcPosNode control Vpos node
     * @param vcNegNode control Vneg node
     * @param f         f(SI unit)
     */
    public void set_prop(String ref, String posNode,String negNode, String vcPosNode, String vcNegNode, double f) {
        super.set_base_prop(ref, posNode, negNode, f);
        vcPosNodeName = vcPosNode.trim().toUpperCase();
        vcNegNodeName = vcNegNode.trim().toUpperCase();
    }


    /**
     * Stamp Voltage Controlled Current Source
     *   vcPosNode   vcNegNode
     *    |          |
     *   -+fg       +-fg
     *    |          |
     *    posNode  negNode
     *
     *  g(pos node , pos ctrl)+=fg
     *  g(pos node , neg ctrl)+=-fg
     *  g(neg node , pos ctrl)+=-fg
     *  g(neg node , neg ctrl)+=fg
     *
     * @param node_arr    public available node names
     * @param g           matrix G
     */
    public void stamp_vccs(ArrayList<String> node_arr, double[][] g) {
        String pos_node_name, neg_node_name;
        String ctrl_pos_node_name, ctrl_neg_node_name;

        pos_node_name = getPosNodeName();
        neg_node_name = getNegNodeName();
        ctrl_pos_node_name = getVc_posNodeName();
        ctrl_neg_node_name = getVc_negNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);

        double fg = getValue();

        // Each of the four terms needs both its row node and its column node present in node_arr.
        // With fg 0.5, outputs at indices 0 and 1, the control positive node at 2 and the control
        // negative node absent, only g[0][2] gets +0.5 and g[1][2] gets -0.5.
        if (pos_i != -1) {
            if (ctrl_pos_i != -1) g[pos_i][ctrl_pos_i] += fg;
            if (ctrl_neg_i != -1) g[pos_i][ctrl_neg_i] += -fg;
        }
        if (neg_i != -1) {
            if (ctrl_pos_i != -1) g[neg_i][ctrl_pos_i] += -fg;
            if (ctrl_neg_i != -1) g[neg_i][ctrl_neg_i] += fg;
        }
    }

    /**
     * get VCCS stamp symbol
     *
     * @param node_arr    public available node names
     * @param g           matrix G
     */
    public void stamp_vccs_sym(ArrayList<String> node_arr, String[][] g) {
        String pos_node_name, neg_node_name;
        String ctrl_pos_node_name, ctrl_neg_node_name;

        pos_node_name = getPosNodeName();
        neg_node_name = getNegNodeName();
        ctrl_pos_node_name = getVc_posNodeName();
        ctrl_neg_node_name = getVc_negNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);
        double fg = getValue();

        // Same gating and signs as stamp_vccs; fg 0.5 appends "+0.5" or "-0.5" to cells that
        // should already hold strings.
        if (pos_i != -1) {
            if (ctrl_pos_i != -1)
                g[pos_i][ctrl_pos_i] += ("+" + fg);
            if (ctrl_neg_i != -1)
                g[pos_i][ctrl_neg_i] += ("-" + fg);
        }
        if (neg_i != -1) {
            if (ctrl_pos_i != -1)
                g[neg_i][ctrl_pos_i] += ("-" + fg);
            if (ctrl_neg_i != -1)
                g[neg_i][ctrl_neg_i] += ("+" + fg);
        }
    }


    public VoltageControlledCurrentSource(String name, String pos_node,String neg_node, String ctrl_posnode, String ctrl_negnode, double f) {
        super(name, pos_node, neg_node, f, ComponentType.VCCS);
        // Both control names are normalised here the same way as in set_prop.
        vcPosNodeName = ctrl_posnode.trim().toUpperCase();
        vcNegNodeName = ctrl_negnode.trim().toUpperCase();
    }
}
