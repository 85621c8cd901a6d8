/*
 * Holds a named node with its outgoing branches in insertion order, allowing at most one branch
 * per pair of endpoint objects.
 */
package app.belnerel;

import java.util.ArrayList;

public class Node {
    private String name;
    private ArrayList edges;
    final String tag="EECAL";

    public Node(String name)
    {
        this.name=name;
        edges = new ArrayList<Branch>();

    }

    /**
     * Returns false and leaves the list unchanged when a branch between the same two node objects
     * already exists, even if its gain differs.
     */
    public boolean addEdge(Branch x)
    {
        int idx;
        idx=indexOfEdge(x);
        if (idx==-1)
        {
            this.edges.add(x);
            return true;
        }
        else
        {
            return false;
        }
    }
    public void removeEdge(Branch x)
    {
        int idx;
        idx=indexOfEdge(x);
        if (idx != -1)
        {
            this.edges.remove(idx);
        }
    }
    public ArrayList getEdges()
    {
        return this.edges;
    }

    public int indexOfEdge(Branch x)
    {
        int i,idx;
        idx=-1;
        Branch b;
        for (i=0;i<edges.size();i++)
        {
            b=(Branch)edges.get(i);
            // Endpoints are compared by reference, not by name or gain; with several matches the
            // last index is kept.
            if ((b.getFrom()==x.getFrom()) && (b.getTo()==x.getTo()))
            {
                idx=i;
            }
        }
        return idx;
    }

    public int edgeCount()
    {
        return this.edges.size();
    }
    public String getName()
    {
        return this.name;
    }
}
