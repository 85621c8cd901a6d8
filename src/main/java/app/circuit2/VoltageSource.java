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
     * @param ref10350     Ref name
     * @param v10350       (SI unit)
     */
    public void set_prop(String ref10350, String posNode10350, String negNode10350, double v10350) {
        super.set_base_prop(ref10350, posNode10350, negNode10350, v10350);
    }

    /**
     * g(k,n+i)=1, g(n+i,k)=1 at pos node
     * g(h,n+i)=-1, g(n+i,h)=-1 at neg node
     * rhs(n+i)=v
     *
     * @param node_arr1285  node array
     * @param vs_arr11      ArrayList of all voltage source
     * @param G_count     no of rows and cols of G matrix　(except voltage source part)
     * @param g1285         matrix G
     * @param rhs1285       RHS b matrix Gx=b
     */
    public void stamp(ArrayList<String> node_arr1285, ArrayList<CircuitElement> vs_arr11, int G_count, double[][] g1285, double[] rhs1285) {
        String pos_name1285, neg_name1285;
        pos_name1285 = getPosNodeName();
        neg_name1285 = getNegNodeName();
        int pos_i1285 = NodeUtils.indexOfNode(node_arr1285, pos_name1285);
        int neg_i1285 = NodeUtils.indexOfNode(node_arr1285, neg_name1285);
        // With G_count 3, the source at index 1 uses row and column 4.
        int self_i1285 = CircuitUtils.findVoltageSourceByRef(vs_arr11, this);

        // The ±1 pair adds the branch current to the node equations. The extra row states V(pos) -
        // V(neg) = value.
        if (pos_i1285 != -1) {
            g1285[pos_i1285][G_count + self_i1285] = 1;
            g1285[G_count + self_i1285][pos_i1285] = 1;
        }
        if (neg_i1285 != -1) {
            g1285[neg_i1285][G_count + self_i1285] = -1;
            g1285[G_count + self_i1285][neg_i1285] = -1;
        }

        // The right-hand side of this source's extra row holds its voltage.
        rhs1285[G_count + self_i1285] = getValue();
    }


    public void stamp_sym(ArrayList<String> node_arr1289, ArrayList<CircuitElement> vs_arr1289, int G_count, String[][] g1287, String[] rhs1287) {
        String pos_name1289, neg_name1289;
        pos_name1289 = getPosNodeName();
        neg_name1289 = getNegNodeName();
        int pos_i1289 = NodeUtils.indexOfNode(node_arr1289, pos_name1289);
        int neg_i1289 = NodeUtils.indexOfNode(node_arr1289, neg_name1289);
        int self_i1289 = CircuitUtils.findVoltageSourceByRef(vs_arr1289, this);

        if (pos_i1289 != -1) {
            g1287[pos_i1289][G_count + self_i1289] += "+1";
            g1287[G_count + self_i1289][pos_i1289] += "+1";
        }
        if (neg_i1289 != -1) {
            g1287[neg_i1289][G_count + self_i1289] += "-1";
            g1287[G_count + self_i1289][neg_i1289] += "-1";
        }

        // The symbolic right-hand side is the reference name itself.
        rhs1287[G_count + self_i1289] = getRefName();
    }



    public VoltageSource(String name, String pos_node, String neg_node, double value, ComponentType component_type) {
        super(name, pos_node, neg_node, value, component_type);
    }

}
