/*
 * Converts three resistances between delta and star (wye) form, keeping both sets in fields
 * addressed by index 0-5: deltas at 0-2, stars at 3-5. The constructor takes deltas and fills the
 * stars at once. After setValue, the caller must call the matching convert method because nothing
 * recomputes automatically.
 */
package calc.wyedelta;

import app.format.UnitFormatter;

public class WyeDeltaConverter {
    final String TAG = "EECAL";
    final int COUNT = 6;            //total values
    double deltaA;
    double deltaB;
    double deltaC;
    double starA;
    double starB;
    double starC;

    public WyeDeltaConverter(double _a, double _b, double _c) {
        deltaA = _a;
        deltaB = _b;
        deltaC = _c;

        convertDeltaToStar();
    }

    public void convertDeltaToStar() {
        double a = deltaA;
        double b = deltaB;
        double c = deltaC;

        // Each star leg is the product of the two adjacent deltas over their sum; a=b=c=30 gives
        // total 90 and each star 900/90 = 10. A zero total gives NaN or Infinity.
        double total = a + b + c;

        starA = b * c / total;
        starB = c * a / total;
        starC = a * b / total;
    }

    public void convertStarToDelta() {
        double a = starA;
        double b = starB;
        double c = starC;

        // Reverses the star conversion: stars 10,10,10 give total 300, so each delta is 300/10 =
        // 30, matching the example above. A zero star value divides by zero.
        double total = a * b + a * c + b * c;
        deltaA = total / a;
        deltaB = total / b;
        deltaC = total / c;
    }

    public double getValue(int index) {
        // Indexes outside 0-5 return 0.0, which cannot be told apart from a stored zero.
        if (index < 0 || index >= COUNT) return 0.0;
        double[] v = {deltaA, deltaB, deltaC, starA, starB, starC};
        return v[index];
    }

    public String getValueText(int index) {
        double[] v = {deltaA, deltaB, deltaC, starA, starB, starC};
        if (index < 0 || index >= COUNT)
            return "";
        else
            return UnitFormatter.formatResistanceFixed(v[index], 2);    // in ohm
    }

    public void setValue(int index, double v) {
        // Silently ignores out-of-range indexes; the other set is left stale until a convert
        // method runs.
        if (index < 0 || index >= COUNT) return;
        switch (index) {
            case 0:         //deltaA
                deltaA = v;
                break;
            case 1:         //deltaB
                deltaB = v;
                break;
            case 2:         //deltaC
                deltaC = v;
                break;
            case 3:         //starA
                starA = v;
                break;
            case 4:         //starB
                starB = v;
                break;
            case 5:         //starC
                starC = v;
                break;
        }
    }
}
