/*
 * Stand-in for MPAndroidChart's BarLineChartBase (the library is not served by any registry): a View
 * that draws its data sets on an android Canvas inside x/y axes with grid lines and labels, and
 * reports the point nearest to a tap to its OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class BarLineChartBase extends View {
    private static final int TICKS = 5;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartValueSelectedListener listener;
    private boolean highlightPerTap = true;
    private Highlight highlighted;
    private float xMin, xMax, yMin, yMax;
    private float left, top, right, bottom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The data sets to draw, in drawing order. */
    protected abstract List<DataSet> getDataSets();

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    private boolean computeBounds(List<DataSet> sets) {
        xMin = yMin = Float.POSITIVE_INFINITY;
        xMax = yMax = Float.NEGATIVE_INFINITY;
        for (DataSet s : sets) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                if (Float.isNaN(e.getY()) || Float.isInfinite(e.getY())) continue;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) xMin = xAxis.getAxisMinimum();
        if (!Float.isNaN(xAxis.getAxisMaximum())) xMax = xAxis.getAxisMaximum();
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        if (xMin > xMax || yMin > yMax) return false;
        if (xMax == xMin) xMax = xMin + 1;
        if (yMax == yMin) {
            yMax += 1;
            yMin -= 1;
        }
        return true;
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<DataSet> sets = getDataSets();
        float d = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * d);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        if (sets == null || !computeBounds(sets)) {
            canvas.drawText("No chart data available.", 8 * d, getHeight() / 2f, paint);
            return;
        }
        left = 48 * d;
        top = 8 * d;
        right = getWidth() - 12 * d;
        bottom = getHeight() - 20 * d;

        drawAxis(canvas, xAxis, true, d);
        drawAxis(canvas, axisLeft, false, d);

        for (DataSet s : sets) {
            paint.setColor(s.getColor());
            if (s instanceof LineDataSet) {
                LineDataSet ls = (LineDataSet) s;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ls.getLineWidth() * d);
                Path path = new Path();
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                    else path.lineTo(px(e.getX()), py(e.getY()));
                }
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    if (ls.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY()), 2.5f * d, paint);
                    if (ls.isDrawValuesEnabled()) canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - 4 * d, paint);
                }
            } else if (s instanceof ScatterDataSet) {
                paint.setStyle(Paint.Style.FILL);
                float r = ((ScatterDataSet) s).getScatterShapeSize() * d / 2;
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), r, paint);
                }
            }
        }
        if (highlighted != null) {
            paint.setColor(xAxis.getTextColor());
            paint.setStrokeWidth(d);
            float hx = px(highlighted.getX());
            canvas.drawLine(hx, top, hx, bottom, paint);
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, boolean isX, float d) {
        paint.setColor(axis.getTextColor());
        paint.setStrokeWidth(d);
        if (isX) canvas.drawLine(left, bottom, right, bottom, paint);
        else canvas.drawLine(left, top, left, bottom, paint);
        for (int i = 0; i <= TICKS; i++) {
            float v = isX ? xMin + (xMax - xMin) * i / TICKS : yMin + (yMax - yMin) * i / TICKS;
            String label = axis.getValueFormatter().getFormattedValue(v);
            paint.setStrokeWidth(d / 2);
            if (isX) {
                float x = px(v);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(x, top, x, bottom, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, bottom + 14 * d, paint);
            } else {
                float y = py(v);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, paint);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, left - 4 * d, y + 4 * d, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Selects the entry whose x is nearest to the given value, as a tap on the chart does. */
    public void highlightValue(float x) {
        List<DataSet> sets = getDataSets();
        Entry best = null;
        int bestSet = -1;
        if (sets != null) {
            for (int s = 0; s < sets.size(); s++) {
                for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                    Entry e = sets.get(s).getEntryForIndex(i);
                    if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                        best = e;
                        bestSet = s;
                    }
                }
            }
        }
        if (best == null) {
            highlighted = null;
            if (listener != null) listener.onNothingSelected();
        } else {
            highlighted = new Highlight(best.getX(), best.getY(), bestSet);
            if (listener != null) listener.onValueSelected(best, highlighted);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || right <= left) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            highlightValue(xMin + (event.getX() - left) / (right - left) * (xMax - xMin));
            return true;
        }
        return true;
    }
}
