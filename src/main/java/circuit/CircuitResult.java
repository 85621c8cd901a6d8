/*
 * Holds a solved circuit's display data: node voltages, voltage-source-like elements with their
 * currents, current-source-like elements, and the symbolic system A·x = b. genHtmlMatrixTable
 * renders that system as three bracketed tables between $ signs in an HTML paragraph.
 * getResultString lists voltages and currents as CRLF-separated text, and getVoltageSourceCurrent
 * looks up one source's current by reference name. The constructor replaces the default lists with
 * the references it is given.
 */
package circuit;

import java.io.Serializable;
import java.util.ArrayList;

import app.circuit2.CurrentControlledCurrentSource;
import app.circuit2.CircuitElement;
import app.circuit2.Resistor;
import app.circuit2.VoltageControlledCurrentSource;
import app.circuit2.VoltageSource;
import app.format.UnitFormatter;

/**
 * Circuit Result, info that is calculated for display
 * 
 * 
 * */
public class CircuitResult implements Serializable {
	public ArrayList<Node> nodes = new ArrayList<Node>(); // node Array
	public ArrayList<CircuitElement> vs = new ArrayList<CircuitElement>(); // voltage
																				// source
																				// ArrayList
																				// with
																				// current
	public ArrayList<CircuitElement> is;
	 //simple Current Source, Current Controlled Current Source, 
	// Voltage Controlled Current Source
	// all to display on result screen
	public String sym_a[][];
	public String sym_var[];
	public String sym_const_a[];

	public CircuitResult(ArrayList<Node> nodes, ArrayList<CircuitElement> vs,ArrayList<CircuitElement> is
			, String sym_a[][], String sym_var[], String sym_const_a[]) {
		this.nodes = nodes;
		this.vs = vs;
		this.is = is;
		this.sym_a = sym_a;
		this.sym_var = sym_var;
		this.sym_const_a = sym_const_a;
	}

	public String genHtmlMatrixTable() {
		// All three symbolic arrays must be set; otherwise an empty string is returned.
		if (sym_a != null && sym_const_a != null && sym_var != null) {

			int rows, cols, k;

			StringBuilder str = new StringBuilder();
			str.append("<p>" +"$ ");
			// print coefficients of equations
			rows = sym_a.length;
			// The column count comes from row 0, so sym_a must have at least one row and every row
			// must be that wide.
			cols = sym_a[0].length;
			str.append(" [\\table ");
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					// Empty entries print as 0 and others get a leading backslash; "," separates
					// columns and ";" separates rows, so a 2x2 of a, b, "", d becomes [\table
					// \a,\b;0,\d].
					if(sym_a[r][c].length()==0)
						str.append("0");
					else
						str.append("\\"+sym_a[r][c] );
					if (c != cols - 1)
						str.append(",");
				}// end for

				if (r != rows - 1)
					str.append(";");
			}// end for
			
			str.append("]");
			
			rows = sym_var.length;
			// print symbol
			str.append(" [\\table ");
			// The unknowns are printed as a single column, with one ";"-separated entry per row.
			for (int c = 0; c < rows; c++) {
				str.append("\\"+sym_var[c]);
				if (c != rows - 1)
					str.append(";");
			}
			str.append("]");
			// print equals sign
			str.append("=");
			
			// print result
			rows = sym_const_a.length;
			str.append(" [\\table ");
			for (k = 0; k < rows; k++) {
				if(sym_const_a[k].length()==0)
					str.append("0");
				else
					str.append("\\"+sym_const_a[k]);
				
				
				if (k!= rows - 1) {
					str.append(";");
				} 
					
			}
	
			str.append("]");
			str.append("$</p>");
			str.append("<br>");
			return str.toString();

		}
		return "";

	}

	public String getResultString(Circuit circuit) {
		int j, k;
		StringBuilder str = new StringBuilder();

		// first from Array List , display the result of each node
		for (j = 0; j < this.nodes.size(); j++) {
			str.append(nodes.get(j).getInfoString(4));
			str.append("\r\n");
		}
		
		// next display resistor
		for (CircuitElement cpt : circuit.getComponents()) {
			// Resistor currents are read from the circuit's components rather than from this
			// result, and no line break is added after them here.
			if (cpt.getType() == ComponentType.RESISTOR)
				str.append(((Resistor)cpt).getResistorCurrentString(4));
		}		
		// next display voltage source current
		for (k = 0; k < vs.size(); k++) {
			CircuitElement cpt = vs.get(k);
			// Only plain, VCVS and CCVS entries of vs are printed; any other type is skipped
			// without output.
			if (cpt.getType() == ComponentType.VOLTAGE_SOURCE
					|| cpt.getType() == ComponentType.VCVS || 
					cpt.getType() == ComponentType.CCVS ) { // no VCCS here
				str.append("I("+((VoltageSource) cpt).getRefName() + ")" + " = "
						+ UnitFormatter.formatCurrent(((VoltageSource)cpt).getVoltageSourceCurrent(),true,3));
				str.append("\r\n");
			}
		}

		// last display current source
		for ( k = 0; k < this.is.size(); k++) {
			CircuitElement vc = is.get(k);
			if (vc.getType() == ComponentType.CURRENT_SOURCE)
			{
				str.append("I("+vc.getRefName() + ")" + " = "
						+ UnitFormatter.formatCurrent(vc.getValue(),true,3));
			}
			else
			{    
				// Controlled sources report their computed current rather than their gain value.
				if(vc.getType() == ComponentType.CCCS )
					str.append("I("+vc.getRefName() + ")" + " = "
						+ UnitFormatter.formatCurrent(((CurrentControlledCurrentSource) vc).getControlled_is_F_G(),
								true,3));
				else if(vc.getType() == ComponentType.VCCS )
					str.append("I("+vc.getRefName() + ")" + " = "
							+ UnitFormatter.formatCurrent(((VoltageControlledCurrentSource) vc).getControlled_is_F_G(),
									true,3));
			}
				
			// A line break follows every entry of is, so a type that matches no branch leaves an
			// empty line.
			str.append("\r\n");
		}

		return str.toString();
	}

	public Double getVoltageSourceCurrent(VoltageSource v)
	{
		int j, m;
		Double voltage_source_current = null;
		m = -1;
		// find the source name in vs
		for (j = 0; j < vs.size(); j++) {
			// The loop does not stop at a match, so the last entry with that name wins, and every
			// entry of vs is cast to VoltageSource.
			if (((VoltageSource)vs.get(j)).getRefName().compareTo(v.getRefName()) == 0)
				m = j;
		}

		// An unknown name yields null rather than zero, so callers must check for it.
		if (m == -1) {
			// ref name does not exist
			voltage_source_current = null;
		} else {
			voltage_source_current = ((VoltageSource) vs.get(m)).getVoltageSourceCurrent();
		}
		return (voltage_source_current);

		
	}
	
}
