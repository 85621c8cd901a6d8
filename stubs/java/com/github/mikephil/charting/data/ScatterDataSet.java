/* Stand-in for MPAndroidChart's ScatterDataSet (the library is not served by any registry): entries drawn as dots. */
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet {
    private float shapeSize = 8f;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    public float getScatterShapeSize() {
        return shapeSize;
    }
}
