package app.circuit2;

import circuit.CircuitUtils;
import circuit.ComponentType;

import java.util.ArrayList;

/**
 * Voltage-controlled voltage source with dimensionless gain a from getValue. It extends
 * VoltageSource, so it owns an extra row and column.
 */
public class VoltageControlledVoltageSource extends VoltageSource {
    public static final String TAG = "EECAL";
    private String vcPosNodeName;
    private String vcNegNodeName;

    public VoltageControlledVoltageSource() {
        super("", "", "", 0.0, ComponentType.VCVS);
        vcPosNodeName = "";
        vcNegNodeName = "";
    }

    public String getVc_negNodeName() {
        return vcNegNodeName;
    }

    public String getVc_posNodeName() {
        return vcPosNodeName;
    }

    public void setVc_negNodeName(String vcNegNode) {
        vcNegNodeName = vcNegNode.trim().toUpperCase();
    }

    public void setVc_posNodeName(String vcPosNode) {
        vcPosNodeName = vcPosNode.trim().toUpperCase();
    }

    /**
     * @param ref  Ref name
     * @param posNode positive node
     * @param negNode negative node
     * @param vcPosNode controlled voltage positive node
     * @param vcNegNode controlled voltage negative node
     * @param a         a/f(SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode, String vcPosNode, String vcNegNode, double a) {
        super.set_base_prop(ref, posNode, negNode, a);
        // Control node names are trimmed and upper-cased to match node names. A null argument
        // throws.
        vcPosNodeName = vcPosNode.trim().toUpperCase();
        vcNegNodeName = vcNegNode.trim().toUpperCase();
    }

    /**
     * Stamp Voltage Controlled Voltage Source (VCVS)
     * g(k,G+i)=1, g(G+i,k)=1 at pos node
     * g(h,G+i)=-1, g(G+i,h)=-1 at neg node
     * g(G+i, p)+=-a,  at control positive node
     * g(G+i, q)+=a,  at control negative node
     *
     * @param node_arr250 node array
     * @param vs_arr      ArrayList of all voltage source
     * @param G_count     count of G matrix　(not including voltage source part)
     * @param g250        conductance matrix G
     */
    public void stamp_vcvs(ArrayList<String> node_arr250, ArrayList<CircuitElement> vs_arr, int G_count, double[][] g250) {
        String pos_node_name250, neg_node_name250;
        String ctrl_pos_node_name250, ctrl_neg_node_name250;

        pos_node_name250 = getPosNodeName();
        neg_node_name250 = getNegNodeName();
        ctrl_pos_node_name250 = getVc_posNodeName();
        ctrl_neg_node_name250 = getVc_negNodeName();
        int pos_i250 = NodeUtils.indexOfNode(node_arr250, pos_node_name250);
        int neg_i250 = NodeUtils.indexOfNode(node_arr250, neg_node_name250);
        int ctrl_pos_i250 = NodeUtils.indexOfNode(node_arr250, ctrl_pos_node_name250);
        int ctrl_neg_i250 = NodeUtils.indexOfNode(node_arr250, ctrl_neg_node_name250);
        // The source is found by reference name. Its index selects row and column G_count + index.
        int self_i250 = CircuitUtils.findVoltageSourceByName(vs_arr, getRefName());

        // The row states V(pos) - V(neg) - a·(V(cp) - V(cn)) = 0. Example: a = 10, G_count 3,
        // index 0. Row 3 gets +1 at pos, -1 at neg, -10 at cp and +10 at cn.
        if (pos_i250 != -1) {
            g250[pos_i250][G_count + self_i250] = 1;
        }
        if (neg_i250 != -1) {
            g250[neg_i250][G_count + self_i250] = -1;
        }
        if (pos_i250 != -1) {
            g250[G_count + self_i250][pos_i250] = 1;
        }
        if (neg_i250 != -1) {
            g250[G_count + self_i250][neg_i250] = -1;
        }
        // These lines must run after the ±1 assignments. In the other order, the assignments would
        // overwrite a control term on a node shared with the output.
        if (ctrl_pos_i250 != -1) {
            g250[G_count + self_i250][ctrl_pos_i250] += -getValue();
        }
        if (ctrl_neg_i250 != -1) {
            g250[G_count + self_i250][ctrl_neg_i250] += getValue();
        }
    }

    /**
     * get stamp sym of VCVS (G)
     *
     * @param node_arr252 node array
     * @param vs_arr      Arraylist of voltage source
     * @param G_count     count of conductance (not including Voltage source part)
     * @param g252        (G matrix) include voltage source and resistor
     */
    public void stamp_vcvs_sym(ArrayList<String> node_arr252, ArrayList<CircuitElement> vs_arr, int G_count, String[][] g252) {
        String pos_node_name252, neg_node_name252;
        String ctrl_pos_node_name252, ctrl_neg_node_name252;

        pos_node_name252 = getPosNodeName();
        neg_node_name252 = getNegNodeName();
        ctrl_pos_node_name252 = getVc_posNodeName();
        ctrl_neg_node_name252 = getVc_negNodeName();
        int pos_i252 = NodeUtils.indexOfNode(node_arr252, pos_node_name252);
        int neg_i252 = NodeUtils.indexOfNode(node_arr252, neg_node_name252);
        int ctrl_pos_i252 = NodeUtils.indexOfNode(node_arr252, ctrl_pos_node_name252);
        int ctrl_neg_i252 = NodeUtils.indexOfNode(node_arr252, ctrl_neg_node_name252);
        int self_i252 = CircuitUtils.findVoltageSourceByName(vs_arr, getRefName());

        if (pos_i252 != -1) {
            g252[pos_i252][G_count + self_i252] += "+1";
        }
        if (neg_i252 != -1) {
            g252[neg_i252][G_count + self_i252] += "-1";
        }
        if (pos_i252 != -1) {
            g252[G_count + self_i252][pos_i252] += "+1";
        }
        if (neg_i252 != -1) {
            g252[G_count + self_i252][neg_i252] += "-1";
        }
        if (ctrl_pos_i252 != -1) {
            // Symbolic control entries carry the numeric gain after the sign, for example "-10.0".
            g252[G_count + self_i252][ctrl_pos_i252] += "-" + getValue();
        }
        if (ctrl_neg_i252 != -1) {
            g252[G_count + self_i252][ctrl_neg_i252] += "+" + getValue();
        }
    }


    public VoltageControlledVoltageSource(String name, String pos_node, String neg_node, String ctrl_posnode, String ctrl_negnode, double a) {
        super(name, pos_node, neg_node, a, ComponentType.VCVS);
        vcPosNodeName = ctrl_posnode.trim().toUpperCase();
        vcNegNodeName = ctrl_negnode.trim().toUpperCase();
    }
}
