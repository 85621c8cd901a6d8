package chart;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norritec.common_chart.LinePropery;

import java.util.ArrayList;

/**
 * Draws data points as dots and a second list (a fitted line) as a line into one CombinedChart,
 * with the texts and tap reading of LineChartHelper.
 */
public class CombinedChartHelper {
    final CombinedChart chart;
    final TextView tvTitle, tvYUnit, tvXUnit, tvReadingX, tvReadingY;
    final LinearLayout llChart, llChartAll, llReading;

    public CombinedChartHelper(CombinedChart chart, TextView tvTitle, TextView tvYUnit, TextView tvXUnit, LinearLayout llChart,
                               LinearLayout llChartAll, LinearLayout llReading, TextView tvReadingX, TextView tvReadingY) {
        this.chart = chart;
        this.tvTitle = tvTitle;
        this.tvYUnit = tvYUnit;
        this.tvXUnit = tvXUnit;
        this.llChart = llChart;
        this.llChartAll = llChartAll;
        this.llReading = llReading;
        this.tvReadingX = tvReadingX;
        this.tvReadingY = tvReadingY;
    }

    public void draw(Context context, Activity act, ArrayList<Entry> points, LinePropery prop, ArrayList<Entry> line) {
        LinePropery p = prop == null ? new LinePropery() : prop;
        LineChartHelper.setup(act, chart, p, false, tvTitle, tvYUnit, tvXUnit, llReading, tvReadingX, tvReadingY);
        ScatterDataSet dots = new ScatterDataSet(points, p.title);
        dots.setColor(p.lineColor);
        LineDataSet fit = new LineDataSet(line, "");
        fit.setColor(p.lineColor);
        fit.setLineWidth(p.lineWidth);
        fit.setDrawCircles(false);
        fit.setDrawValues(false);
        CombinedData data = new CombinedData();
        data.setData(new ScatterData(dots));
        data.setData(new LineData(fit));
        chart.setData(data);
        chart.invalidate();
    }
}
