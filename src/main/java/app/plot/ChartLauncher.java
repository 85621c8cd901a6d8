/*
 * Shows a list of numbers as a line chart through the achartengine library, using each list index
 * as x and its value as y. show stores its arguments in fields first, because buildDataset and
 * buildRenderer read values, titles and the activity from those fields. The built dataset and
 * renderer stay in public fields. Colours follow the light or dark mode reported by
 * DarkModeHelper, and sizes are scaled by screen density.
 */
package app.plot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import app.util.DarkModeHelper;
import app.util.DensityUtil;

public class ChartLauncher {
    public XYMultipleSeriesDataset dataset;
    public XYMultipleSeriesRenderer renderer;
    Context context;
    Activity activity;
    String chartTitle;
    String yTitle = "";
    ArrayList values;
    boolean showTitle;


    int color1;
    int color2;

    /*======================================================================
    create chart data
       ======================================================================*/
    private XYMultipleSeriesDataset buildDataset() {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

        XYSeries series = new XYSeries("result series");

        for (int i = 0; i < values.size(); i++) {
            // Each element is cast to double, so values must hold Double objects, and x is the
            // element's index.
            series.add((double) i, (double) values.get(i));
        }

        dataset.addSeries(series);
        return dataset;
    }


    private XYMultipleSeriesRenderer buildRenderer() {
        // True in light mode, where axes and labels are black on light grey; otherwise they are
        // white on dark grey.
        boolean bScreenOn = DarkModeHelper.isLightMode(this.activity);
        float density = DensityUtil.getDensity(activity);
        XYMultipleSeriesRenderer renderer;
        renderer = new XYMultipleSeriesRenderer();


        // Text and point sizes are base sizes multiplied by density: 12 on a density-2 screen
        // gives 24.
        renderer.setAxisTitleTextSize(12 * density);
        renderer.setChartTitleTextSize(12 * density);
        renderer.setLabelsTextSize(12 * density);
        renderer.setLegendTextSize(12 * density);
        renderer.setPointSize(2 * density);

        renderer.setYTitle(yTitle);
        if (showTitle == true) {
            renderer.setChartTitle(chartTitle);
        }

        renderer.setShowLegend(false);
        renderer.setShowGridY(false);
        renderer.setShowGridX(true);

        int int_color = bScreenOn ? Color.BLACK : Color.WHITE;
        renderer.setAxesColor(int_color);
        renderer.setLabelsColor(int_color);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);


        if (bScreenOn) {
            renderer.setBackgroundColor(Color.argb(255, 240, 240, 240));
            renderer.setMarginsColor(Color.argb(255, 240, 240, 240));
        } else {
            renderer.setBackgroundColor(Color.argb(255, 30, 30, 30));
            renderer.setMarginsColor(Color.argb(255, 30, 30, 30));
        }

        renderer.setApplyBackgroundColor(true);
        renderer.setAxesColor(int_color);
        renderer.setLabelsColor(int_color);
        renderer.setYLabelsColor(0, int_color);
        renderer.setXLabelsColor(int_color);
        renderer.setGridColor(int_color, 0);


        // Margins are scaled the same way, so density 2 gives 34, 54, 14 and 14.
        int[] margin = new int[4];
        margin[0] = (int) (17 * density);
        margin[1] = (int) (27 * density);
        margin[2] = margin[3] = (int) (7 * density);
        renderer.setMargins(margin);

        XYSeriesRenderer result_renderer = new XYSeriesRenderer();
        XYSeriesRenderer hi_renderer = new XYSeriesRenderer();

        result_renderer.setPointStyle(PointStyle.CIRCLE);
        result_renderer.setColor(Color.argb(128, 0, 120, 210));
        result_renderer.setFillPoints(true);
        result_renderer.setLineWidth(2 * density);

        // A single series renderer is added, matching the single series that buildDataset creates.
        renderer.addSeriesRenderer(result_renderer);

        return renderer;
    }

    /**
     * dataset and renderer are null until this has been called.
     */
    public void show(Context context, Activity act, String title, String yTitle, ArrayList val, boolean showTitle) {
        this.context = context;
        this.activity = act;
        this.chartTitle = title;
        this.yTitle = yTitle;
        this.values = val;
        this.showTitle = showTitle;

        color1 = Color.argb(255, 255, 106, 0);
        color2 = Color.argb(255, 0, 148, 255);


        dataset = buildDataset();
        renderer = buildRenderer();

        // The chart activity starts only when showTitle is true. Otherwise the dataset and
        // renderer are built and kept without showing anything.
        if (showTitle == true) {
            Intent intent = ChartFactory.getLineChartIntent(context, dataset, renderer);
            context.startActivity(intent);
        }
    }
}
