package app.belnerel;

/** A branch of a graph with its source node and their indexes; empty when nothing was found. */
public class EdgeLocation {
    private final Node node;
    private final Branch branch;
    private final int nodeIndex, edgeIndex;

    public EdgeLocation(Node node, Branch branch, int nodeIndex, int edgeIndex) {
        this.node = node;
        this.branch = branch;
        this.nodeIndex = nodeIndex;
        this.edgeIndex = edgeIndex;
    }

    public boolean isEmpty() {
        return branch == null;
    }

    public Branch getBranch() {
        return branch;
    }
}
