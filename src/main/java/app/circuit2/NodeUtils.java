/*
 * Static lookups by exact, case-sensitive name: indexOfNode gives the first matching position or
 * -1, and getNodeValue gives a node's value, 0.0 for "GND", or null when the list or name is null
 * or nothing matches.
 */
package app.circuit2;

import java.util.ArrayList;

import circuit.Node;

public abstract class NodeUtils
{

	public static int indexOfNode(ArrayList<String> node_name_list, String node) 
	{
		for (int i = 0; i < node_name_list.size(); i++) 
		{
			if (node.compareTo(node_name_list.get(i)) == 0) {return i;}
		}
		return -1;
	}

    public static Double getNodeValue(ArrayList<Node> node_list, String name)
    {
        if (node_list == null) return null;
        if (name == null) return null;

        if (name.compareTo("GND") == 0) return 0.0;
        for (int i=0; i < node_list.size(); i++)
        {
            Node n = node_list.get(i);
            if (name.compareTo(n.getNodeName()) == 0) return n.getValue();
        }
        return null;
    }
}
