package app.circuit2;

import circuit.CircuitUtils;
import circuit.ComponentType;

import java.util.ArrayList;

/**
 * Current-controlled voltage source with transresistance H from getValue. It extends
 * VoltageSource, so it owns an extra row and column.
 */
public class CurrentControlledVoltageSource extends VoltageSource {
    public static final String TAG = "EECAL";
    private String ccVoltageRefName;

    public CurrentControlledVoltageSource() {
        super("", "", "", 0, ComponentType.CCVS);
        ccVoltageRefName = "";
    }

    public String getCc_voltageRefName() {
        return ccVoltageRefName;
    }

    public void setCc_voltageRefName(String ccVoltageRefName) {
        // Trimmed and upper-cased so the name matches voltage sources regardless of case or
        // spaces. A null argument throws.
        this.ccVoltageRefName = ccVoltageRefName.trim().toUpperCase();
    }

    /**
     * @param ref        Reference name
     * @param posNode    Positive node
     * @param negNode    Negative node
     * @param vsRef      voltage source's reference name
     * @param v          Voltage (SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode, String vsRef, double v) {
        super.set_base_prop(ref, posNode, negNode, v);
        ccVoltageRefName = vsRef.trim().toUpperCase();
    }


    /**
     * Stamp Current Controlled Voltage Source (CCVS)
     * g(k, G+i)+=1  (pos node)
     * g(h, G+i)+=-1 (neg node)
     * g(G+i, p)+=1  (pos node)
     * g(G+i, q)+=-1 (neg node)
     * g(G+i, G+j)+=-H (control line, ctrl_line_i-> j)
     * (i= source itself line, ctrl_line_i =line of voltage source)
     *
     * @param node_arr      names of all node index=node no
     * @param vsrc_arr      all voltage sources
     * @param G_count       no of rows and cols of G matrix.
     * @param g             conductance matrix + voltage sources and current sources
     * @param controlSource the source whose current controls H
     */
    public void stamp_ccvs(ArrayList<String> node_arr, ArrayList<CircuitElement> vsrc_arr, int G_count, double[][] g, CircuitElement controlSource) {
        int ctrl_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());
        // Both this source and its controlling source are looked up by name in vsrc_arr. Their
        // indices select the two extra columns.
        int self_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, getRefName());
        String pos_node_name = getPosNodeName();
        String neg_node_name = getNegNodeName();
        String ctrl_pos_node_name = controlSource.getPosNodeName();
        String ctrl_neg_node_name = controlSource.getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);
        double H = getValue();

        // Together these entries state V(pos) - V(neg) - H·I(ctrl) = 0. This row's right-hand side
        // is not written here.
        if (pos_i != -1) {
            g[pos_i][G_count + self_line_i] += 1;
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_line_i] += -1;
        }
        if (pos_i != -1) {
            g[G_count + self_line_i][pos_i] += 1;
        }
        if (neg_i != -1) {
            g[G_count + self_line_i][neg_i] += -1;
        }
        // Example: H = 5, G_count 3, self index 1, control index 0. Cell [4][3] gets -5.
        g[G_count + self_line_i][G_count + ctrl_line_i] += -H;

    }

    /**
     * Stamp symbols of Current Controlled Voltage Source (CCVS)
     * g(k, G+i)+=1  (pos node)
     * g(h, G+i)+=-1 (neg node)
     * g(G+i, p)+=1  (pos node)
     * g(G+i, q)+=-1 (neg node)
     * g(G+i, G+j)+=-H (control line, ctrl_line_i-> j)
     * (i= source itself line, ctrl_line_i =line of voltage source)
     *
     * @param node_arr      names of all node index=node no
     * @param vsrc_arr      all voltage sources
     * @param G_count       no of rows and cols of G matrix.
     * @param g             conductance matrix + voltage sources and current sources
     * @param controlSource the source whose current controls H
     */
    public void stamp_ccvs_sym(ArrayList<String> node_arr, ArrayList<CircuitElement> vsrc_arr, int G_count, String[][] g, CircuitElement controlSource) {
        int ctrl_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());
        int self_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, getRefName());
        String pos_node_name = getPosNodeName();
        String neg_node_name = getNegNodeName();
        String ctrl_pos_node_name = controlSource.getPosNodeName();
        String ctrl_neg_node_name = controlSource.getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);

        double H = getValue();

        if (pos_i != -1) {
            g[pos_i][G_count + self_line_i] += ("+1");
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_line_i] += ("-1");
        }
        if (pos_i != -1) {
            g[G_count + self_line_i][pos_i] += ("+1");
        }
        if (neg_i != -1) {
            g[G_count + self_line_i][neg_i] += ("-1");
        }
        // The symbolic entry is "-" followed by the numeric H, for example "-5.0".
        g[G_count + self_line_i][G_count + ctrl_line_i] += ("-" + H);

    }


    public CurrentControlledVoltageSource(String name, String pos_node,String neg_node, String ctrl_voltage_name, double value) {
        super(name, pos_node, neg_node, value, ComponentType.CCVS);
        this.ccVoltageRefName = ctrl_voltage_name.trim().toUpperCase();
    }
}
