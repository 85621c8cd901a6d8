/* Stand-in for MPAndroidChart's LineChart (the library is not served by any registry): draws the sets of its LineData. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase {
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected List<DataSet> getDataSets() {
        return data == null ? null : new ArrayList<DataSet>(data.getDataSets());
    }
}
