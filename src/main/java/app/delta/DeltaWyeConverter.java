/*
 * Holds three delta and three wye resistances and converts between the two networks. The
 * constructor fills the wye side from the delta values. Index access uses 0–2 for delta and 3–5
 * for wye. setResistor changes one value without recomputing the other side, so callers must run
 * deltaToWye or wyeToDelta afterwards.
 */
package app.delta;

import app.format.UnitFormatter;

public class DeltaWyeConverter {
    double delta1, delta2, delta3;
    double wye1, wye2, wye3;
    final String logTag = "EECAL";
    /**
     * Number of indexed resistors; it bounds every index check below.
     */
    final int count = 6;


    public DeltaWyeConverter(double d1, double d2, double d3) {
        delta1 = d1;
        delta2 = d2;
        delta3 = d3;

        deltaToWye();
    }

    public void deltaToWye() {
        // x = d1 + d2 + d3
        // y1 = d2*d3/x
        // y2 = d3*d1/x
        // y3 = d1*d2/x

        double x = delta1 + delta2 + delta3;
        // With three 30 Ω delta legs, x is 90 and each wye leg is 30·30/90 = 10 Ω; a zero sum
        // gives NaN or infinity here.
        wye1 = delta2 * delta3 / x;
        wye2 = delta3 * delta1 / x;
        wye3 = delta1 * delta2 / x;
    }

    public void wyeToDelta() {
        // x = y1*y2 + y2*y3 + y3*y1
        // d1 = x / y1;
        // d2 = x / y2;
        // d3 = x / y3;
        double x = wye1 * wye2 + wye1 * wye3 + wye2 * wye3;
        // Reverses the example above: three 10 Ω legs give x = 300, so each delta leg is 300/10 =
        // 30 Ω.
        delta1 = x / wye1;
        delta2 = x / wye2;
        delta3 = x / wye3;
    }

    public double getResistor(int idx) {
        // An out-of-range index yields 0 rather than an exception.
        if (idx < 0 || idx >= count) return 0;
        double[] arr = new double[]{delta1, delta2, delta3, wye1, wye2, wye3};
        return arr[idx];
    }

    public String formatResistor(int idx) {
        double[] arr = new double[]{delta1, delta2, delta3, wye1, wye2, wye3};
        if (idx < 0 || idx >= count) return "";
        // Out-of-range indexes return an empty string; valid ones are shown with two decimals by
        // UnitFormatter.
        return UnitFormatter.formatInductanceFixed(arr[idx], 2);
    }

    public void setResistor(int idx, double value) {
        if (idx < 0 || idx >= count) return;
        switch (idx) {
            case 0:
                delta1 = value;
                break;
            case 1:
                delta2 = value;
                break;
            case 2:
                delta3 = value;
                break;
            case 3:
                wye1 = value;
                break;
            case 4:
                wye2 = value;
                break;
            case 5:
                wye3 = value;
                break;
        }
    }
}
