package circuit;

import java.util.ArrayList;

import app.circuit2.CurrentControlledCurrentSource;
import app.circuit2.CurrentControlledVoltageSource;
import app.circuit2.CurrentSource;
import app.circuit2.CircuitElement;
import app.circuit2.Resistor;
import app.circuit2.VoltageControlledCurrentSource;
import app.circuit2.VoltageControlledVoltageSource;
import app.circuit2.VoltageSource;
import app.util.Logger;

/**
 * Stateless helpers: every method is static, and the class is abstract so it cannot be
 * instantiated directly.
 */
public abstract class CircuitUtils {
	
	/**
	 * count connection at connection node-
	 * find number of connection that connect to node nodename
	 * types: CurrentSource, VoltageSource, CCVS, CCCS, VCVS,VCCS,Resistor
	 * Note: VCVS and VCCS also count their control nodes.
	 * 
	 * @param nodeName  node name 
	 * @param cptlist  components ArrayList
	 * @return number of connections to the node
	 */
	public static int countConnections(String nodeName, ArrayList cptlist) {
		// A component with both terminals on nodeName counts twice. VCVS and VCCS also count their
		// control nodes, so one VCVS sensing across the node it drives can add four. Names are
		// compared raw, with no GND to 0 mapping.
		int i;
		int noOfConn = 0;
		for (i = 0; i < cptlist.size(); i++) {
			CircuitElement cpt = (CircuitElement) cptlist.get(i);
			String posNode = cpt.getPosNodeName();
			String negNode = cpt.getNegNodeName();
			// A null type throws NullPointerException at this switch, and a null nodeName throws
			// at the first compareTo.
			switch (cpt.getType()) {
			case VCVS:
				if (nodeName.compareTo(posNode) == 0)
					noOfConn++;
				if (nodeName.compareTo(negNode) == 0)
					noOfConn++;
				// check control voltage (vc)
				VoltageControlledVoltageSource vcvs = (VoltageControlledVoltageSource) cpt;
				String vcpos = vcvs.getVc_posNodeName();
				String vcneg = vcvs.getVc_negNodeName();
				if (nodeName.compareTo(vcpos) == 0)
					noOfConn++;
				if (nodeName.compareTo(vcneg) == 0)
					noOfConn++;
				break;

			case VCCS:
				if (nodeName.compareTo(posNode) == 0)
					noOfConn++;
				if (nodeName.compareTo(negNode) == 0)
					noOfConn++;
				VoltageControlledCurrentSource vccs = (VoltageControlledCurrentSource) cpt;
				String vcposi = vccs.getVc_posNodeName();
				String vcnegi = vccs.getVc_negNodeName();
				if (nodeName.compareTo(vcposi) == 0)
					noOfConn++;
				if (nodeName.compareTo(vcnegi) == 0)
					noOfConn++;
				break;
			case VOLTAGE_SOURCE:
			case CURRENT_SOURCE:
			case RESISTOR:
			case CCVS:
			case CCCS:
				if (nodeName.compareTo(posNode) == 0)
					noOfConn++;
				if (nodeName.compareTo(negNode) == 0)
					noOfConn++;
				break;
			}
		}
		return noOfConn;
	}

	/**
	 * dump 1 dimensional array 
	 */
	public static void dumpDoubleArray(double[] arr) {
		Logger.log("EECAL","dump1d_double: ");
		for (int i = 0; i < arr.length; i++)
			Logger.log("EECAL","array[" + i + "]=" + arr[i]);
	}

	/**
	 * dump 2 dimensional double array for testing
	 */
	public static void dumpDoubleMatrix(double[][] arr) {
		Logger.log("EECAL","dump2d_double: ");
		StringBuilder r = null;
		for (int i = 0; i < arr.length; i++) {
			r = new StringBuilder();
			r.append("Row" + i + " [");
			// Every row is read to the length of row 0, so each row must be at least that long. An
			// empty outer array prints only the header.
			for (int j = 0; j < arr[0].length; j++)
				r.append(arr[i][j] + " ");
			r.append("]");
			Logger.log("EECAL",r.toString());
		}
	}

	/**
	 * find the index of node (nodeList) with name nodeName
	 * return -1 if not found 
	 * 
	 * note: index start with 0 
	 * 
	 * @param nodeList 
	 * @param nodeName
	 * @return index of the last matching node, or -1
	 */
	public static int indexOfNode(ArrayList nodeList, String nodeName) {
		// There is no early exit, so with duplicate names the last index wins.
		int matchIdx = -1;
		int i;
		for (i = 0; i < nodeList.size(); i++)
			if (nodeName.compareTo((String) nodeList.get(i)) == 0)
				matchIdx = i;
		return matchIdx;
	}

	 /**
	  * Find the index of voltage source in the list with the reference name
	  * of the input object 
	  * @param voltageSrcList
	  * @param voltageSrc
	  * @return index, or -1 if not found
	  */
	public static int findVoltageSourceByRef(ArrayList voltageSrcList,
			VoltageSource voltageSrc) {
		int vi;
		for (vi = 0; vi < voltageSrcList.size(); vi++) {
			CircuitElement cpt = (CircuitElement) voltageSrcList.get(vi);
			// Only VOLTAGE_SOURCE, VCVS and CCVS entries can match. The first of them with an
			// equal reference name wins, and other types are skipped even when the name matches.
			if (cpt.getType() == ComponentType.VOLTAGE_SOURCE
					|| cpt.getType() == ComponentType.VCVS 
					|| cpt.getType() == ComponentType.CCVS)
				if (cpt.getRefName().compareTo(voltageSrc.getRefName()) == 0) {
					return vi;
				}
		}
		return -1;
	}

	/**
	 * Find the index of voltage source in the list with reference name "name"
	 * @param voltageSrcList
	 * @param name
	 * @return index, or -1 if not found
	 */
	public static int findVoltageSourceByName(ArrayList voltageSrcList, 
			String name) {
		int vi;

		for (vi = 0; vi < voltageSrcList.size(); vi++) {
			CircuitElement cpt = (CircuitElement) voltageSrcList.get(vi);
			// This uses the same type filter as findVoltageSourceByRef, but matches a plain name.
			if (cpt.getType() == ComponentType.VOLTAGE_SOURCE
					|| cpt.getType() == ComponentType.VCVS 
					|| cpt.getType() == ComponentType.CCVS)
				if (cpt.getRefName().compareTo(name) == 0) {
					return vi;
				}
		}
		return -1;
	}


	/**
	 * build Voltage Source Equations Part 
	 * @param str output builder
	 * @param arrIdx index of the first source equation
	 * @param circuit
	 * @param sym_a
	 * @param sym_var
	 * @param sym_const_a
	 * @return number of source equations appended
	 */
	public static int appendSourceEquations(StringBuilder str, int arrIdx, Circuit circuit,
			String[][] sym_a, String[] sym_var, String[] sym_const_a) {
		// for voltagesource, the equation composed completed from circuit info
		// For Controlled source, the equation composed is by matrix row
		int i;
		// Labels continue after the node equations. With arrIdx 3, the first source is labelled
		// (4) and uses matrix row 3, because buildRowEquation prints its row index plus one.
		ArrayList voltageSrcList = circuit.getVoltageSources();
		int r = 0;
		// build voltage source information 
		for (i = 0; i < voltageSrcList.size(); i++) 
		{
		    CircuitElement comp = (CircuitElement)voltageSrcList.get(i);
			// r counts only the three kinds handled here, so other entries neither take a label
			// nor shift later rows.
			if (comp.is_voltage_source()) {
				VoltageSource voltageSrc = (VoltageSource) comp;
				str.append("<p>" +"For voltage source "+ voltageSrc.getRefName() +"</p>");
				str.append("<p>$"); 
				String posNode = voltageSrc.getPosNodeName();
				// Ground is written as 0 in equations, and every node name below is mapped the
				// same way.
				if (posNode.compareTo("GND") == 0) {
					posNode = "0";
				}

				String negNode = voltageSrc.getNegNodeName();
				if (negNode.compareTo("GND") == 0) {
					negNode = "0";
				}
				str.append(
						posNode + "-" +
						negNode + "=" +
						voltageSrc.getRefName()).append(
						"...(" + (arrIdx + r + 1) + ")").append("$</p>");
				r++;
			} else if (comp.is_vcvs()) {
				VoltageControlledVoltageSource vcvs = (VoltageControlledVoltageSource) comp;
				str.append("<p>"+"For VCVS "+ vcvs.getRefName()+"</p>").append("<p>$");

				String posNode = vcvs.getPosNodeName();
				if (posNode.compareTo("GND") == 0) {
					posNode = "0";
				}
				String negNode = vcvs.getNegNodeName();
				if (negNode.compareTo("GND") == 0) {
					negNode = "0";
				}

				String posNodeC = vcvs.getVc_posNodeName();
				if (posNodeC.compareTo("GND") == 0) {
					posNodeC = "0";
				}
				String negNodeC = vcvs.getVc_negNodeName();
				if (negNodeC.compareTo("GND") == 0) {
					negNodeC = "0";
				}

				String control = "" + vcvs.getValue();

				str.append(control + "(" +
						posNodeC + "-" + negNodeC + ")" + 
						"="+
								posNode + "-" + negNode)
						.append("$</p>");

				str.append("<p>" + buildRowEquation(arrIdx + r, sym_a, sym_var,
						sym_const_a) + "</p>");
				r++;
			} else if (comp.is_ccvs()) {
				CurrentControlledVoltageSource ccvs = (CurrentControlledVoltageSource) comp;
				str.append("<p>"+"For CCVS "+ ccvs.getRefName()+"</p>").append("<p>$");

				String posNode = ccvs.getPosNodeName();
				if (posNode.compareTo("GND") == 0) {
					posNode = "0";
				}
				String negNode = ccvs.getNegNodeName();
				if (negNode.compareTo("GND") == 0) {
					negNode = "0";
				}
				// print control current here
				// the current name is the name of voltage source
				String current = "i_{" + ccvs.getCc_voltageRefName() + "}";
				String h = "" + ccvs.getValue();

				str.append(h + "(" + current + ")" + "="+  posNode + "-" +
						negNode).append("$</p>");

				str.append("<p>" + buildRowEquation(arrIdx + r, sym_a, sym_var,
						sym_const_a) + "</p>");
				r++;

			}

		}
		// This is the number of equations written, and 0 when the list is empty.
		return r;

	}

	/**
	 * A control node missing from nodeList reads as 0.0, so the result is never null.
	 */
	public static Double getVccsVoltageDifference(ArrayList nodeList 
			,VoltageControlledCurrentSource vccs)
	{
		double v1;
		double v2;
		String vcpos = vccs.getVc_posNodeName();
		String vcneg = vccs.getVc_negNodeName();
		v1 = getNodeVoltage(nodeList,vcpos);
		v2 = getNodeVoltage(nodeList,vcneg);
		return v1-v2;
		
	}
	
	/**
	 * The last match wins, and null means no match. The type is not checked, so a matching entry
	 * that is not a VoltageSource throws ClassCastException.
	 */
	static Double getSourceCurrentByName(
			ArrayList voltageSrcList, String name) {
		int vi;
		Double curval = null;
		for (vi = 0; vi < voltageSrcList.size(); vi++) {
			CircuitElement cpt = (CircuitElement) voltageSrcList.get(vi);
			if (name.compareTo(cpt.getRefName()) ==0)
				curval = ((VoltageSource) cpt).getVoltageSourceCurrent()
						;
		}
		return curval;
	}
	
	/**
	 * Signs follow current leaving the node: a positive terminal on the node adds its term and a
	 * negative terminal subtracts it. Names are compared after GND becomes 0, so nodename "0"
	 * matches ground terminals. With no matching terminal the result is $=0$.
	 */
	private static String buildKclEquation(String nodename, ArrayList componentAL) {
		int ni, ce_cnt;
		
		// build KCL Equation for the node
		StringBuilder str = new StringBuilder();
		str.append("$"); 
		ce_cnt = 0;

		for (ni = 0; ni < componentAL.size(); ni++) {
			CircuitElement cpt = (CircuitElement) componentAL.get(ni);
			String posNode = cpt.getPosNodeName();
			String negNode = cpt.getNegNodeName();
			if (posNode.compareTo("GND") == 0) {
				posNode = "0";
			}

			if (negNode.compareTo("GND") == 0) {
				negNode = "0";
			}

			if (cpt.getType() == ComponentType.VOLTAGE_SOURCE
					|| cpt.getType() == ComponentType.VCVS
					|| cpt.getType() == ComponentType.CCVS) {
				if (posNode.compareTo(nodename) == 0) {
					// ce_cnt suppresses a leading plus. Negative terms carry their own minus and
					// need no check.
					if (ce_cnt != 0) {
						str.append("+");
					}
					str.append(" i_{" +
							cpt.getRefName() + "}"); //with space
					ce_cnt++;
				}
				if (negNode.compareTo(nodename) == 0) {
					str.append("-" + "i_{" +
							cpt.getRefName() + "}");
					ce_cnt++;
				}
			}

			if (cpt.getType() == ComponentType.CURRENT_SOURCE) {
				if (negNode.compareTo(nodename) == 0) {
					str.append("-" + cpt.getRefName());
					ce_cnt++;
				}
				if (posNode.compareTo(nodename) == 0) {
					if (ce_cnt != 0) {
						str.append("+");
					}
					str.append(cpt.getRefName());
					ce_cnt++;
				}
			}

			if (cpt.getType() == ComponentType.RESISTOR) {
				if (posNode.compareTo(nodename) == 0) {
					if (ce_cnt != 0) {
						str.append("+");
					}
					// The term is (this node minus the far node) followed by the conductance name.
					// For example, a resistor from 2 to GND seen at node 2 gives (2-0) then its
					// conductance name.
					str.append("("
							+ nodename + "-"
							+ negNode + ")"
							+ ((Resistor) cpt).getConductanceName());
					ce_cnt++;
				}

				if (negNode.compareTo(nodename) == 0) {// end conn
					if (ce_cnt != 0) {
						str.append("+");
					}
					str.append("("
							+ nodename + "-"
							+ posNode + ")"
							+ ((Resistor) cpt).getConductanceName());
					ce_cnt++;
				}
			}

			// Only the output terminals are compared with nodename. The control nodes appear
			// inside the term and add no term of their own.
			if (cpt.is_vccs()) {
				VoltageControlledCurrentSource vccs = (VoltageControlledCurrentSource) cpt;
				String vcpos = vccs.getVc_posNodeName();
				String vcneg = vccs.getVc_negNodeName();
				if (vcpos.compareTo("GND") == 0) {
					vcpos = "0";
				}
				if (vcneg.compareTo("GND") == 0) {
					vcneg = "0";
				}
				if (negNode.compareTo(nodename) == 0) {
					str.append("-"
							+ cpt.getValue()
							+ "(" +
							vcpos + "-"
							+ vcneg + ")");
					ce_cnt++;
				}
				if (posNode.compareTo(nodename) == 0) {
					if (ce_cnt != 0) {
						str.append("+");
					}
					str.append(cpt.getValue()
							+ "(" +
							vcpos + "-" + vcneg + ")");
					ce_cnt++;
				}
			}

			if (cpt.is_cccs()) {
				// The controlling current uses the same i_{name} symbol as the named voltage
				// source's own term in KCL.
				String ccvoltagename = "i_{" +
				((CurrentControlledCurrentSource) cpt)
						.getCc_voltageRefName() + "}";
				if (negNode.compareTo(nodename) == 0) {
					str.append("-"
							+ cpt.getValue()
							+ "(" + ccvoltagename + ")");
					ce_cnt++;
				}
				if (posNode.compareTo(nodename) == 0) {
					if (ce_cnt != 0) {
						str.append("+");
					}
					str.append(cpt.getValue()
							+ "(" + ccvoltagename + ")");
					ce_cnt++;
				}
			}

		}// end for

		str.append("=0");
		str.append("$");
		return str.toString();
	}

	/**
	 * Build Equation
	 * 
	 * @param circuit
	 * @param sym_a
	 * @param sym_var
	 * @param sym_const_a
	 * @return html string of the equations
	 */
	public static String buildHtmlEquations(Circuit circuit, String[][] sym_a
			, String[] sym_var, String[] sym_const_a)
	{
		int ni;
		ArrayList componentAL = circuit.getComponents();
		StringBuilder str = new StringBuilder();
		str.append("<p>Let ");
		int rcnt = 0;
		// This defines each resistor's conductance as 1 over its name before any equation uses it.
		for(ni =0; ni<componentAL.size(); ni++)
		{
			CircuitElement cpt = (CircuitElement) componentAL.get(ni);
			if (cpt.getType() == ComponentType.RESISTOR)
			{
				String name  = cpt.getRefName();
				if (rcnt != 0) {
					str.append(", "); 
				}
				str.append(((Resistor)cpt).getConductanceName()+"=1/"+name);
				rcnt++;
									
			}
		}
		str.append("</p>"); 
		// Row ni of the matrix belongs to node ni of this list. Source equations therefore start
		// at row nodeArrayList.size().
		ArrayList nodeArrayList = circuit.cal_no_of_variable();
		circuit.getVoltageSources();
		for (ni = 0; ni < nodeArrayList.size(); ni++) {
			String nodename = (String) nodeArrayList.get(ni);
			// build KCL Equation for each node
			str.append("<p>"+	" For node " + nodename +"</p>");
			String kcl = buildKclEquation(nodename, componentAL);
			String r = buildRowEquation(ni,sym_a,sym_var,sym_const_a); 			
			str.append("<p>"+kcl+"</p> ");
			str.append("<p>"+r+"</p> ");
			
		}//end for

		// build voltage source information 
		appendSourceEquations(str,nodeArrayList.size(),circuit,sym_a,sym_var,sym_const_a);

		return str.toString();
	}
	
	/**
	 * get Node voltage by its name 
	 * @param nodeArray
	 * @param pos
	 * @return 0.0 if not found and if found, voltage
	 */
	private static double getNodeVoltage(ArrayList nodeArray, String pos)
	{
		// The last matching node wins, and a missing name gives 0.0 rather than an error.
		int j = 0;
		double v = 0.0;
		for (j=0; j<nodeArray.size(); j++) 
		{
			Node node = (Node)nodeArray.get(j);
			if(node.getNodeName().compareTo(pos)==0) {
				v = node.getValue();
			}
		}
		return v;
	}
	/**
	 * parse the value string into double value
	 * 
	 * @param valueStr
	 * @return double
	 */
	private static double parseValue(String valueStr) {
		// Unit letters are removed before engineering parsing, so "2.5mA" becomes "2.5m". Each
		// strip cuts at the last occurrence anywhere in the string, not only at the end.
		String v = stripSuffix(stripSuffix(stripSuffix(valueStr, "v"), "V"),
				"A");
		double value = (new EngValue(v)).parseValue();
		return value;

	}

	/**
	 * cut the string at the last occurrence of "suffix" if it exists
	 * 
	 * @param str
	 * @param suffix
	 * @return the rest string, if can't find the suffix, return the original
	 *         string
	 */
	public static String stripSuffix(String str, String suffix) {
		// The cut happens at the last occurrence even mid-string, so ("5Va", "V") gives "5". An
		// empty suffix returns str unchanged, since lastIndexOf("") is the length.
		int ei = str.lastIndexOf(suffix);
		return (ei != -1 ? str.substring(0, ei) : str);
	}

	/**
	 * convert netlist string into html string with paragraph format
	 * @return html string
	 */
	public static String toHtmlParagraphs(String netlist) {
		String[] sl;
		// Only CRLF separates lines, so a lone \n stays inside one paragraph. Trailing empty lines
		// are dropped by split.
		sl = netlist.split("\r\n");
		StringBuilder str = new StringBuilder();
		for (int k = 0; k < sl.length; k++)
			str.append("<p>" + sl[k] + "</p> \r\n");
		return str.toString(); 
	}
	
	/**
	 * convert netlist string into circuit object
	 * @param netlist
	 * @return circuit
	 */
	public static Circuit parseNetlist(String netlist) {
		Circuit circuit = new Circuit();

		// Lines split on CRLF only and are trimmed. Lines starting with ";" are comments.
		String[] sl = netlist.split("\r\n");
		for (int i = 0; i < sl.length; i++) {
			sl[i] = sl[i].trim();
			if (sl[i].startsWith(";")) {
				continue;
			}
			// Fields must be separated by exactly one space. Runs of spaces yield empty fields
			// that shift the rest, and fewer than four fields skips the line.
			String[] p = sl[i].split(" ");
			if (p.length < 4) {
				continue;
			}

			String name = p[0];
			ComponentType type = null;
			if (name.startsWith("v") || name.startsWith("V"))
				type = ComponentType.VOLTAGE_SOURCE;

			if (name.startsWith("i") || name.startsWith("I"))
				type = ComponentType.CURRENT_SOURCE;

			if (name.startsWith("r") || name.startsWith("R"))
				type = ComponentType.RESISTOR;

			if (name.startsWith("e") || name.startsWith("E"))
				type = ComponentType.VCVS;

			if (name.startsWith("g") || name.startsWith("G"))
				type = ComponentType.VCCS;

			if (name.startsWith("h") || name.startsWith("H"))
				type = ComponentType.CCVS;

			if (name.startsWith("f") || name.startsWith("F"))
				type = ComponentType.CCCS;

			if (type != null) {
				double value = parseValue(p[3]);
				switch (type) {

				case VOLTAGE_SOURCE:
					circuit.add_component(new VoltageSource(name, p[1],
							p[2], value, ComponentType.VOLTAGE_SOURCE));
					break;
				case CURRENT_SOURCE:
					circuit.add_component(new CurrentSource(name, p[1],
							p[2], value));
					break;
				case RESISTOR:
					circuit.add_component(new Resistor(name, p[1], p[2], value));
					break;
				case VCVS:
					// Control part only has voltage difference
					if (p.length < 6) {
						// This continue targets the enclosing for loop, so the line is dropped
						// without adding a component.
						continue;
					}
					circuit.add_component(new VoltageControlledVoltageSource(name, p[1],
								p[2], p[3],
								p[4], parseValue(p[5])));
					break;

				case VCCS:
					if (p.length < 6) {
						continue;
					}
					circuit.add_component(new VoltageControlledCurrentSource(name, p[1],
								p[2], p[3],
								p[4], parseValue(p[5])));
					break;

				case CCVS:
					if (p.length < 5) {
						continue;
					}
					circuit.add_component(new CurrentControlledVoltageSource(name, p[1],
								p[2], p[3], parseValue(p[4])));
					break;

				case CCCS:
					if (p.length < 5) {
						continue;
					}
					circuit.add_component(new CurrentControlledCurrentSource(name, p[1],
								p[2], p[3], parseValue(p[4])));
					break;

				}
			}

		}// end for
		return circuit;

	}
		
	/**
	 * Row r is rendered as (coefficient)variable terms, skipping entries equal to "0".
	 * Coefficients G1, 0, -G1 over v1, v2, v3 with constant I1 give $(G1)v1+(-G1)v3=I1 ... (1)$. r
	 * is checked against sym_var.length, so sym_a needs that many rows. Columns run to
	 * sym_a[0].length, so sym_var needs that many entries.
	 */
	private static String buildRowEquation(int r, String[][] sym_a, String[] sym_var
			, String[] sym_const_a)
	{
		int ri, ci;
		int cnt;
		if(r< 0 || r >= sym_var.length)
			// invalid 
			return "";
		else
		{
			StringBuilder str = new StringBuilder();
			str.append("$");
			cnt =0;
			for(ci=0; ci< sym_a[0].length; ci++)
			{
				String var = sym_a[r][ci];
				if(var.compareTo("0") == 0)
							continue;
				if( cnt != 0)
				{
					 str.append("+");
				}
				
				 str.append("("+var+")"+sym_var[ci]);
				 cnt++;
			}
			str.append("="+sym_const_a[r]+" ... ("+(r+1)+")");
			str.append("$");
			return str.toString();
		}
		
	}

}
