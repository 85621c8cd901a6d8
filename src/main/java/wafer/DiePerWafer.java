package wafer;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * Gross dies per wafer, DPW = pi * d^2 / (4 * S) - pi * d / sqrt(2 * S), with d the usable
 * diameter (wafer diameter less twice the edge exclusion) and S the die area with its scribe
 * lines; good dies = DPW * yield. Lengths in mm.
 */
public class DiePerWafer {
    public double dieWidth = 10;
    public double dieHeight = 10;
    public double xScribeLine = 0.1;
    public double yScribeLine = 0.1;
    public double waferDiameter = 300;
    public double edgeExclusion = 3;
    public int yieldPercent = 80;
    public int result;
    public int goodDies;

    public void calculate() {
        double d = waferDiameter - 2 * edgeExclusion;
        double s = (dieWidth + xScribeLine) * (dieHeight + yScribeLine);
        double dpw = d <= 0 ? 0 : Math.PI * d * d / (4 * s) - Math.PI * d / Math.sqrt(2 * s);
        result = (int) Math.max(0, Math.floor(dpw));
        goodDies = (int) Math.floor(result * yieldPercent / 100.0);
    }

    public String getResultText(Context context) {
        return context.getString(R.string.dies_per_wafer) + " = " + result + "\n"
                + context.getString(R.string.good_dies) + " = " + goodDies + " (" + yieldPercent + "%)";
    }

    private static String text(double v) {
        return String.format(Locale.US, "%s", v);
    }

    public String getDieWidthText() {
        return text(dieWidth);
    }

    public String getDieHeightText() {
        return text(dieHeight);
    }

    public String getXScribeLineText() {
        return text(xScribeLine);
    }

    public String getYScribeLineText() {
        return text(yScribeLine);
    }

    public String getWaferDiameterText() {
        return text(waferDiameter);
    }

    public String getEdgeExclusionText() {
        return text(edgeExclusion);
    }
}
