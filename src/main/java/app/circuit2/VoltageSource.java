package app.circuit2;

import circuit.CircuitUtils;
import circuit.ComponentType;

import java.util.ArrayList;

/**
 * Independent voltage source. Each one owns an extra row and column at G_count plus its index in
 * the voltage-source list.
 */
public class VoltageSource extends CircuitElement {
    public static final String TAG = "EECAL";
    private double voltageSourceCurrent = 0.0;

    public VoltageSource() {
        super("", "", "", 0.0, ComponentType.VOLTAGE_SOURCE);
    }

    public double getVoltageSourceCurrent() {
        return voltageSourceCurrent;
    }

    public void setVoltageSourceCurrent(double voltageSourceCurrent) {
        this.voltageSourceCurrent = voltageSourceCurrent;
    }

    /**
     * @param ref          Ref name
     * @param v            (SI unit)
     */
    public void set_prop(String ref, String posNode, String negNode, double v) {
        super.set_base_prop(ref, posNode, negNode, v);
    }

    /**
     * g(k,n+i)=1, g(n+i,k)=1 at pos node
     * g(h,n+i)=-1, g(n+i,h)=-1 at neg node
     * rhs(n+i)=v
     *
     * @param node_arr      node array
     * @param vs_arr        ArrayList of all voltage source
     * @param G_count     no of rows and cols of G matrix　(except voltage source part)
     * @param g             matrix G
     * @param rhs           RHS b matrix Gx=b
     */
    public void stamp(ArrayList<String> node_arr, ArrayList<CircuitElement> vs_arr, int G_count, double[][] g, double[] rhs) {
        String pos_name, neg_name;
        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);
        // With G_count 3, the source at index 1 uses row and column 4.
        int self_i = CircuitUtils.findVoltageSourceByRef(vs_arr, this);

        // The ±1 pair adds the branch current to the node equations. The extra row states V(pos) -
        // V(neg) = value.
        if (pos_i != -1) {
            g[pos_i][G_count + self_i] = 1;
            g[G_count + self_i][pos_i] = 1;
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_i] = -1;
            g[G_count + self_i][neg_i] = -1;
        }

        // The right-hand side of this source's extra row holds its voltage.
        rhs[G_count + self_i] = getValue();
    }


    public void stamp_sym(ArrayList<String> node_arr, ArrayList<CircuitElement> vs_arr, int G_count, String[][] g, String[] rhs) {
        String pos_name, neg_name;
        pos_name = getPosNodeName();
        neg_name = getNegNodeName();
        int pos_i = NodeUtils.indexOfNode(node_arr, pos_name);
        int neg_i = NodeUtils.indexOfNode(node_arr, neg_name);
        int self_i = CircuitUtils.findVoltageSourceByRef(vs_arr, this);

        if (pos_i != -1) {
            g[pos_i][G_count + self_i] += "+1";
            g[G_count + self_i][pos_i] += "+1";
        }
        if (neg_i != -1) {
            g[neg_i][G_count + self_i] += "-1";
            g[G_count + self_i][neg_i] += "-1";
        }

        // The symbolic right-hand side is the reference name itself.
        rhs[G_count + self_i] = getRefName();
    }



    public VoltageSource(String name, String pos_node, String neg_node, double value, ComponentType component_type) {
        super(name, pos_node, neg_node, value, component_type);
    }

}
