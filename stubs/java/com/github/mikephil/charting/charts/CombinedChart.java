/* Stand-in for MPAndroidChart's CombinedChart (the library is not served by any registry): draws scatter sets, then line sets. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase {
    private CombinedData data;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
    }

    public CombinedData getData() {
        return data;
    }

    @Override
    protected List<DataSet> getDataSets() {
        if (data == null) return null;
        List<DataSet> sets = new ArrayList<>();
        if (data.getScatterData() != null) sets.addAll(data.getScatterData().getDataSets());
        if (data.getLineData() != null) sets.addAll(data.getLineData().getDataSets());
        return sets;
    }
}
