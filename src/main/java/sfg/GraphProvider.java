package sfg;

import app.belnerel.Branch;
import app.belnerel.Graph;
import app.belnerel.Node;

/** The graph a signal-flow screen opens with: n1 → n2 → n3 → n4 with gains G, H and a feedback. */
public abstract class GraphProvider {
    public static Graph getGraph() {
        Graph g = new Graph(4);
        Node[] n = new Node[4];
        for (int i = 0; i < 4; i++) {
            n[i] = new Node("n" + (i + 1));
            g.addNode(n[i]);
        }
        n[0].addEdge(new Branch(n[0], 1.0, n[1]));
        n[1].addEdge(new Branch(n[1], 2.0, n[2]));
        n[2].addEdge(new Branch(n[2], 1.0, n[3]));
        n[2].addEdge(new Branch(n[2], -0.5, n[1]));
        return g;
    }
}
