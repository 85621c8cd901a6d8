/* Stand-in for MPAndroidChart's AxisBase (the library is not served by any registry): label format, grid and range of one axis. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private ValueFormatter formatter = new ValueFormatter();
    private boolean drawGridLines = true;
    private int textColor = Color.BLACK;
    private float min = Float.NaN;
    private float max = Float.NaN;

    public void setValueFormatter(ValueFormatter f) {
        formatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setAxisMinimum(float value) {
        min = value;
    }

    public void setAxisMaximum(float value) {
        max = value;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }
}
