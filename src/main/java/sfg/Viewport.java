package sfg;

import java.util.Locale;

/**
 * The drawing area of a signal-flow graph: a width and a height limit, and the extent of the
 * points a dry-run render adds. The bitmap it sizes covers the width, or the points right of it,
 * and the height limit plus any points above 0.
 */
public class Viewport {
    private double left, top, right, bottom;
    private double width, limit;

    public Viewport(int x, int y, int width, int height) {
        left = right = x;
        top = bottom = y;
        this.width = width;
        this.limit = height;
    }

    public void addPoint(double x, double y) {
        left = Math.min(left, x);
        right = Math.max(right, x);
        top = Math.min(top, y);
        bottom = Math.max(bottom, y);
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    /** The room left under the lowest point; below 0 when points pass the height limit. */
    public double getBottom() {
        return limit - bottom;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getWidth() {
        return Math.max(width, right);
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return limit - Math.min(top, 0);
    }

    public String getSize() {
        return String.format(Locale.US, "%.0f x %.0f (points %.0f,%.0f to %.0f,%.0f)", getWidth(), getHeight(), left, top, right, bottom);
    }
}
