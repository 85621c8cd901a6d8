package circuit;

import java.io.Serializable;

import app.format.UnitFormatter;

/**
 * Node Class to store Node Information 
 * that including Node Name and Voltage
 * 
 * 
 * */
public class Node implements Serializable {
	private String nodeName; // electric node name
	/**
	 * This holds the node voltage and starts at 0. It is package-private, so code in this package
	 * can write it without setValue.
	 */
	double value;

	// each node has only one value (voltage)
	public Node(String name) {

		nodeName = name;
		value = 0;
	}
	
	public String getInfoString(int precision)
	{
		return "V(" +nodeName + ") = "+ UnitFormatter.formatVoltage(value, true, precision);
	}
	/**
	 * getter for Node Name
	 * 
	 * @return node name
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * getter for the value of node 
	 * 
	 * @return node voltage
	 */
	public double getValue() {
		return value;
	}

	/**
	 * setter for node name
	 *
	 * @param str 
	 */
	public void setNodeName(String str) {
		nodeName = str;
	}

	/**
	 * setter for node value 
	 * @param v
	 * @return this node
	 */
	public Node setValue(double v) {
		// Returning this lets a new Node be created and given a value in one expression.
		value = v;
		return this;
	}

	
}
