package com.norritec.group_ml.act_linear_regression;

import java.util.ArrayList;
import java.util.Random;

/**
 * One (x, y) point of the linear-regression screen.
 */
public class DataPoint {
    public double x;
    public double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * n points to start with: x = 1..n, y near the line y = 2x + 1 with some scatter.
     */
    public static ArrayList<DataPoint> createSamples(int n) {
        ArrayList<DataPoint> list = new ArrayList<>();
        Random random = new Random();
        for (int i = 1; i <= n; i++) {
            list.add(new DataPoint(i, 2 * i + 1 + (random.nextDouble() - 0.5) * 4));
        }
        return list;
    }
}
