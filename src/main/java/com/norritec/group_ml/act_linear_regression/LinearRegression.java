package com.norritec.group_ml.act_linear_regression;

import java.util.ArrayList;

/**
 * Least-squares line y = slope * x + intercept through the screen's points, with its coefficient
 * of determination R². fitX/fitY hold the line's two ends (at the smallest and largest x) for the
 * chart.
 */
public class LinearRegression {
    public ArrayList<DataPoint> points;
    public double slope;
    public double intercept;
    public double r2;
    public double[] fitX = {};
    public double[] fitY = {};

    public LinearRegression(ArrayList<DataPoint> points) {
        this.points = points;
    }

    public void fit() {
        int n = points.size();
        double sx = 0, sy = 0;
        for (DataPoint p : points) {
            sx += p.x;
            sy += p.y;
        }
        double mx = sx / n, my = sy / n;
        double sxy = 0, sxx = 0, syy = 0;
        for (DataPoint p : points) {
            sxy += (p.x - mx) * (p.y - my);
            sxx += (p.x - mx) * (p.x - mx);
            syy += (p.y - my) * (p.y - my);
        }
        // All points at one x give no line: slope 0 through the mean.
        slope = sxx == 0 ? 0 : sxy / sxx;
        intercept = my - slope * mx;
        double sse = 0;
        for (DataPoint p : points) {
            double e = p.y - evaluate(p.x);
            sse += e * e;
        }
        r2 = syy == 0 ? 1 : 1 - sse / syy;

        double lo = points.get(0).x, hi = lo;
        for (DataPoint p : points) {
            lo = Math.min(lo, p.x);
            hi = Math.max(hi, p.x);
        }
        fitX = new double[]{lo, hi};
        fitY = new double[]{evaluate(lo), evaluate(hi)};
    }

    /** Forgets the fit: no points, no line. */
    public void clear() {
        points = new ArrayList<>();
        slope = intercept = r2 = 0;
        fitX = new double[0];
        fitY = new double[0];
    }

    public double evaluate(double x) {
        return slope * x + intercept;
    }

    public double predict(double x) {
        return evaluate(x);
    }

    public double getR2() {
        return r2;
    }
}
