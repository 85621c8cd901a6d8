/* Stand-in for MPAndroidChart's ScatterData (the library is not served by any registry): the scatter data sets of a chart. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class ScatterData {
    private final List<ScatterDataSet> sets;

    public ScatterData(ScatterDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public List<ScatterDataSet> getDataSets() {
        return sets;
    }
}
