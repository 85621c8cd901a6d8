package app.ratio;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * The ratio R1 / Rf of two resistors. The mode names the value that follows from the other two:
 * 0 R1 = ratio · Rf, 1 Rf = R1 / ratio, 2 ratio = R1 / Rf.
 */
public class RatioCalculator {
    double r1, rf, ratio;

    public RatioCalculator(double r1, double rf) {
        this.r1 = r1;
        this.rf = rf;
        ratio = r1 / rf;
    }

    public void setMode(int mode) {
        if (mode == 0) r1 = ratio * rf;
        else if (mode == 1) rf = r1 / ratio;
        else ratio = r1 / rf;
    }

    public double getR1() {
        return r1;
    }

    public void setR1(double r1) {
        this.r1 = r1;
    }

    public double getRf() {
        return rf;
    }

    public void setRf(double rf) {
        this.rf = rf;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getR1Text() {
        return "R1\n" + UnitFormatter.formatResistance(r1);
    }

    public String getRfText() {
        return "Rf\n" + UnitFormatter.formatResistance(rf);
    }

    public String getRatioText(Context context) {
        return context.getString(R.string.ratio) + " R1/Rf\n" + String.format(Locale.getDefault(), "%.4f", ratio);
    }
}
