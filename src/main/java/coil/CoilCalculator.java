package coil;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * Inductance of a long solenoid, L = µ0 µr N² A / l, and each dimension solved back from L.
 * Inputs: 0 diameter (mm), 1 height (mm), 2 turns, 3 relative permeability µr, 4 inductance (H).
 */
public class CoilCalculator {
    private static final double MU0 = 4e-7 * Math.PI;
    private final double[] values = {10, 20, 20, 1, 0};

    public double getInputValue(int index) {
        return values[index];
    }

    public void setInputValue(int index, double value) {
        values[index] = value;
    }

    private double area() {
        double r = values[0] / 2 * 1e-3;
        return Math.PI * r * r;
    }

    private double muN2() {
        return MU0 * values[3] * values[2] * values[2];
    }

    public void selectInductance() {
        values[4] = muN2() * area() / (values[1] * 1e-3);
    }

    public void selectDiameter() {
        double a = values[4] * values[1] * 1e-3 / muN2();
        values[0] = 2 * Math.sqrt(a / Math.PI) * 1e3;
    }

    public void selectHeight() {
        values[1] = muN2() * area() / values[4] * 1e3;
    }

    public void selectTurns() {
        values[2] = Math.sqrt(values[4] * values[1] * 1e-3 / (MU0 * values[3] * area()));
    }

    public String getDiameterText() {
        return String.format(Locale.getDefault(), "%.3f mm", values[0]);
    }

    public String getHeightText() {
        return String.format(Locale.getDefault(), "%.3f mm", values[1]);
    }

    public String getTurnsText() {
        return String.format(Locale.getDefault(), "%.2f", values[2]);
    }

    public String getUrText() {
        return String.format(Locale.getDefault(), "%.3f", values[3]);
    }

    public String getInductanceText() {
        return UnitFormatter.formatInductanceOptional(values[4], true, 3);
    }
}
