package circuit;

/**
 * Definition of general circuit elements
 * 
 * */
public enum ComponentType
{
	/**
	 * Netlist letters V, I, R, E, G, H, F map to these, in order.
	 */
	VOLTAGE_SOURCE,
	CURRENT_SOURCE,
	RESISTOR,
	VCVS,
	VCCS,
	CCVS,
	CCCS
}
