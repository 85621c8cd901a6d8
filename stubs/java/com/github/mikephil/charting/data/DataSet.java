/* Stand-in for MPAndroidChart's DataSet (the library is not served by any registry): a labelled list of entries in one colour. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {
    protected final List<Entry> values;
    private final String label;
    private int color = Color.BLUE;

    public DataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int i) {
        return values.get(i);
    }
}
