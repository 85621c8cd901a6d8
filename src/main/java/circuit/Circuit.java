/*
 * Holds a circuit as an ordered list of elements and solves it as a linear system with one unknown
 * per non-ground node plus one current unknown per voltage-type source (independent, VCVS, CCVS).
 * calculate_ex2 collects the node names and lets each element stamp its numeric and symbolic terms
 * into parallel matrices and right-hand sides. It then solves with LU decomposition and writes the
 * solved values back onto node objects and source elements. The node-name list and the order of
 * getVoltageSources fix every row and column index, so both must stay the same for the whole
 * solve. validCheck reports wiring and reference-name problems separately from solving, and
 * myclone deep-copies the circuit by serialization.
 */
package circuit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.circuit2.CircuitElement;
import app.circuit2.CurrentControlledCurrentSource;
import app.circuit2.CurrentControlledVoltageSource;
import app.circuit2.CurrentSource;
import app.circuit2.Resistor;
import app.circuit2.VoltageControlledCurrentSource;
import app.circuit2.VoltageControlledVoltageSource;
import app.circuit2.VoltageSource;
import app.dialog.DialogException;
import app.util.Logger;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealVector;

public class Circuit implements Serializable {
  /**
   * Name of the reference node; it is never an unknown and its voltage is taken as 0.
   */
  final String groundName = "GND";
  /**
   * Raw list of CircuitElement objects in insertion order; that order decides the order of the
   * voltage-source unknowns and of the current-source list in results.
   */
  ArrayList components;
  public final static String TAG="EECAL";
  public Circuit() {
    this.components = new ArrayList();
  }

  /**
   * Gives a resistor Node objects that carry solved voltages by matching its terminal names
   * against nodes. The GND checks sit inside the loop, so they run only when nodes is non-empty,
   * and they set a fresh zero-volt node on each pass.
   */
  private void resolveNodes(Resistor r, ArrayList nodes) {
    int i;
    String posNodeName = r.getPosNodeName();
    String negNodeName = r.getNegNodeName();
    Node n;
    for (i = 0; i < nodes.size(); i++) {
      n = (Node) nodes.get(i);
      if (posNodeName.compareTo(n.getNodeName()) == 0) {
        r.setPosNode(n);
      }
      if (negNodeName.compareTo(n.getNodeName()) == 0) {
        r.setNegNode(n);
      }
      if (posNodeName.compareTo(groundName) == 0) { //==0 mean two string are equal. GND don't store in nodes array ,and we have to create the GND node object in here
        r.setPosNode(new Node(groundName).setValue(0));
      }
      if (negNodeName.compareTo(groundName) == 0) {
        r.setNegNode(new Node(groundName).setValue(0));
      }
    }//for
  }

  //////////////////////////////////////////////////////////////////////////////
  public void add_component(CircuitElement component_IN) {
    // A null element is ignored without error.
    if (component_IN == null) {
      return;
    }
    components.add(component_IN);
    return;
  }

  /**
   * Returns each distinct non-GND terminal name once; duplicates collapse in the HashSet, so the
   * list order follows hash iteration, not component order. Example: R1 between a and GND and R2
   * between a and b give two names, a and b. Only the two terminal names of each element are read,
   * not the controlling nodes.
   */
  public ArrayList<String> cal_no_of_variable(){
    CircuitElement component;
    String node;
    ArrayList<String> nodes_array=new ArrayList<>();
    HashSet<String> s1 = new HashSet<String>();
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);

      //rm all GND
      if (component.getPosNodeName().compareTo("GND") != 0) {
        node = component.getPosNodeName();
        s1.add(node);
      }

      if (component.getNegNodeName().compareTo("GND") != 0) {
        node = component.getNegNodeName();
        s1.add(node);
      }

    }
    for (String node1: s1) {
      nodes_array.add(node1);
    }

    return nodes_array;
  }

  //calculate in stamp solution
  public CircuitResult calculate_ex2() throws DialogException {
    String [][] String_matrix_sym;
    String [] String_rhs_sym;
    String [] symbol_name_all;
    double [][] MNA_mat;
    int no_of_nodes;
    int n_no_of_nodes_m_no_of_vSource;
    ArrayList<Node> voltage_node_array;

    // Fetched once and passed to every stamp, so a name's index in this list is its row and column
    // for the whole solve.
    ArrayList<String> nodes = cal_no_of_variable();
    Logger.log(TAG, "calculate: nodes= " + nodes);
    no_of_nodes = nodes.size();

    ArrayList<CircuitElement> voltage_sourcet_array = getVoltageSources();
    ArrayList<CircuitElement> current_sourcet_array = getCurrentSources();
    int no_of_vSource = voltage_sourcet_array.size();
    // Example: 2 nodes and 1 voltage source give a 3 by 3 matrix, where row and column 2 hold that
    // source's current unknown.
    n_no_of_nodes_m_no_of_vSource = no_of_nodes + no_of_vSource;
    MNA_mat = new double[n_no_of_nodes_m_no_of_vSource][n_no_of_nodes_m_no_of_vSource];
    double RHS_real[] = new double[n_no_of_nodes_m_no_of_vSource];

    // Symbolic copy of the system, filled in step with the numeric one by each stampSym call.
    String_matrix_sym = ArrayUtils.createFilledMatrix(n_no_of_nodes_m_no_of_vSource, n_no_of_nodes_m_no_of_vSource, "");
    String_rhs_sym = ArrayUtils.createFilledArray(n_no_of_nodes_m_no_of_vSource, "");  // ""empty string means 0 coeffiecnt

    symbol_name_all = ArrayUtils.createFilledArray(n_no_of_nodes_m_no_of_vSource, "");
    // Labels each unknown in the same order as the solution vector.
    fill_variable_array(no_of_nodes, no_of_vSource, voltage_sourcet_array,nodes, symbol_name_all);

    CircuitElement component;

    // Each element adds its terms to the shared matrix and right-hand side; types other than the
    // seven handled here are skipped. Voltage-type stamps get no_of_nodes and the voltage-source
    // list so they can find their own extra row.
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.getType() == ComponentType.RESISTOR) {
        Resistor rr = (Resistor) component;
        rr.stamp(nodes, MNA_mat);
        rr.stampSym(nodes, String_matrix_sym);
        continue;
      }

      if (component.getType() == ComponentType.CURRENT_SOURCE) {
        CurrentSource cs = (CurrentSource) component;
        // An independent current source writes only to the right-hand side.
        cs.stamp(nodes, RHS_real);
        cs.stampSym(nodes, String_rhs_sym);
        continue;
      }

      if (component.getType() == ComponentType.VOLTAGE_SOURCE) {
        VoltageSource vs = (VoltageSource) component;
        vs.stamp(nodes, voltage_sourcet_array, no_of_nodes, MNA_mat, RHS_real);
        vs.stamp_sym(nodes, voltage_sourcet_array, no_of_nodes, String_matrix_sym, String_rhs_sym);
        continue;
      }//if

      if (component.getType() == ComponentType.VCVS) {
        VoltageControlledVoltageSource vcvs = (VoltageControlledVoltageSource) component;
        vcvs.stamp_vcvs(nodes, voltage_sourcet_array, no_of_nodes, MNA_mat);
        vcvs.stamp_vcvs_sym(nodes, voltage_sourcet_array, no_of_nodes, String_matrix_sym);
        continue;
      }

      if (component.getType() == ComponentType.VCCS) {
        VoltageControlledCurrentSource vccs = (VoltageControlledCurrentSource) component;
        vccs.stamp_vccs(nodes, MNA_mat);
        vccs.stamp_vccs_sym(nodes, String_matrix_sym);
        continue;
      }

      if (component.getType() == ComponentType.CCCS) {
        CurrentControlledCurrentSource cccs = (CurrentControlledCurrentSource) component;
        // The controlling element is looked up by reference name and is null when no element has
        // that name; validCheck reports that case.
        CircuitElement c1 = getComponentByRefName(cccs.getCc_voltageRefName());
        cccs.stamp_cccs(nodes, voltage_sourcet_array, no_of_nodes, MNA_mat, c1);
        cccs.stamp_cccs_sym(nodes, voltage_sourcet_array, no_of_nodes, String_matrix_sym, c1);
        continue;
      }

      if (component.getType() == ComponentType.CCVS) {
        CurrentControlledVoltageSource ccvs = (CurrentControlledVoltageSource) component;
        CircuitElement c1 = getComponentByRefName(ccvs.getCc_voltageRefName());
        ccvs.stamp_ccvs(nodes, voltage_sourcet_array, no_of_nodes, MNA_mat, c1);
        ccvs.stamp_ccvs_sym(nodes, voltage_sourcet_array, no_of_nodes, String_matrix_sym, c1);
        continue;
      }

    }//for

    Logger.log(TAG, "calculate: usinsg Stamp");
    CircuitUtils.dumpDoubleMatrix(MNA_mat);
    CircuitUtils.dumpDoubleArray(RHS_real);
    // Empty symbolic cells stand for zero coefficients and are made explicit only after every
    // stamp has run.
    ArrayUtils.replaceEmptyWithZeroMatrix(String_matrix_sym);
    ArrayUtils.replaceEmptyWithZero(String_rhs_sym);
    ArrayUtils.dumpStringMatrix(String_matrix_sym);
    ArrayUtils.dumpStringArray(String_rhs_sym);

    Array2DRowRealMatrix MNA_Array2D=new Array2DRowRealMatrix(MNA_mat);
    RealVector RHS2D = MatrixUtils.createRealVector(RHS_real);
    RealVector solution;

    // solve MNA_mat * x = RHS; x holds the node voltages followed by the voltage source currents
    try {
      // Any exception from the decomposition or the solve, such as a singular matrix, becomes a
      // DialogException.
      solution = new LUDecomposition(MNA_Array2D).getSolver().solve(RHS2D);
    } catch (Exception e){
      throw new DialogException("matrix is singular");
    }

    voltage_node_array = new ArrayList<Node>();

    // The first no_of_nodes entries follow the order of nodes.
    for (int i = 0; i < no_of_nodes; i++) {//indicate V of each node
      Node n = new Node(nodes.get(i));
      n.setValue(solution.getEntry(i));
      voltage_node_array.add(n);
    }


    //calculate Source Ic,and current calculated
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.getType() == ComponentType.RESISTOR) {
        resolveNodes((Resistor) component, voltage_node_array);
      }
    }

    // Entry no_of_nodes + i is the current of the i-th element of voltage_sourcet_array, the same
    // order used when stamping and naming.
    if (no_of_vSource != 0)
      for (int i = 0; i < voltage_sourcet_array.size(); i++) {
        VoltageSource vsource2_inside = (VoltageSource) voltage_sourcet_array.get(i);
        vsource2_inside.setVoltageSourceCurrent(solution.getEntry(no_of_nodes +i));
      }

    // Controlled current sources get their output from solved values: a CCCS multiplies its gain
    // by the named source's current, e.g. gain 2 and 0.5 A give 1.0, and a VCCS multiplies its
    // gain by its controlling voltage difference.
    for (int i = 0; i < current_sourcet_array.size(); i++) {
      component = current_sourcet_array.get(i);
      if (component.getType() == ComponentType.CCCS) {
        CurrentControlledCurrentSource cccs = (CurrentControlledCurrentSource) component;

        Double sourcecurrent = CircuitUtils.getSourceCurrentByName(voltage_sourcet_array, cccs.getCc_voltageRefName());
        // If the controlling current is not found, the break ends the whole loop, so later current
        // sources in the list are not updated.
        if (sourcecurrent == null)  break;
        cccs.setControlled_is_F_G(sourcecurrent * cccs.getValue());
      }

      if (component.getType() == ComponentType.VCCS) {
        VoltageControlledCurrentSource vccs = (VoltageControlledCurrentSource) component;
        vccs.setControlled_is_F_G(CircuitUtils.getVccsVoltageDifference(voltage_node_array, vccs) * vccs.getValue());
      }
    }
    // The symbolic matrix, labels and right-hand side share the index order of the numeric solve.
    return new CircuitResult(voltage_node_array,
        voltage_sourcet_array,
        current_sourcet_array,
        String_matrix_sym,
        symbol_name_all,
        String_rhs_sym);
  }

  //////////////////////////////////////////////////////////////////////////////

  public void clearAll()
  {
    components.clear();
  }

  /**
   * Out-of-range indexes are ignored; removal shifts later elements down by one.
   */
  public void del_component(int index) {
    if (index >= 0 && index < components.size()) {
      components.remove(index);
    }
  }

  /**
   * Same text as getCircuitContent(false): one line per element, separated by CRLF.
   */
  public String dumpToString() {
    int i;
    CircuitElement component;
    StringBuilder s = new StringBuilder();

    for (i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      s.append(component.getListViewItemString(false, 4)).append("\r\n");
    }
    return s.toString();
  }

  /**
   * variable_name_arr must hold at least no_of_nodes + no_of_vSource entries; node names fill the
   * front and source-current labels follow, in solution-vector order.
   */
  public void fill_variable_array(int no_of_nodes, int no_of_vSource, ArrayList<CircuitElement> voltage_array,ArrayList<String> nodes, String [] variable_name_arr){
    for(int i=0;i<no_of_nodes+no_of_vSource;i++){
      if(i<no_of_nodes){
        variable_name_arr[i]=nodes.get(i);
      }else{
        variable_name_arr[i]="i_{"+voltage_array.get(i-no_of_nodes).getRefName()+"}";//i_{V1}=current of Voltage source 1
      }
    }
  }
  /**
   * IgnoreSource is passed straight to each element's list-view string.
   */
  public String getCircuitContent(boolean IgnoreSource) {

    int i;
    CircuitElement component;
    StringBuilder csv = new StringBuilder();

    for (i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      //get element name and Value
      csv.append("" + component.getListViewItemString(IgnoreSource, 4) + "\r\n");
    }

    return csv.toString();
  }

  /**
   * Returns the first element whose reference name matches, or null; compRefName must not be null
   * because compareTo is called on it.
   */
  public CircuitElement getComponentByRefName(String compRefName) {
    CircuitElement component;

    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (compRefName.compareTo(component.getRefName()) == 0) {
        return component;
      }
    }

    return null;
  }

  /**
   * Returns the live list, so changes made through it change this circuit.
   */
  public ArrayList<CircuitElement> getComponents() {
    return components;
  }

  ///////////////////////////////////////////////////////////
  //SOURCE
  public ArrayList<CircuitElement> getCurrentSources() {
    CircuitElement component;
    ArrayList<CircuitElement> ccc = new ArrayList<CircuitElement>();
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.getType() == ComponentType.CURRENT_SOURCE || component.getType() == ComponentType.VCCS || component.getType() == ComponentType.CCCS) {
        ccc.add(component);
      }
    }
    return ccc;
  }

  /**
   * Selected by is_resistor rather than by getType.
   */
  public ArrayList<CircuitElement> getResistorArray() {

    CircuitElement component;
    ArrayList<CircuitElement> resistorComponents_list = new ArrayList<CircuitElement>();
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.is_resistor()) {
        resistorComponents_list.add(component);
      }
    }
    return resistorComponents_list;
  }

  /**
   * The order returned here defines which extra unknown each source owns, so every step of one
   * solve must use this same list.
   */
  public ArrayList<CircuitElement> getVoltageSources() {
    CircuitElement component;
    ArrayList<CircuitElement> ccc = new ArrayList<CircuitElement>();
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.getType() == ComponentType.VOLTAGE_SOURCE || component.getType() == ComponentType.VCVS || component.getType() == ComponentType.CCVS)
        ccc.add(component);
    }
    return ccc;
  }

  /**
   * Only independent voltage sources whose value is exactly 0.
   */
  public ArrayList<CircuitElement> getVoltageSources_0V() {
    CircuitElement component;
    ArrayList<CircuitElement> ccc = new ArrayList<CircuitElement>();
    for (int i = 0; i < components.size(); i++) {
      component = (CircuitElement) components.get(i);
      if (component.getType() == ComponentType.VOLTAGE_SOURCE && component.getValue() == 0)
        ccc.add(component);
    }
    return ccc;
  }

  public ArrayList<String> get_node_names_array() {
    return cal_no_of_variable();
  }

  public boolean isEmpty() {
    return components.size() == 0;
  }

  //return =true mean there is one controlled source at least
  public boolean is_hasContolledSource() {
    CircuitElement component;

    for (Iterator it = components.iterator(); it.hasNext(); ) {
      component = (CircuitElement) it.next();
      if (component.is_vcvs() || component.is_vccs() || component.is_ccvs() || component.is_cccs()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces in place at the same index; null input or an out-of-range index leaves the list
   * unchanged.
   */
  public void modify_component(CircuitElement component_IN, int index) {
    if (component_IN == null) {
      return;
    }

    if (index >= 0 && index < components.size()) {
      components.set(index, component_IN);
    }

  }

  /**
   * Deep copy by a Java serialization round trip; every reachable element must be Serializable,
   * and on any failure the stack trace is printed and null is returned.
   */
  public Circuit myclone() {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(this);
      oos.flush();
      ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
      return (Circuit) ois.readObject();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Runs every check in turn and each failure overwrites code, so only the last error found is
   * returned. Error constants are enum singletons, so set_errNodeOrComp changes shared state that
   * stays on the constant after this call; ERR_NO_GND sets no detail and keeps whatever text it
   * already had.
   */
  public ValidationCode validCheck() {
    CircuitElement ccc;
    ValidationCode code = ValidationCode.noError();
    boolean isGNDFound = false;
    for (int i = 0; i < components.size(); i++) {
      ccc = (CircuitElement) components.get(i);

      isGNDFound |= ccc.is_gnd_found();//LOGICAL OR |=
      if (ccc.is_unconnect()) {
        code = ValidationCode.ERR_UNCONNECT_PIN;
        code.set_errNodeOrComp(ccc.getRefName());
      }
    }
    if (!isGNDFound) {
      code = ValidationCode.ERR_NO_GND;
    }

    //check for the contolled source name
    /////////////////////////////////////
    ArrayList<CircuitElement> virtual_sources_list = getVoltageSources();
    int index_found;
    for (Iterator it = components.iterator(); it.hasNext(); ) {
      CircuitElement ccc2 = (CircuitElement) it.next();

      //check for CCVS CCCS component for unknown controlled source
      if (ccc2.is_cccs() || ccc2.is_ccvs()) {
        String controlname = "";
        if (ccc2.is_cccs()) {
          CurrentControlledCurrentSource cccs = (CurrentControlledCurrentSource) ccc2;
          controlname = cccs.getCc_voltageRefName();
        }
        if (ccc2.is_ccvs()) {
          CurrentControlledVoltageSource ccvs = (CurrentControlledVoltageSource) ccc2;
          controlname = ccvs.getCc_voltageRefName();
        }
        // A current-controlled source must name a voltage-type source, since only those have a
        // current among the solved unknowns.
        index_found = CircuitUtils.findVoltageSourceByName(virtual_sources_list, controlname);
        if (index_found == -1) {
          code = ValidationCode.ERR_UNKNOWN_CONTROLLED_VOLTAGE_SOURCE_NAME;
          code.set_errNodeOrComp(ccc2.getRefName() + " : " + controlname);
        }
      }
    }

    //validate the vcvs / vccs posNode /negnode name
    ///////////////////////////////////////
    ArrayList<String> node_names_list = cal_no_of_variable();// this method doesn't contain "GND" node

    for (Iterator it = components.iterator(); it.hasNext(); ) {
      CircuitElement ccc2 = (CircuitElement) it.next();
      String vc_posNode = "", vc_negnode = "";
      if (ccc2.is_vcvs() || ccc2.is_vccs()) {
        if (ccc2.is_vcvs()) {
          VoltageControlledVoltageSource vcvs = (VoltageControlledVoltageSource) ccc2;
          vc_posNode = vcvs.getVc_posNodeName();
          vc_negnode = vcvs.getVc_negNodeName();
        }
        if (ccc2.is_vccs()) {
          VoltageControlledCurrentSource vccs = (VoltageControlledCurrentSource) ccc2;
          vc_posNode = vccs.getVc_posNodeName();
          vc_negnode = vccs.getVc_negNodeName();
        }
        // 0 stands for found, so a GND controlling node passes without a lookup.
        index_found = 0;
        if (vc_posNode.compareTo("GND") != 0) {
          index_found = CircuitUtils.indexOfNode(node_names_list, vc_posNode);
        }
        int index_found2 = 0;
        if (vc_negnode.compareTo("GND") != 0) {
          index_found2 = CircuitUtils.indexOfNode(node_names_list, vc_negnode);
        }
        if (index_found == -1 || index_found2 == -1) {//not found
          code = ValidationCode.ERR_UNKNOWN_CONTROLLED_NODENAME;
          code.set_errNodeOrComp(ccc2.getRefName() + " : " + vc_posNode + " " + vc_negnode);
        }
      }//if vcvs

    }//for

    //chek for isolated net without any connection
    for (int i = 0; i < node_names_list.size(); i++) {
      String a;
      a = node_names_list.get(i);
      int count = CircuitUtils.countConnections(a, components);
      if (count < 2) {
        //err isolated

        code = ValidationCode.ERR_ISOLATED_NET;
        code.set_errNodeOrComp(a);
      }
    }//for
    return code;

  }

}
