package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.util.ESeriesSettings.ESeries;

public class ESeriesCalculatorTest {
    private final ESeriesCalculator calc = new ESeriesCalculator();

    @Test
    public void neighboursCrossDecades() {
        assertEquals(1.0e3, calc.upperNeighbour(ESeries.e12, 820), 1e-9);
        assertEquals(8.2e-12, calc.lowerNeighbour(ESeries.e12, 1e-11), 1e-24);
        assertEquals(4.7e-6, calc.lowerNeighbour(ESeries.e6, 6.8e-6), 1e-18);
    }

    @Test
    public void e192KeepsItsListedValue() {
        assertEquals(9.20, calc.upperNeighbour(ESeries.e192, 9.1), 1e-12);
    }

    @Test
    public void endsOfTheSeriesReturnTheArgument() {
        assertEquals(1e10, calc.upperNeighbour(ESeries.e24, 1e10), 0);
        assertEquals(1e-13, calc.lowerNeighbour(ESeries.e24, 1e-13), 0);
    }
}
