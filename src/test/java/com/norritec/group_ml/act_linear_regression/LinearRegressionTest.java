package com.norritec.group_ml.act_linear_regression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The least-squares line of the linear-regression screen. */
public class LinearRegressionTest {
    @Test
    public void fitsTheLineAHandCalculationGives() {
        // mean x 2.5, mean y 6.125, Sxy 10.25, Sxx 5: slope 2.05, intercept 1.0
        LinearRegression r = new LinearRegression(new ArrayList<>(Arrays.asList(
                new DataPoint(1, 3), new DataPoint(2, 5), new DataPoint(3, 7.5), new DataPoint(4, 9))));
        r.fit();
        assertEquals(2.05, r.slope, 1e-12);
        assertEquals(1.0, r.intercept, 1e-12);
        assertEquals(11.25, r.predict(5), 1e-12);
        // residuals -0.05, -0.1, 0.35, -0.2: SSE 0.175 of Syy 21.1875
        assertEquals(1 - 0.175 / 21.1875, r.getR2(), 1e-12);
        assertEquals(1, r.fitX[0], 0);
        assertEquals(9.2, r.fitY[1], 1e-12);
    }

    @Test
    public void pointsAllAtOneXGiveAFlatLineThroughTheirMean() {
        LinearRegression r = new LinearRegression(new ArrayList<>(Arrays.asList(new DataPoint(2, 1), new DataPoint(2, 3))));
        r.fit();
        assertEquals(0, r.slope, 0);
        assertEquals(2, r.predict(7), 0);
    }
}
