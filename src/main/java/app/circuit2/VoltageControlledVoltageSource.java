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
     * @param node_arr    node array
     * @param vs_arr      ArrayList of all voltage source
     * @param G_count     count of G matrix　(not including voltage source part)
     * @param g           conductance matrix G
     */
    public void stamp_vcvs(ArrayList<String> node_arr, ArrayList<CircuitElement> vs_arr, int G_count, double[][] g) {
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
        // The source is found by reference name. Its index selects row and column G_count + index.
        int self_i = CircuitUtils.findVoltageSourceByName(vs_arr, getRefName());

        // The row states V(pos) - V(neg) - a·(V(cp) - V(cn)) = 0. Example: a = 10, G_count 3,
        // index 0. Row 3 gets +1 at pos, -1 at neg, -10 at cp and +10 at cn.
        if (pos_i != -1) {
            g[pos_i][G_count + self_i] = 1;
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_i] = -1;
        }
        if (pos_i != -1) {
            g[G_count + self_i][pos_i] = 1;
        }
        if (neg_i != -1) {
            g[G_count + self_i][neg_i] = -1;
        }
        // These lines must run after the ±1 assignments. In the other order, the assignments would
        // overwrite a control term on a node shared with the output.
        if (ctrl_pos_i != -1) {
            g[G_count + self_i][ctrl_pos_i] += -getValue();
        }
        if (ctrl_neg_i != -1) {
            g[G_count + self_i][ctrl_neg_i] += getValue();
        }
    }

    /**
     * get stamp sym of VCVS (G)
     *
     * @param node_arr    node array
     * @param vs_arr      Arraylist of voltage source
     * @param G_count     count of conductance (not including Voltage source part)
     * @param g           (G matrix) include voltage source and resistor
     */
    public void stamp_vcvs_sym(ArrayList<String> node_arr, ArrayList<CircuitElement> vs_arr, int G_count, String[][] g) {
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
        int self_i = CircuitUtils.findVoltageSourceByName(vs_arr, getRefName());

        if (pos_i != -1) {
            g[pos_i][G_count + self_i] += "+1";
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_i] += "-1";
        }
        if (pos_i != -1) {
            g[G_count + self_i][pos_i] += "+1";
        }
        if (neg_i != -1) {
            g[G_count + self_i][neg_i] += "-1";
        }
        if (ctrl_pos_i != -1) {
            // Symbolic control entries carry the numeric gain after the sign, for example "-10.0".
            g[G_count + self_i][ctrl_pos_i] += "-" + getValue();
        }
        if (ctrl_neg_i != -1) {
            g[G_count + self_i][ctrl_neg_i] += "+" + getValue();
        }
    }


    public VoltageControlledVoltageSource(String name, String pos_node, String neg_node, String ctrl_posnode, String ctrl_negnode, double a) {
        super(name, pos_node, neg_node, a, ComponentType.VCVS);
        vcPosNodeName = ctrl_posnode.trim().toUpperCase();
        vcNegNodeName = ctrl_negnode.trim().toUpperCase();
    }
}
