/*
 * Models a current-controlled current source for a modified nodal analysis matrix. The output
 * current between the positive and negative nodes is a gain times the branch current of a named
 * voltage source. The gain is held as the element value, set by the constructor or set_prop.
 * stamp_cccs writes that gain as a number, and stamp_cccs_sym appends it as text to a matrix of
 * strings. Both stamps need the controlling source to already hold a place in the voltage-source
 * list, because its branch-current column lies at G_count plus that index.
 */
package app.circuit2;

import circuit.CircuitUtils;
import circuit.ComponentType;

import java.util.ArrayList;

public class CurrentControlledCurrentSource extends CircuitElement {
    public static final String TAG = "EECAL";
    /**
     * Name of the controlling voltage source, trimmed and upper-cased by the setter, set_prop and
     * the full constructor, so " v1 " is stored as "V1".
     */
    private String ccVoltageRefName;
    /**
     * Only read and written through its own accessors; both stamps take the gain from getValue()
     * instead.
     */
    private double controlledIsFG;

    public CurrentControlledCurrentSource() {
        super("", "", "", 0.0, ComponentType.CCCS);
        ccVoltageRefName = "";
    }

    public String getCc_voltageRefName() {
        return ccVoltageRefName;
    }

    public double getControlled_is_F_G() {
        return controlledIsFG;
    }

    public void setCc_voltageRefName(String vcposNode) {
        ccVoltageRefName = vcposNode.trim().toUpperCase();
    }

    public void setControlled_is_F_G(double value) {
        controlledIsFG = value;
    }
    /**
     * @param ref       Ref name
     * @param posNode   positive node
     * @param negNode   negative node
     * @param vsrcRef   reference name of the controlling voltage source
     * @param f         f(SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode,String vsrcRef, double f) {
        super.set_base_prop(ref, posNode, negNode, f);
        ccVoltageRefName = vsrcRef.trim().toUpperCase();
    }


    /**
     * Stamp CCCS
     * g(k, n+i)+=f
     * g(h, n+i)-=f
     *
     * @param node_arr        names of all node    [index=node index]
     * @param vsrc_arr        all voltage sources
     * @param G_count         no of rows and cols of G matrix.
     * @param g               conductance matrix + voltagesource and current source
     * @param controlSource   the source whose current controls fg
     */
    public void stamp_cccs(ArrayList<String> node_arr, ArrayList<CircuitElement> vsrc_arr, int G_count, double[][] g, CircuitElement controlSource) {
        // Column of the controlling source's current unknown: for G_count 3 and the control source
        // at index 1 of vsrc_arr, entries go to column 4.
        int ctrl_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());

        String pos_node_name = getPosNodeName();
        String neg_node_name = getNegNodeName();
        String ctrl_pos_node_name = controlSource.getPosNodeName();
        String ctrl_neg_node_name = controlSource.getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);
        double fg = getValue();


        // A node missing from node_arr (index -1) gets no entry. With gain 10, the positive row
        // gets +10 and the negative row -10 in that column, and the source adds no row of its own.
        if (pos_i != -1) {
            g[pos_i][G_count + ctrl_line_i] += fg;
        }
        if (neg_i != -1) {
            g[neg_i][G_count + ctrl_line_i] += -fg;
        }
    }

    public void stamp_cccs_sym(ArrayList<String> node_arr, ArrayList<CircuitElement> vsrc_arr, int G_count, String[][] g, CircuitElement controlSource) {
        int ctrl_line_i = CircuitUtils.findVoltageSourceByName(vsrc_arr, controlSource.getRefName());

        String pos_node_name = getPosNodeName();
        String neg_node_name = getNegNodeName();
        String ctrl_pos_node_name = controlSource.getPosNodeName();
        String ctrl_neg_node_name = controlSource.getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_node_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_node_name);
        int ctrl_pos_i = NodeUtils.indexOfNode(node_arr, ctrl_pos_node_name);
        int ctrl_neg_i = NodeUtils.indexOfNode(node_arr, ctrl_neg_node_name);
        double fg = getValue();


        if (pos_i != -1) {
            // Cells are appended to as text, so they should start as strings; a gain of 10.0
            // appends "+10.0" or "-10.0".
            g[pos_i][G_count + ctrl_line_i] += ("+" + fg);
        }
        if (neg_i != -1) {
            g[neg_i][G_count + ctrl_line_i] += ("-" + fg);
        }


    }


    public CurrentControlledCurrentSource(String name, String pos_node,String neg_node, String ctrl_voltage_name, double f) {
        super(name, pos_node, neg_node, f, ComponentType.CCCS);
        ccVoltageRefName = ctrl_voltage_name.trim().toUpperCase();
    }
}
