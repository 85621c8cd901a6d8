/* Stand-in for AChartEngine's XYMultipleSeriesRenderer (the library is not served by any registry): texts, colours, grid and margins of a chart. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer implements Serializable {
    public final List<XYSeriesRenderer> renderers = new ArrayList<>();
    public String chartTitle = "", xTitle = "", yTitle = "";
    public float axisTitleTextSize = 12, chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12, pointSize = 3;
    public boolean showLegend = true, showGridX, showGridY, applyBackgroundColor;
    public int axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY, xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY;
    public int backgroundColor = Color.BLACK, marginsColor = Color.TRANSPARENT, gridColor = Color.argb(75, 200, 200, 200);
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer r) {
        renderers.add(r);
    }

    public XYSeriesRenderer getSeriesRendererAt(int i) {
        return renderers.get(i);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public void setChartTitle(String t) { chartTitle = t; }
    public String getChartTitle() { return chartTitle; }
    public void setXTitle(String t) { xTitle = t; }
    public void setYTitle(String t) { yTitle = t; }
    public void setAxisTitleTextSize(float s) { axisTitleTextSize = s; }
    public void setChartTitleTextSize(float s) { chartTitleTextSize = s; }
    public void setLabelsTextSize(float s) { labelsTextSize = s; }
    public void setLegendTextSize(float s) { legendTextSize = s; }
    public void setPointSize(float s) { pointSize = s; }
    public void setShowLegend(boolean b) { showLegend = b; }
    public void setShowGridX(boolean b) { showGridX = b; }
    public void setShowGridY(boolean b) { showGridY = b; }
    public void setAxesColor(int c) { axesColor = c; }
    public void setLabelsColor(int c) { labelsColor = c; }
    public void setXLabelsColor(int c) { xLabelsColor = c; }
    public void setYLabelsColor(int scale, int c) { yLabelsColor = c; }
    public void setYLabelsAlign(Paint.Align a) { yLabelsAlign = a; }
    public void setBackgroundColor(int c) { backgroundColor = c; }
    public void setMarginsColor(int c) { marginsColor = c; }
    public void setApplyBackgroundColor(boolean b) { applyBackgroundColor = b; }
    public void setGridColor(int c, int scale) { gridColor = c; }
    public void setMargins(int[] m) { margins = m; }
}
