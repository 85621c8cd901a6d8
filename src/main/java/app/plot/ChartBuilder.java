/*
 * Turns a list of MyPoint samples into a one-series achartengine line chart. configure stores the
 * caller's inputs in fields, then buildDataset and buildRenderer read those fields, so both
 * builders must run after the assignments. Their results go into the public dataset and renderer
 * fields. The renderer's sizes scale with screen density, and its colors follow the light or dark
 * theme reported by DarkModeHelper. When showTitle is set, configure also launches the chart as a
 * new activity; otherwise the caller draws the chart from the two public fields.
 */
package app.plot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;

import app.util.DarkModeHelper;
import app.util.DensityUtil;

/**
 * Chart series configuration
 */
public class ChartBuilder {
    public XYMultipleSeriesDataset dataset;
    public XYMultipleSeriesRenderer renderer;

    ArrayList points;
    Context context;
    Activity activity;

    String chartTitle;
    String yLabel = "", xLabel = "";
    int seriesColor;
    int axisColor;
    boolean showTitle;

    /**
     * Copies every element of points into one series, in list order. Each element must be a
     * MyPoint or the cast throws ClassCastException, and an empty list gives a series with no
     * points.
     */
    private XYMultipleSeriesDataset buildDataset() {
        XYMultipleSeriesDataset ds = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("result series");
        for (int i = 0; i < points.size(); i++) { //1st sub-series
            MyPoint pt = (MyPoint) points.get(i);
            series.add(pt.x, pt.y);
        }
        ds.addSeries(series);
        return ds;
    }

    private XYMultipleSeriesRenderer buildRenderer() {
        boolean isLight = DarkModeHelper.isLightMode(activity);
        // The base font size of 12 and the line and point size of 2 are multiplied by the density
        // scale, so at scale 2 text is 24 and lines and points are 4.
        float fontsize = 12f;
        float scale = DensityUtil.getScale(activity);
        float linewidth = 2 * scale;
        float pointsize = 2 * scale;
        XYMultipleSeriesRenderer tmpRenderer = null;
        XYSeriesRenderer tmpRendererxy;
        XYSeriesRenderer rendererrxy;


        tmpRenderer = new XYMultipleSeriesRenderer();
        tmpRenderer.setAxisTitleTextSize(fontsize * scale);
        tmpRenderer.setChartTitleTextSize(fontsize * scale);
        tmpRenderer.setLabelsTextSize(fontsize * scale);
        tmpRenderer.setLegendTextSize(fontsize * scale);
        tmpRenderer.setPointSize(pointsize);

        //set axis and title
        tmpRenderer.setYTitle(yLabel);
        tmpRenderer.setXTitle(xLabel);
        if (showTitle) {
            tmpRenderer.setChartTitle(chartTitle);
        }
        tmpRenderer.setShowLegend(false);

        //set grids
        tmpRenderer.setShowGridY(false);
        tmpRenderer.setShowGridX(true);

        // set axis and title colors
        tmpRenderer.setAxesColor(isLight ? Color.BLACK : Color.WHITE);
        tmpRenderer.setLabelsColor(isLight ? Color.BLACK : Color.WHITE);

        tmpRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        // Background and margins share one grey: 240 in light mode and 30 in dark.
        // setApplyBackgroundColor(true) is what makes achartengine paint that background.
        tmpRenderer.setBackgroundColor(isLight ? Color.argb(255, 240, 240, 240) : Color.argb(255, 30, 30, 30));
        tmpRenderer.setMarginsColor(isLight ? Color.argb(255, 240, 240, 240) : Color.argb(255, 30, 30, 30));
        tmpRenderer.setApplyBackgroundColor(true);
        tmpRenderer.setAxesColor(isLight ? Color.BLACK : Color.WHITE);
        tmpRenderer.setLabelsColor(isLight ? Color.BLACK : Color.WHITE);
        tmpRenderer.setYLabelsColor(0, isLight ? Color.BLACK : Color.WHITE);
        tmpRenderer.setXLabelsColor(isLight ? Color.BLACK : Color.WHITE);
        tmpRenderer.setGridColor(isLight ? Color.BLACK : Color.WHITE, 0);

        // set chart margin
        int[] margins = new int[4];
        // Margins follow achartengine's top, left, bottom, right order and are truncated to int,
        // so scale 1.5 gives 25, 40, 10 and 10.
        margins[0] = (int) (scale * 17);
        margins[1] = (int) (scale * 27);
        margins[2] = margins[3] = (int) (scale * 7);
        tmpRenderer.setMargins(margins);


        // add series renderer
        tmpRendererxy = new XYSeriesRenderer();

        // achartengine pairs series renderers with dataset series by index, so this one renderer
        // styles the one series from buildDataset, in half-transparent blue (alpha 128).
        rendererrxy = new XYSeriesRenderer();
        rendererrxy.setPointStyle(PointStyle.CIRCLE);
        rendererrxy.setColor(Color.argb(128, 0, 120, 210));
        rendererrxy.setFillPoints(true);
        rendererrxy.setLineWidth(linewidth);

        tmpRenderer.addSeriesRenderer(rendererrxy);

        return tmpRenderer;
    }

    /**
     * The fields are assigned before either builder runs, because both read them. The x-axis title
     * is fixed to "Frequency" rather than taken from a parameter.
     */
    public void configure(Context context, Activity activity, String szTitle, String ylabel, ArrayList points, boolean showTitle) {
        this.context = context;
        this.activity = activity;
        this.chartTitle = szTitle;
        this.yLabel = ylabel;
        this.points = points;
        this.xLabel = "Frequency";  //fix freq
        this.showTitle = showTitle;
        this.seriesColor = Color.argb(255, 255, 106, 0);
        this.axisColor = Color.argb(255, 0, 148, 255);

        //build dataset
        dataset = buildDataset();
        //build renderer
        renderer = buildRenderer();

        // The chart activity starts only when showTitle is true, using the same dataset and
        // renderer just stored in the public fields.
        if(showTitle) {
            context.startActivity(ChartFactory.getLineChartIntent(context, dataset, renderer));
        }
    }
}
