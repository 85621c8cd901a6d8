/*
 * Keeps one pressure in seven units: bar, kilopascals, pascals, mmHg, inHg, atmospheres and psi.
 * setValue stores the entered value in the field for its mode index and derives all the others
 * through bar, so each unit needs only its factor per bar. Adding a unit takes one constant, one
 * index, one field, one branch and one entry in formatAll.
 */
package app.units;

import java.util.Locale;

public class PressureConverter {
    final int barIndex = 0;
    final int kpaIndex = 1;
    final int paIndex = 2;
    final int mmHgIndex = 3;
    final int inHgIndex = 4;
    final int atmIndex = 5;
    final int psiIndex = 6;
    double bar;
    double kilopascals;
    double pascals;
    double mmHg;
    double inHg;
    double atmospheres;
    double psi;
    /**
     * Each factor is that unit's amount in one bar: dividing by it converts to bar, and
     * multiplying by it converts from bar.
     */
    final double kpaPerBar = 100.0;
    final double paPerBar = 100000.0;
    final double mmHgPerBar = 750.061683;
    final double inHgPerBar = 29.5333727;
    final double atmPerBar = 0.986923267;
    final double psiPerBar = 14.5037738;

    /**
     * Starts at 1 bar, giving 100 kPa and 100000 Pa.
     */
    public PressureConverter() {
        setValue(1.0, barIndex);
    }

    /**
     * Each non-bar branch sets bar first because every later line reads it; for example, 1
     * atmosphere gives about 1.01325 bar, 101.325 kPa, 101325 Pa and 14.696 psi. A mode outside
     * the seven indices leaves all fields unchanged.
     */
    public void setValue(double value, int mode) {
        if (mode == barIndex) {
            bar = value;
            kilopascals = value * kpaPerBar;
            pascals = value * paPerBar;
            mmHg = value * mmHgPerBar;
            inHg = value * inHgPerBar;
            atmospheres = value * atmPerBar;
            psi = value * psiPerBar;
            return;
        }

        if (mode == kpaIndex) {
            kilopascals = value;
            bar = value / kpaPerBar;
            pascals = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atmospheres = bar * atmPerBar;
            psi = bar * psiPerBar;
            return;
        }

        if (mode == paIndex) {
            pascals = value;
            bar = value / paPerBar;
            kilopascals = bar * kpaPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atmospheres = bar * atmPerBar;
            psi = bar * psiPerBar;
            return;
        }

        if (mode == mmHgIndex) {
            mmHg = value;
            bar = value / mmHgPerBar;
            kilopascals = bar * kpaPerBar;
            pascals = bar * paPerBar;
            inHg = bar * inHgPerBar;
            atmospheres = bar * atmPerBar;
            psi = bar * psiPerBar;
            return;
        }

        if (mode == inHgIndex) {
            inHg = value;
            bar = value / inHgPerBar;
            kilopascals = bar * kpaPerBar;
            pascals = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            atmospheres = bar * atmPerBar;
            psi = bar * psiPerBar;
            return;
        }

        if (mode == atmIndex) {
            atmospheres = value;
            bar = value / atmPerBar;
            kilopascals = bar * kpaPerBar;
            pascals = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            psi = bar * psiPerBar;
            return;
        }

        if (mode == psiIndex) {
            psi = value;
            bar = value / psiPerBar;
            kilopascals = bar * kpaPerBar;
            pascals = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atmospheres = bar * atmPerBar;
        }
    }

    /**
     * Entries follow the index order, each to six decimals in the default locale.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.6f", bar),
                String.format(Locale.getDefault(), "%.6f", kilopascals),
                String.format(Locale.getDefault(), "%.6f", pascals),
                String.format(Locale.getDefault(), "%.6f", mmHg),
                String.format(Locale.getDefault(), "%.6f", inHg),
                String.format(Locale.getDefault(), "%.6f", atmospheres),
                String.format(Locale.getDefault(), "%.6f", psi)
        };
    }
}
