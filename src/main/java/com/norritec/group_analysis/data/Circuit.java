/*
 * Holds a list of resistors, voltage sources and current sources joined by named nodes, and solves
 * it by modified nodal analysis. solve collects the non-GND node names and fills a conductance
 * matrix and current vector from the resistors and current sources. It then widens them with one
 * row and column per voltage source into a*x=b. Each numeric entry has a parallel string entry
 * built from component names, so the same system can also be shown in symbols. After the numeric
 * solve, node voltages become Node objects, resistors are bound to those nodes and voltage sources
 * receive their branch currents. The list can be written to and read from an Android Parcel.
 */
package com.norritec.group_analysis.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import circuit.ComponentType;
import circuit.StringGrid;

import java.util.ArrayList;
import java.util.HashSet;

import xb.c_2;
import xb.l_2;
import xb.n_2;
import xb.w_2;

public class Circuit implements Parcelable {
    /**
     * Codes returned by getGroundMode; when no component touches GND, MODE_DEFAULT wins over
     * MODE_OPEN_NODE.
     */
    public static int MODE_NONE=0;          //no open node and GND exists
    public static int MODE_OPEN_NODE=1;     //contains open node
    public static int MODE_DEFAULT=2;     //no GND node

    /**
     * Kept in insertion order; removeComponent and setComponent take positions in this list, and
     * solve walks it once for each matrix entry it builds.
     */
    ArrayList<Component> components;

    /**
     * Rebuilds the list written by writeToParcel, creating each element with Component's class
     * loader.
     */
    public Circuit(Parcel in) {
        components=new ArrayList<Component>();
        in.readList(components,Component.class.getClassLoader());
    }

    public static final Creator<Circuit> CREATOR = new Creator<Circuit>() {
        @Override
        public Circuit createFromParcel(Parcel in) {
            return new Circuit(in);
        }

        @Override
        public Circuit[] newArray(int size) {
            return new Circuit[size];
        }
    };

    public Circuit() {
        components=new ArrayList<Component>();
    }

    /**
     * The from node is the positive side: solve's row for this source states V(from) - V(to) = v,
     * and a GND end counts as 0 V.
     */
    public void addVoltageSource(String name, String from, String to, double v) {
        Component c = new Component(name, ComponentType.VOLTAGE_SOURCE, from, to, v);
        components.add(c);

    }

    public void addResistor(String name, String from, String to, double v) {
        Component c = new Component(name, ComponentType.RESISTOR, from, to, v);
        components.add(c);
    }

    /**
     * A positive v is added to the from node's right-hand side and subtracted from the to node's,
     * as done in sumCurrentSources.
     */
    public void addCurrentSource(String name, String from, String to, double v) {
        Component c = new Component(name, ComponentType.CURRENT_SOURCE, from, to, v);
        components.add(c);

    }

    /**
     * A null component is ignored, so the list never holds null.
     */
    public void addComponent(Component c) {
        if (c == null) return;
        components.add(c);
    }

    /**
     * GND is left out because it is the 0 V reference and gets no row. The HashSet drops duplicate
     * names, so the order is not insertion order. solve calls this once and uses that one list's
     * indexes for every row, column and result. Example: R1 A B and R2 B GND give the two names A
     * and B.
     */
    public ArrayList<String> getNodeNames() //get all node names from components, except GND
    {
        HashSet<String> nodeSet = new HashSet<>();

        for (int i = 0; i < components.size(); i++) {
            Component c = components.get(i);


            String n1 = c.getFromNode();
            String n2 = c.getToNode();
            if (n1.compareTo("GND") != 0)
                nodeSet.add(n1);
            if (n2.compareTo("GND") != 0)
                nodeSet.add(n2);
        }

        //convert hashset to list
        ArrayList<String> nodes = new ArrayList<>();
        for (String s : nodeSet) {
            nodes.add(s);

        }
        return nodes;
    }

    public int countVoltageSources()     //get number of voltages sources
    {
        int count = 0;
        for (int i = 0; i < components.size(); i++) {
            Component c = components.get(i);
            if (c.isVoltageSource()) count++;
        }
        return count;
    }

    /**
     * n unknown node voltages plus m voltage-source currents give an (n+m)-square system. Example:
     * V1 A GND 5 and R1 A GND 1000 give n=1 and m=1, a=[[0.001,1],[1,0]] and b=[0,5], so
     * x=[5,-0.005]. That means V(A)=5 and the source current entry is -0.005.
     */
    public ResultTupe solve() {
        ArrayList<String> nodes = getNodeNames();
        Log.d("EECAL", "calculate: nodes= " + nodes);


        int n = nodes.size();
        int m = countVoltageSources();
        // The order of this list fixes which unknown belongs to which source: source j is unknown
        // n+j.
        ArrayList<Component> voltageSources = getVoltageSources();

        //Form conductance matrix, and current vector =====================
        double[][] g = new double[n][n];
        double[] i = new double[n];
        String[][] g_String = StringGrid.createMatrix(n,n);        // string expression G matrix
        String[] node_name = StringGrid.createVector(n);
        String[] i_string=StringGrid.createVector(n);                 // string expression I (rhs) matrix
        // Fills g, i and their string twins in one pass; node_name then holds the names in the
        // same index order as g's rows.
        fillConductance(nodes, g, i, n,g_String,i_string); //fill in g and i
        copyNodeNames(nodes, node_name);
        StringGrid.cleanUpMatrix(g_String);
        StringGrid.cleanUpVector(i_string);

        //A*X=b
        int size = n + m;               // matrix size=nodes + number of voltage sources

        double[][] a = new double[size][size];
        double[] b = new double[size];
        String[][] a_string=StringGrid.createMatrix(size,size);                //string expression of the A matrix
        String[] x_string=StringGrid.createVector(size);                           //string expression of unknowns
        String[] b_string=StringGrid.createVector(size);                           //string expression of b matrix
        // node_name and i_string go into the parameters named x_string and ib_string. So the first
        // n unknowns are the node names, and the first n right-hand entries are the current-source
        // expressions.
        buildSystemMatrix(nodes, n, m, voltageSources, g, i,g_String,node_name,i_string,a, b,a_string,x_string,b_string);     //fills in matrix A and vector b
        StringGrid.cleanUpMatrix(a_string);
        StringGrid.cleanUpVector(x_string);
        StringGrid.cleanUpVector(b_string);

        // The numeric system is handed to the xb classes and the returned vector is read by index.
        // Entries 0..n-1 are node voltages in nodes order, and entries n..n+m-1 are voltage-source
        // currents in voltageSources order.
        c_2 coefficients = new c_2(a);
        w_2 constants = n_2.m(b);
        w_2 solution = new l_2(coefficients).a().b(constants);


        // build node and update voltage
        ArrayList<Node> resultNodes=new ArrayList<>();
        for (int j = 0; j < n; j++) {
            Node node_x=new Node(nodes.get(j));
            node_x.setVoltage(solution.getEntry(j));

            resultNodes.add(node_x);
        }

        // assign reference node into resistor    node ---- resistor ----- node
        for (int j = 0; j < components.size(); j++) {
            Component co = components.get(j);
            if (co.isResistor()) bindNodes(co, resultNodes);
        }

        // update current for voltage sources
        if (m != 0) {
            for (int j = 0; j < voltageSources.size(); j++) {
                // Source j's current is at n+j because buildSystemMatrix put source j's column and
                // row at offset n+j.
                voltageSources.get(j).setCurrent(solution.getEntry(n + j));
            }
        }

        ResultTupe result;

        if (m == 0)       //m == 0
        {
            result= new ResultTupe(resultNodes,voltageSources,g_String,node_name,i_string);
        }
        else                        //m>0
        {
            result= new ResultTupe(resultNodes,voltageSources,a_string,x_string,b_string);
        }
        return result;
    }

    /**
     * Diagonal cell j is the sum of conductances of resistors touching node j. Off-diagonal cell
     * j,k is minus the sum of conductances joining j and k. The right-hand entry j is the net
     * current-source current at node j. Example: R1 A B 100 gives g[A][A]=0.01 and g[A][B]=-0.01.
     */
    private void fillConductance(ArrayList<String> nodes, double[][] g, double[] i, int n, String[][] g_string, String[] g_string_rhs) {
        for (int j = 0; j < n; j++) {
            String n_i = nodes.get(j);
            for (int k = 0; k < n; k++) {
                double value = 0.0f;
                if (j == k)     //diagonal = sum conductance connected to N_j
                {
                    value = sumConductance(n_i, j, k, g_string);
                } else         //off-diagonal=-SUM conductance between N_j to N_k
                {

                    String n_k = nodes.get(k);
                    value = -mutualConductance(n_i, n_k, j, k, g_string);
                }
                g[j][k] = value;
            }
            //i vector = sum of current source at that node
            double value_i = sumCurrentSources(n_i,j,g_string_rhs);
            i[j] = value_i;
        }
    }

    /**
     * A resistor from the node to GND counts here but has no off-diagonal partner, which is how
     * ties to ground enter the matrix. Terms are joined with '+', so R1 and R3 at the node give
     * 'G1+G3'. A zero-valued resistor adds an infinite conductance under double division.
     */
    private double sumConductance(String n_i, int row, int col, String[][] g_string) {
        double total = 0;
        int count=0;
        String total_string = "";                                   //sum of all conductance expression for N_j
        for (int j = 0; j < components.size(); j++) {
            Component comp = components.get(j);
            if (!comp.isResistor()) continue;
            if (comp.touchesNode(n_i) == true) {
                total += (1.0f / comp.getValue());              //conductance for N_j
                total_string+=(count==0)?"":"+";                                     //delimit two terms
                total_string+=comp.conductanceName();                   //conductance in string format, eg:G1
                count++;
            }
        }
        g_string[row][col]=total_string;
        return total;
    }

    /**
     * connectsBetween matches either orientation, so R1 A B and R2 B A both feed the A-B cell. The
     * string is written as '-(G1+G2)' only when some resistor matched; otherwise the cell keeps
     * what createMatrix put there.
     */
    private double mutualConductance(String n_i, String n_k, int j, int k, String[][] g_string) {
        double total=0.0f;
        String total_string = "";                                   //sum of all conductance expression between N_j and N_k
        int count=0;
        for (int l = 0; l < components.size(); l++) {
            Component comp_l = components.get(l);
            if (!comp_l.isResistor()) continue;
            if (comp_l.connectsBetween(n_i, n_k) == true) {
                total += (1.0f / comp_l.getValue());            //conductance between N_j and N_k
                total_string+=(count==0)?"":"+";                                     //delimit two terms
                total_string+=comp_l.conductanceName();                   //conductance in string format, eg:G1
                count++;
            }
        }
        if(total_string.length()!=0)
            g_string[j][k]="-("+total_string+")";
        return total;
    }

    /**
     * sum all current sources at that node
     * for current source connected to that node ni
     * if n_i is from node of current source, source current coming into N_i,sum is +i
     * if n_i is to node of current source, source current is flowing out of N_i, sum is -i
     */
    private double sumCurrentSources(String n_i, int row, String[] i_string) {
        double total = 0.0f;
        int count=0;
        String total_string="";
        for (int j = 0; j < components.size(); j++) {
            Component comp = components.get(j);
            if (!comp.isCurrentSource()) continue;
            if (comp.startsAt(n_i)) {
                total += comp.getValue();       //total current
                total_string+=(count==0)?"":"+";
                total_string+=comp.getName();
                count++;
            }
            // Checked apart from startsAt, so a source with both ends on n_i adds and then
            // subtracts its value, netting 0 with the string 'I1-I1'.
            if (comp.endsAt(n_i)) {
                total -= comp.getValue();
                // The '-' is written even for a first term, so a single source ending here gives
                // '-I2'.
                total_string+="-"+comp.getName();
                count++;
            }
        }
        i_string[row]=total_string;
        return total;
    }

    /**
     * Lays a out as [[g, b1],[c1, 0]] and b as i followed by the source values. b1 (n by m) holds
     * +1 where a node is a source's from node, -1 where it is the to node and 0 otherwise, and c1
     * is its transpose. Each source row therefore states V(from) - V(to) = value, and a GND end
     * drops out because GND has no column.
     */
    private void buildSystemMatrix(ArrayList<String> nodes, int n, int m, ArrayList<Component> voltageSources, double[][] g, double[] i, String[][] g_string,
                                   String[] x_string, String[] ib_string, double[][] a, double[] b, String[][] a_string, String[] x_string_new, String[] b_string)    //fill A and b matrix
    {

        int size = n + m;
        int sign = 1;
        //voltage source incidence matrices
        double[][] b1 = new double[n][m];
        double[][] c1 = new double[m][n];
        String[][] b1_string=StringGrid.createMatrix(n,m);
        String[][] c1_string=StringGrid.createMatrix(m,n);

        for (int i1 = 0; i1 < n; i1++) {
            String ni = nodes.get(i1);
            for (int j1 = 0; j1 < m; j1++) {
                sign = nodeSign(ni, voltageSources.get(j1));
                if (sign != 0) {
                    b1[i1][j1] = sign;
                    b1_string[i1][j1]=(sign+"");
                }
                else {
                    b1[i1][j1] = 0.0;
                    b1_string[i1][j1]="0";
                }
            }
        }

        for (int i1 = 0; i1 < m; i1++) {
            for (int j1 = 0; j1 < n; j1++) {
                c1[i1][j1] = b1[j1][i1];
                c1_string[i1][j1]=b1_string[j1][i1];
            }
        }


        //A matrix
        for (int i1 = 0; i1 < size; i1++) {
            for (int j1 = 0; j1 < size; j1++) {
                // Cells in the lower-right m by m block match none of the three cases below and
                // stay 0; their string cells are not written here.
                a[i1][j1] = 0.0f;

                if ((i1 < n) && (j1 < n)) { //Yn section
                    a[i1][j1] = g[i1][j1];
                    a_string[i1][j1]=(g_string[i1][j1]);

                }
                if ((i1 < n) && (j1 >= n)) {
                    a[i1][j1] = b1[i1][j1 - n];
                    a_string[i1][j1]=b1_string[i1][j1-n];
                }
                if ((i1 >= n) && (j1 < n)) {
                    a[i1][j1] = c1[i1 - n][j1];
                    a_string[i1][j1]=c1_string[i1-n][j1];
                }
            }

            //set b and x vector
            if(i1<n)
            {
                b[i1]=i[i1];
                b_string[i1]=ib_string[i1];
            }
            else
            {
                b[i1]=voltageSources.get(i1-n).getValue();  //rhs = source voltage
                b_string[i1]=voltageSources.get(i1-n).getName();
            }

            if(i1<n)    //x vector section
            {
                x_string_new[i1]=x_string[i1];
            }
            else
            {
                // Source-current unknowns are named as i_{V1} for a source V1.
                x_string_new[i1]="i_{"+voltageSources.get(i1-n).getName()+"}";
            }
        }

    }

    /**
     * Assign voltage references into resistor component .
     * @param comp  Resistor component
     */
    private void bindNodes(Component comp, ArrayList<Node> nodes) {
        String from = comp.getFromNode();
        String to = comp.getToNode();
        for (int j = 0; j < nodes.size(); j++) {
            Node n = nodes.get(j);
            if (from.compareTo(n.getName())==0) comp.setFromNodeRef(n);
            if (to.compareTo(n.getName()) == 0) comp.setToNodeRef(n);

            if (from.compareTo("GND") == 0) comp.setFromNodeRef(new Node("GND").setVoltage(0.0f));
            if (to.compareTo("GND") == 0) comp.setToNodeRef(new Node("GND").setVoltage(0.0f));

        }
    }

    public void clearComponents() {
        components.clear();
    }

    /**
     * Out-of-range rows are ignored.
     */
    public void removeComponent(int row) {
        if (row < 0 || row >= components.size()) return;
        components.remove(row);
    }

    /**
     * One describe() line per component, each ended with CRLF.
     */
    public String toText() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < components.size(); i++) {

            result.append(components.get(i).describe());
            result.append("\r\n");
        }
        return result.toString();
    }

    public void copyNodeNames(ArrayList<String> nodes, String[] node_name) {
        for (int i = 0; i < nodes.size(); i++) {
            String n_i = nodes.get(i);
            node_name[i] = n_i;
        }
    }

    /**
     * from is checked first, so a component with both ends on n gives +1.
     */
    public int nodeSign(String n, Component c) {
        if (c.getFromNode().compareTo(n) == 0) return 1;
        if (c.getToNode().compareTo(n) == 0) return -1;
        return 0;
    }

    /**
     * b picks scientific notation for resistor values; width 4 fixes four decimals for the other
     * forms.
     */
    public String toDisplayString(boolean b) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < components.size(); i++) {
            result.append(components.get(i).formatLine(b, 4) + "\r\n");

        }
        return result.toString();
    }

    public ArrayList<Component> getComponents() {
        return components;
    }

    public ArrayList<Component> getVoltageSources() {
        ArrayList<Component> result = new ArrayList<>();
        for (int i = 0; i < components.size(); i++) {
            Component c = components.get(i);
            if (c.isVoltageSource()) result.add(c);
        }
        return result;
    }

    public boolean isEmpty() {
        if (components.size() == 0) return true;
        else return false;
    }

    /**
     * A null component or an out-of-range index leaves the list unchanged.
     */
    public void setComponent(Component c, int i) {
        if (c == null) return;
        if (i < 0 || i >= components.size()) return;
        components.set(i, c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the component list is written; the Circuit(Parcel) constructor reads it back.
        dest.writeList(components);
    }

    /**
     * An open node is an empty from or to name. Example: R1 A GND plus a component with an empty
     * to node gives MODE_OPEN_NODE. The same circuit without any GND end gives MODE_DEFAULT,
     * because that check runs last and overrides it.
     */
    public int getGroundMode() {
        int result=MODE_NONE;
        boolean gnd_exist = false;
        for (int i = 0; i < components.size(); i++) {
            Component comp = components.get(i);
            boolean b1=comp.touchesGround();
            if(b1) gnd_exist=b1;    //has gnd
            if(comp.hasOpenNode()) result=MODE_OPEN_NODE;
        }

        if(gnd_exist==false) result=MODE_DEFAULT;
        return result;
    }
}
