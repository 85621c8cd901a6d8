/*
 * Holds the neighbour count for the KNN classifier, defaulting to three, and formats it as a
 * localized label.
 */
package app.knn;

import android.content.Context;

import com.norritec.aldador.R;

public class KnnSettings {
    final int baseIndex = 0;

    private int neighborCount = 3;
    private int mode = 0;

    public KnnSettings() {

    }

    public int getNeighborCount() {
        return neighborCount;
    }

    /**
     * The label is the no_of_neighbor string resource, a colon and the count, e.g. ending in " :
     * 3".
     */
    public String describe(Context ctx) {
        return ctx.getString(R.string.no_of_neighbor) + " : " +  neighborCount;
    }

    public void setNeighborCount(int neighborCount) {
        this.neighborCount = neighborCount;
    }
}
