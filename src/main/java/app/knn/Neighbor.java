package app.knn;

/** Holds (index, distance) for KNN */
public class Neighbor {
    /**
     * Position of the sample in the searched list.
     */
    int index;
    /**
     * nearestNeighbors sorts by this value, ascending.
     */
    double distance;

    public Neighbor(int index, double distance) {
        this.index=index;
        this.distance=distance;
    }
}
