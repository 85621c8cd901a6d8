/*
 * Keeps nodes in a fixed-size array, looked up by name, and finds by depth-first search over each
 * node's outgoing branches both the simple paths between two nodes and the distinct cycles. Each
 * search shares a visited array and two working lists, node names and branch gains. These lists
 * grow on descent and shrink on return, and each complete path or loop is copied into parallel
 * result lists. findPaths and findLoops append to those results, so reset is needed between
 * unrelated searches. Every slot must be filled through addNode before findLoops or countEdges
 * walk the array.
 */
package app.belnerel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Graph {
    private Node nodes[];
    private int nodeCount , size;
    /**
     * Maps each node name to its slot in nodes, and every search looks nodes up through it, so
     * names must be unique; a repeated name rebinds the key while the older node keeps its slot.
     */
    private HashMap indexByName;
    private ArrayList paths;
    private ArrayList pathGains;
    /**
     * Parallel to loopGains. A loop's name list ends with its start node again, so A->B->A is
     * stored as [A, B, A] with two gains.
     */
    private ArrayList loopNodes;
    private ArrayList loopGains;








    public Graph(int n)
    {
        this.nodeCount=n;
        size=0;
        nodes=new Node[n];
        indexByName = new HashMap<String, Integer>();
        paths=new ArrayList<ArrayList<String>>();
        pathGains=new ArrayList<ArrayList<Double>>();
        loopNodes=new ArrayList<ArrayList<String>>();
        loopGains=new ArrayList<ArrayList<Double>>();
    }

    /**
     * Treats a loop as already recorded when one of the same length is a rotation of the new one,
     * with the same nodes and gains in the same order. This is how the same cycle found from
     * another start node is dropped.
     */
    private void recordLoop(ArrayList path_nodes, ArrayList path_gains)
    {
        boolean isExist=false;
        Iterator itr=loopNodes.listIterator();
        Iterator gItr=loopGains.listIterator();
        ArrayList par=null;
        ArrayList parGains=null;
        int i,count;
        //a loop that is a rotation of the same cycle (nodes and gains) is already recorded [ eg . 111 -> 222 -> 333  => same as  (222 -> 333 -> 111) ]
        while (itr.hasNext() && !isExist)
        {
            par=(ArrayList<String>)(itr.next());
            parGains=(ArrayList)(gItr.next());
            if (par.size()==path_nodes.size())
            {
                count=0;
                for (i=0;i<par.size();i++)
                {
                    if (path_nodes.contains(par.get(i)))
                    {
                        count++;
                    }
                }
                // Matching names alone is not enough: sameCycle also demands the same order and
                // the same gains, so two cycles over the same nodes in different orders are both
                // kept.
                if (count==par.size() && sameCycle(par, parGains, path_nodes, path_gains))
                {
                    isExist=true;
                }
            }


        }
        if (!isExist)
        {
            this.loopNodes.add((ArrayList)path_nodes.clone());
            this.loopGains.add((ArrayList)path_gains.clone());
        }
    }




    /**
     * n is the gain count, the loop length without its repeated end node, and each k is tried as
     * an offset into a. For example, a=[A,B,C,A] with gains [g1,g2,g3] and b=[B,C,A,B] with
     * [g2,g3,g1] match at k=1, since a[(i+1)%3] gives B, C, A.
     */
    private boolean sameCycle(ArrayList a, ArrayList aGains, ArrayList b, ArrayList bGains)
    {
        int n=aGains.size(), k, i;
        for (k=0;k<n;k++)
        {
            for (i=0;i<n && a.get((i+k)%n).equals(b.get(i)) && aGains.get((i+k)%n).equals(bGains.get(i));i++) {}
            if (i==n) return true;
        }
        return false;
    }

    //visited[] marks the nodes on the current path; the start node stays unmarked until the loop leaves it
    private void searchLoops(Node start,Node stop,boolean wHasStart, boolean visited[],ArrayList path_nodes,ArrayList path_gains)
    {
        Iterator itr;
        Node next;
        Branch path;
        int index;
        index=(Integer)indexByName.get(start.getName());
        visited[index]=wHasStart;
        path_nodes.add(start.getName());

        // On the first call start and stop are the same node but wHasStart is false, so the node
        // is expanded instead of being recorded as an empty loop; later, reaching stop records the
        // cycle and ends that branch.
        if (start.getName().equals(stop.getName()) && wHasStart)
        {
            recordLoop(path_nodes, path_gains);
        }
        else
        {
            itr=nodes[index].getEdges().listIterator();
            while (itr.hasNext())
            {
                path=(Branch)itr.next();
                next=path.getTo();
                if (!visited[(Integer)indexByName.get(next.getName())])
                {
                    path_gains.add((path.getValue()));
                    searchLoops(next, stop, true, visited, path_nodes,path_gains);
                }
            }
        }
        path_nodes.remove(path_nodes.size()-1);
        // The outermost call added no gain for its start node, so by then the gain list is already
        // empty; the guard keeps that call from removing from an empty list.
        if (!path_gains.isEmpty()) {path_gains.remove(path_gains.size()-1);}
        visited[index]=false;
    }

    /**
     * Same walk as searchLoops, but the start is marked at once, so every recorded path is simple;
     * if start equals stop, the single name is recorded with no gains.
     */
    private void searchPaths(Node start, Node stop, boolean visited[], ArrayList path_nodes, ArrayList path_gains)
    {
        Iterator itr;
        Node next;
        Branch path;
        int index;
        index=(Integer)indexByName.get(start.getName());
        visited[index]=true;
        path_nodes.add(start.getName());
        if (start.getName().equals(stop.getName()))
        {
            paths.add(path_nodes.clone());
            pathGains.add(path_gains.clone());
        }
        else
        {
            itr=nodes[index].getEdges().listIterator();
            while (itr.hasNext())
            {
                path=(Branch)itr.next();
                next=path.getTo();
                if (!visited[(Integer)indexByName.get(next.getName())])
                {
                    path_gains.add((path.getValue()));
                    searchPaths(next, stop, visited, path_nodes,path_gains);
                }
            }

        }
        path_nodes.remove(path_nodes.size()-1);
        if (!path_gains.isEmpty()) {path_gains.remove(path_gains.size()-1);}
        visited[index]=false;
    }


    public void addNode(Node n)
    {
        indexByName.put(n.getName(),size);
        nodes[size]=n;
        size++;
    }

    public void reset()
    {
        paths=new ArrayList<ArrayList<String>>();
        pathGains=new ArrayList<ArrayList<Double>>();
        loopNodes=new ArrayList<ArrayList<String>>();
        loopGains=new ArrayList<ArrayList<Double>>();

    }

    public ArrayList getPathGains()
    {
        return this.pathGains;
    }

    /**
     * Results append to paths, so without reset a second call also returns the earlier paths; the
     * matching gains come from getPathGains in the same order.
     */
    public ArrayList findPaths(Node start, Node stop)
    {
        boolean visited[] = new boolean[nodeCount];
        ArrayList path_nodes=new ArrayList<String>();
        ArrayList path_gains=new ArrayList<Double>();
        searchPaths(start, stop, visited, path_nodes,path_gains);
        return paths;
    }

    public int indexOf( String name)
    {

        return (Integer)indexByName.get(name);

    }
    public Node getNode(String name)
    {
        return nodes[(Integer)indexByName.get(name)];
    }

    public Node[] getNodes()
    {
        return this.nodes;
    }

    public int countEdges()
    {
        int i,value;
        value=0;
        for (i=0;i<nodes.length;i++)
        {
            value=value+nodes[i].edgeCount();
        }
        return value;
    }

    public ArrayList getLoopGains()
    {
        return this.loopGains;
    }

    /**
     * Each node starts one search, so a cycle through m nodes is found once from each of them and
     * recordLoop keeps only the first. One visited array serves every start because each search
     * clears its marks on return.
     */
    public ArrayList findLoops()
    {
        boolean visited[] = new boolean[nodeCount];
        int i;

        for (i=0;i<nodes.length;i++)
        {
            ArrayList path_nodes=new ArrayList<String>();
            ArrayList path_gains=new ArrayList<Double>();
            searchLoops(nodes[i],nodes[i], false,visited,path_nodes,path_gains);
        }
        return loopNodes;
    }
}
