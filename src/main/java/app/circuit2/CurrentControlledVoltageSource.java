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
     * @param ref24      Reference name
     * @param posNode24  Positive node
     * @param negNode24  Negative node
     * @param vsRef24    voltage source's reference name
     * @param v24        Voltage (SI unit)
     */
    public void set_prop(String ref24, String posNode24, String negNode24, String vsRef24, double v24) {
        super.set_base_prop(ref24, posNode24, negNode24, v24);
        ccVoltageRefName = vsRef24.trim().toUpperCase();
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
     * @param node_arr211   names of all node index=node no
     * @param vsrc_arr      all voltage sources
     * @param G_count       no of rows and cols of G matrix.
     * @param g211          conductance matrix + voltage sources and current sources
     * @param controlSource the source whose current controls H
     */
    public void stamp_ccvs(ArrayList<String> node_arr211, ArrayList<CircuitElement> vsrc_arr, int G_count, double[][] g211, CircuitElement controlSource) {
        int ctrl_line_i211 = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());
        // Both this source and its controlling source are looked up by name in vsrc_arr. Their
        // indices select the two extra columns.
        int self_line_i211 = CircuitUtils.findVoltageSourceByName(vsrc_arr, getRefName());
        String pos_node_name211 = getPosNodeName();
        String neg_node_name211 = getNegNodeName();
        String ctrl_pos_node_name211 = controlSource.getPosNodeName();
        String ctrl_neg_node_name211 = controlSource.getNegNodeName();
        int pos_i211 = NodeUtils.indexOfNode(node_arr211, pos_node_name211);
        int neg_i211 = NodeUtils.indexOfNode(node_arr211, neg_node_name211);
        int ctrl_pos_i211 = NodeUtils.indexOfNode(node_arr211, ctrl_pos_node_name211);
        int ctrl_neg_i211 = NodeUtils.indexOfNode(node_arr211, ctrl_neg_node_name211);
        double H211 = getValue();

        // Together these entries state V(pos) - V(neg) - H·I(ctrl) = 0. This row's right-hand side
        // is not written here.
        if (pos_i211 != -1) {
            g211[pos_i211][G_count + self_line_i211] += 1;
        }
        if (neg_i211 != -1) {
            g211[neg_i211][G_count + self_line_i211] += -1;
        }
        if (pos_i211 != -1) {
            g211[G_count + self_line_i211][pos_i211] += 1;
        }
        if (neg_i211 != -1) {
            g211[G_count + self_line_i211][neg_i211] += -1;
        }
        // Example: H = 5, G_count 3, self index 1, control index 0. Cell [4][3] gets -5.
        g211[G_count + self_line_i211][G_count + ctrl_line_i211] += -H211;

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
     * @param node_arr211   names of all node index=node no
     * @param vsrc_arr      all voltage sources
     * @param G_count       no of rows and cols of G matrix.
     * @param g211          conductance matrix + voltage sources and current sources
     * @param controlSource the source whose current controls H
     */
    public void stamp_ccvs_sym(ArrayList<String> node_arr211, ArrayList<CircuitElement> vsrc_arr, int G_count, String[][] g211, CircuitElement controlSource) {
        int ctrl_line_i211 = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());
        int self_line_i211 = CircuitUtils.findVoltageSourceByName(vsrc_arr, getRefName());
        String pos_node_name211 = getPosNodeName();
        String neg_node_name211 = getNegNodeName();
        String ctrl_pos_node_name211 = controlSource.getPosNodeName();
        String ctrl_neg_node_name211 = controlSource.getNegNodeName();
        int pos_i211 = NodeUtils.indexOfNode(node_arr211, pos_node_name211);
        int neg_i211 = NodeUtils.indexOfNode(node_arr211, neg_node_name211);
        int ctrl_pos_i211 = NodeUtils.indexOfNode(node_arr211, ctrl_pos_node_name211);
        int ctrl_neg_i211 = NodeUtils.indexOfNode(node_arr211, ctrl_neg_node_name211);

        double H211 = getValue();

        if (pos_i211 != -1) {
            g211[pos_i211][G_count + self_line_i211] += ("+1");
        }
        if (neg_i211 != -1) {
            g211[neg_i211][G_count + self_line_i211] += ("-1");
        }
        if (pos_i211 != -1) {
            g211[G_count + self_line_i211][pos_i211] += ("+1");
        }
        if (neg_i211 != -1) {
            g211[G_count + self_line_i211][neg_i211] += ("-1");
        }
        // The symbolic entry is "-" followed by the numeric H, for example "-5.0".
        g211[G_count + self_line_i211][G_count + ctrl_line_i211] += ("-" + H211);

    }


    public CurrentControlledVoltageSource(String name, String pos_node,String neg_node, String ctrl_voltage_name, double value) {
        super(name, pos_node, neg_node, value, ComponentType.CCVS);
        this.ccVoltageRefName = ctrl_voltage_name.trim().toUpperCase();
    }
}
