/*
 * Keeps one length in inches, mils, centimeters and millimeters. setValue stores the entered value
 * in the field chosen by its index and calls recalculate. That method derives the other three from
 * that field using one factor table per source unit, indexed by the target unit's index.
 */
package app.units;

import java.util.Locale;

public class LengthConverter {
    final int inchesIndex = 0;
    final int milsIndex = 1;
    final int cmIndex = 2;
    final int mmIndex = 3;
    double inches;
    double mils;
    double centimeters;
    double millimeters;
    final double cmPerInch = 2.54;
    final double mmPerInch = 25.4;
    final double inchesPerCm = 0.39370078740157477;
    final double inchesPerMm = 0.03937007874015748;
    /**
     * Each table multiplies its own unit into the unit at each index; for example,
     * inchFactors[cmIndex] turns inches into centimeters.
     */
    double[] inchFactors = new double[]{1.0, 1000.0, 2.54, 25.4};
    double[] milFactors = new double[]{0.001, 1.0, 0.00254, 0.0254};
    double[] cmFactors = new double[]{0.39370078740157477, 393.70078740157476, 1.0, 10.0};
    double[] mmFactors = new double[]{0.03937007874015748, 39.37007874015748, 0.1, 1.0};

    /**
     * Starts at one inch, so the other fields become 1000 mils, 2.54 cm and 25.4 mm.
     */
    public LengthConverter() {
        this.inches = 1d;
        setValue(1d, inchesIndex);
    }

    /**
     * Only the source field for mode is read, so setValue must store it first; for example, 2
     * inches gives 2000 mils, 5.08 cm and 50.8 mm. A mode outside the four indices matches no case
     * and leaves every field as it was.
     */
    private void recalculate(int mode) {
        switch (mode) {
            case inchesIndex:
                mils = inches * inchFactors[milsIndex];
                centimeters = inches * inchFactors[cmIndex];
                millimeters = inches * inchFactors[mmIndex];
                break;
            case milsIndex:
                inches = mils * milFactors[inchesIndex];
                centimeters = mils * milFactors[cmIndex];
                millimeters = mils * milFactors[mmIndex];
                break;
            case cmIndex:
                inches = centimeters * cmFactors[inchesIndex];
                mils = centimeters * cmFactors[milsIndex];
                millimeters = centimeters * cmFactors[mmIndex];
                break;
            case mmIndex:
                inches = millimeters * mmFactors[inchesIndex];
                mils = millimeters * mmFactors[milsIndex];
                centimeters = millimeters * mmFactors[cmIndex];
                break;
        }
    }

    /**
     * Any mode other than the first three indices stores into millimeters.
     */
    public void setValue(double value, int mode) {
        if (mode == inchesIndex) {
            inches = value;
        } else if (mode == milsIndex) {
            mils = value;
        } else if (mode == cmIndex) {
            centimeters = value;
        } else {
            millimeters = value;
        }
        recalculate(mode);
    }

    /**
     * The order matches the indices (inches, mils, centimeters, millimeters), each to four
     * decimals.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.4f", inches),
                String.format(Locale.getDefault(), "%.4f", mils),
                String.format(Locale.getDefault(), "%.4f", centimeters),
                String.format(Locale.getDefault(), "%.4f", millimeters)
        };
    }
}
