/* Stand-in for MPAndroidChart's CombinedData (the library is not served by any registry): line and scatter data of one chart. */
package com.github.mikephil.charting.data;

public class CombinedData {
    private LineData lineData;
    private ScatterData scatterData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }
}
