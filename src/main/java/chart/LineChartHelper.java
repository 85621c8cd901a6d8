package chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;

import java.util.ArrayList;

import app.format.UnitFormatter;
import app.util.DarkModeHelper;

/**
 * Draws a list of points into a LineChart with the style of a LinePropery, fills the title and
 * unit views around it and shows the reading of the point that a tap selects.
 */
public class LineChartHelper {
    final LineChart chart;
    final TextView tvTitle, tvYUnit, tvXUnit, tvReadingX, tvReadingY;
    final LinearLayout llChart, llChartAll, llReading;

    public LineChartHelper(LineChart chart, TextView tvTitle, TextView tvYUnit, TextView tvXUnit, LinearLayout llChart,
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

    /** Label of an axis value: the value with the axis's decimals, or 10^value on a log axis. */
    static String label(float v, Aaxis_Prop axis, boolean log) {
        int digits = axis == null ? 2 : axis.digits;
        if (!log) return UnitFormatter.formatNumberFixed(v, digits);
        double p = Math.pow(10, v);
        return p >= 1 ? UnitFormatter.formatNumberFixed(p, 0) : UnitFormatter.formatNumber(p);
    }

    /** Sets the texts, colours, axis formats and tap reading shared by line and combined charts. */
    static void setup(Activity act, BarLineChartBase chart, LinePropery prop, final boolean logX, TextView tvTitle,
                      TextView tvYUnit, TextView tvXUnit, final LinearLayout llReading, final TextView tvReadingX,
                      final TextView tvReadingY) {
        final LinePropery p = prop == null ? new LinePropery() : prop;
        int text = DarkModeHelper.isDarkMode(act) ? Color.WHITE : Color.BLACK;
        if (tvTitle != null) {
            tvTitle.setText(p.title);
            tvTitle.setVisibility(p.showTitle && p.title != null && !p.title.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (tvYUnit != null) tvYUnit.setText(p.yLabel);
        if (tvXUnit != null) tvXUnit.setText(p.xLabel);
        if (llReading != null) llReading.setVisibility(View.GONE);

        chart.getXAxis().setTextColor(text);
        chart.getAxisLeft().setTextColor(text);
        chart.getXAxis().setDrawGridLines(p.showGrid);
        chart.getAxisLeft().setDrawGridLines(p.showGrid);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return label(value, p.xAxis, logX);
            }
        });
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return label(value, p.yAxis, false);
            }
        });
        if (logX && p.xMaxExp > p.xMinExp) {
            chart.getXAxis().setAxisMinimum(p.xMinExp);
            chart.getXAxis().setAxisMaximum(p.xMaxExp);
        }
        if (p.scaleMode == 1 || !p.autoScale) chart.getAxisLeft().setAxisMinimum(0f);

        chart.setHighlightPerTapEnabled(p.highlight);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (llReading == null) return;
                llReading.setVisibility(View.VISIBLE);
                tvReadingX.setText(reading(p.xAxis, label(e.getX(), p.xAxis, logX)));
                tvReadingY.setText(reading(p.yAxis, label(e.getY(), p.yAxis, false)));
            }

            @Override
            public void onNothingSelected() {
                if (llReading != null) llReading.setVisibility(View.GONE);
            }
        });
    }

    static String reading(Aaxis_Prop axis, String value) {
        if (axis == null) return value;
        return axis.title + ": " + value + (axis.unit == null || axis.unit.isEmpty() ? "" : " " + axis.unit);
    }

    void draw(Context context, Activity act, ArrayList<Entry> entries, LinePropery prop, boolean logX) {
        LinePropery p = prop == null ? new LinePropery() : prop;
        setup(act, chart, p, logX, tvTitle, tvYUnit, tvXUnit, llReading, tvReadingX, tvReadingY);
        LineDataSet set = new LineDataSet(entries == null ? new ArrayList<Entry>() : entries, p.title);
        set.setColor(p.lineColor);
        set.setLineWidth(p.drawLine ? p.lineWidth : 0f);
        set.setDrawCircles(p.drawCircles);
        set.setDrawValues(p.drawValues);
        chart.setData(new LineData(set));
        chart.invalidate();
    }

    /** Draws the points on linear axes. */
    public void drawLinear(Context context, Activity act, ArrayList<Entry> entries, LinePropery prop) {
        draw(context, act, entries, prop, false);
    }

    /** Draws points whose x is a power of ten (log10 of the value): the x labels show 10^x. */
    public void drawLog(Context context, Activity act, ArrayList<Entry> entries, LinePropery prop) {
        draw(context, act, entries, prop, true);
    }
}
