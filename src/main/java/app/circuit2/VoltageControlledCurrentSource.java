package app.circuit2;

import circuit.ComponentType;

import java.util.ArrayList;

/**
 * Voltage-controlled current source with transconductance g from getValue. It stamps only into the
 * node part of G.
 */
public class VoltageControlledCurrentSource extends CircuitElement {
    public static final String TAG = "EECAL";
    private String vcPosNodeName;
    private String vcNegNodeName;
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
        // Control node names are trimmed and upper-cased to match node names. A null argument
        // throws.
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
     * @param node_arr254 public available node names
     * @param g254        matrix G
     */
    public void stamp_vccs(ArrayList<String> node_arr254, double[][] g254) {
        String pos_node_name254, neg_node_name254;
        String ctrl_pos_node_name254, ctrl_neg_node_name254;

        pos_node_name254 = getPosNodeName();
        neg_node_name254 = getNegNodeName();
        ctrl_pos_node_name254 = getVc_posNodeName();
        ctrl_neg_node_name254 = getVc_negNodeName();
        int pos_i254 = NodeUtils.indexOfNode(node_arr254, pos_node_name254);
        int neg_i254 = NodeUtils.indexOfNode(node_arr254, neg_node_name254);
        int ctrl_pos_i254 = NodeUtils.indexOfNode(node_arr254, ctrl_pos_node_name254);
        int ctrl_neg_i254 = NodeUtils.indexOfNode(node_arr254, ctrl_neg_node_name254);

        double fg254 = getValue();

        // I = g·(V(cp) - V(cn)) flows through the source from the positive node to the negative
        // node. Example: g = 0.1 puts +0.1 at cp and -0.1 at cn in the positive row, and the
        // opposite signs in the negative row. A control node with index -1 adds no column, so its
        // voltage counts as zero.
        if (pos_i254 != -1) {
            if (ctrl_pos_i254 != -1) g254[pos_i254][ctrl_pos_i254] += fg254;
            if (ctrl_neg_i254 != -1) g254[pos_i254][ctrl_neg_i254] += -fg254;
        }
        if (neg_i254 != -1) {
            if (ctrl_pos_i254 != -1) g254[neg_i254][ctrl_pos_i254] += -fg254;
            if (ctrl_neg_i254 != -1) g254[neg_i254][ctrl_neg_i254] += fg254;
        }
    }

    /**
     * get VCCS stamp symbol
     *
     * @param node_arr256 public available node names
     * @param g256        matrix G
     */
    public void stamp_vccs_sym(ArrayList<String> node_arr256, String[][] g256) {
        String pos_node_name256, neg_node_name256;
        String ctrl_pos_node_name256, ctrl_neg_node_name256;

        pos_node_name256 = getPosNodeName();
        neg_node_name256 = getNegNodeName();
        ctrl_pos_node_name256 = getVc_posNodeName();
        ctrl_neg_node_name256 = getVc_negNodeName();
        int pos_i256 = NodeUtils.indexOfNode(node_arr256, pos_node_name256);
        int neg_i256 = NodeUtils.indexOfNode(node_arr256, neg_node_name256);
        int ctrl_pos_i256 = NodeUtils.indexOfNode(node_arr256, ctrl_pos_node_name256);
        int ctrl_neg_i256 = NodeUtils.indexOfNode(node_arr256, ctrl_neg_node_name256);
        double fg256 = getValue();

        // Symbols carry the numeric gain after an explicit sign, for example "+0.1".
        if (pos_i256 != -1) {
            if (ctrl_pos_i256 != -1)
                g256[pos_i256][ctrl_pos_i256] += ("+" + fg256);
            if (ctrl_neg_i256 != -1)
                g256[pos_i256][ctrl_neg_i256] += ("-" + fg256);
        }
        if (neg_i256 != -1) {
            if (ctrl_pos_i256 != -1)
                g256[neg_i256][ctrl_pos_i256] += ("-" + fg256);
            if (ctrl_neg_i256 != -1)
                g256[neg_i256][ctrl_neg_i256] += ("+" + fg256);
        }
    }


    public VoltageControlledCurrentSource(String name, String pos_node,String neg_node, String ctrl_posnode, String ctrl_negnode, double f) {
        super(name, pos_node, neg_node, f, ComponentType.VCCS);
        vcPosNodeName = ctrl_posnode.trim().toUpperCase();
        vcNegNodeName = ctrl_negnode.trim().toUpperCase();
    }
}
