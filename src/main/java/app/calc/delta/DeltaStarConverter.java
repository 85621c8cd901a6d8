/*
 * Holds three resistances and three derived values, indexed 0 to 5 as r1, r2, r3, starA, starB,
 * starC, and converts between the two groups. computeStar and computeDelta are inverses: with r1 =
 * r2 = r3 = 10, computeStar gives a sum of 300 and each star value 30, and computeDelta then gives
 * 900 / 90 = 10 back. The constructor runs computeStar, so the star values are ready at once.
 */
package app.calc.delta;

import app.format.UnitFormatter;

public class DeltaStarConverter {
    final String tag = "EECAL";
    final int valueCount = 6;
    double r1, r2, r3;
    double starA, starB, starC;

    public DeltaStarConverter(double _r1, double _r2, double _r3) {
        r1 = _r1;
        r2 = _r2;
        r3 = _r3;
        computeStar();
    }

    //compute star value
    public void computeStar() {
        // A zero resistance makes the matching division produce Infinity or NaN rather than throw,
        // since these are doubles.
        double sum = r1 * r2 + r1 * r3 + r2 * r3;
        starA = sum / r1;
        starB = sum / r2;
        starC = sum / r3;
    }

    //compute delta value
    public void computeDelta() {
        double sum = starA + starB + starC;
        r1 = starB * starC / sum;
        r2 = starC * starA / sum;
        r3 = starA * starB / sum;
    }

    public double getValue(int index) {
        // Indices outside 0 to 5 return 0.0, which cannot be told apart from a stored zero.
        double ary[] = {r1, r2, r3, starA, starB, starC};
        if (index < 0 || index >= valueCount) return 0.0;
        return ary[index];
    }

    public String getFormattedValue(int index) {
        double ary[] = {r1, r2, r3, starA, starB, starC};
        if (index < 0 || index >= valueCount) return "";
        return UnitFormatter.formatCapacitanceFixed(ary[index], 2);
    }

    /**
     * setValue only stores the value; call computeStar or computeDelta afterwards to bring the
     * other three values in line.
     */
    public void setValue(int index, double value) {
        if (index < 0 || index >= valueCount) return;
        switch (index) {
            case 0:
                r1 = value;
                break;
            case 1:
                r2 = value;
                break;
            case 2:
                r3 = value;
                break;
            case 3:
                starA = value;
                break;
            case 4:
                starB = value;
                break;
            case 5:
                starC = value;
                break;
        }

    }

}
