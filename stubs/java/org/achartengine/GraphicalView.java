/*
 * Stand-in for AChartEngine's GraphicalView (the library is not served by any registry): a View
 * that draws the line chart of a dataset with its renderer's title, margins, axes, grid and labels
 * on an android Canvas.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Locale;

public class GraphicalView extends View {
    private static final int TICKS = 5;
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer r;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.r = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return r;
    }

    /** Redraws the chart with the current contents of the dataset. */
    public void repaint() {
        postInvalidate();
    }

    private static String label(double v) {
        return String.format(Locale.getDefault(), Math.abs(v) >= 1000 || v == Math.rint(v) ? "%.0f" : "%.2f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        int[] m = r.margins;
        float left = m[1], top = m[0] + r.chartTitleTextSize, right = w - m[3], bottom = h - m[2] - r.labelsTextSize * 2;
        if (r.applyBackgroundColor) {
            canvas.drawColor(r.marginsColor);
            paint.setColor(r.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY, yMin = xMin, yMax = xMax;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xMin = Math.min(xMin, series.getX(i));
                xMax = Math.max(xMax, series.getX(i));
                yMin = Math.min(yMin, series.getY(i));
                yMax = Math.max(yMax, series.getY(i));
            }
        }
        paint.setTextSize(r.chartTitleTextSize);
        paint.setColor(r.labelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(r.chartTitle == null ? "" : r.chartTitle, w / 2f, m[0], paint);
        if (xMin > xMax) return;
        if (xMax == xMin) xMax = xMin + 1;
        if (yMax == yMin) {
            yMax += 1;
            yMin -= 1;
        }
        paint.setTextSize(r.labelsTextSize);
        for (int i = 0; i <= TICKS; i++) {
            double xv = xMin + (xMax - xMin) * i / TICKS, yv = yMin + (yMax - yMin) * i / TICKS;
            float x = left + (right - left) * i / TICKS, y = bottom - (bottom - top) * i / TICKS;
            paint.setColor(r.gridColor);
            if (r.showGridX) canvas.drawLine(left, y, right, y, paint);
            if (r.showGridY) canvas.drawLine(x, top, x, bottom, paint);
            paint.setColor(r.xLabelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(xv), x, bottom + r.labelsTextSize * 1.2f, paint);
            paint.setColor(r.yLabelsColor);
            paint.setTextAlign(r.yLabelsAlign);
            canvas.drawText(label(yv), left - 2, y, paint);
        }
        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextSize(r.axisTitleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(r.labelsColor);
        canvas.drawText(r.xTitle == null ? "" : r.xTitle, (left + right) / 2, h - m[2] / 2f, paint);
        canvas.drawText(r.yTitle == null ? "" : r.yTitle, left + 4 + paint.measureText(r.yTitle == null ? "" : r.yTitle) / 2, top - 2, paint);

        for (int s = 0; s < dataset.getSeriesCount() && s < r.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = r.getSeriesRendererAt(s);
            paint.setColor(sr.color);
            paint.setStrokeWidth(sr.lineWidth);
            Path path = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - xMin) / (xMax - xMin) * (right - left));
                float y = (float) (bottom - (series.getY(i) - yMin) / (yMax - yMin) * (bottom - top));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                if (sr.pointStyle != null) {
                    paint.setStyle(sr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, r.pointSize, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
