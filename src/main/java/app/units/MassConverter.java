/*
 * Keeps one mass in kilograms, grams, pounds and ounces. setValue stores the entered value under
 * its mode index and derives the rest through kilograms, so each unit needs only its factor per
 * kilogram.
 */
package app.units;

import java.util.Locale;

public class MassConverter {
    final int kilogramsIndex = 0;
    final int gramsIndex = 1;
    final int poundsIndex = 2;
    final int ouncesIndex = 3;
    double kilograms;
    double grams;
    double pounds;
    double ounces;
    final double gramsPerKilogram = 1000.0;
    final double poundsPerKilogram = 2.20462262;
    final double ouncesPerKilogram = 35.2739619;

    /**
     * Starts at 1 kg, giving 1000 g.
     */
    public MassConverter() {
        setValue(1.0, kilogramsIndex);
    }

    /**
     * Non-kilogram modes first divide down to kilograms and then multiply back up; for example, 1
     * pound gives about 0.4536 kg, 453.5924 g and 16.0000 oz. A mode outside the four indices
     * changes nothing.
     */
    public void setValue(double value, int mode) {
        if (mode == kilogramsIndex) {
            kilograms = value;
            grams = value * gramsPerKilogram;
            pounds = value * poundsPerKilogram;
            ounces = value * ouncesPerKilogram;
            return;
        }

        if (mode == gramsIndex) {
            grams = value;
            kilograms = value / gramsPerKilogram;
            pounds = kilograms * poundsPerKilogram;
            ounces = kilograms * ouncesPerKilogram;
            return;
        }

        if (mode == poundsIndex) {
            pounds = value;
            kilograms = value / poundsPerKilogram;
            grams = kilograms * gramsPerKilogram;
            ounces = kilograms * ouncesPerKilogram;
            return;
        }

        if (mode == ouncesIndex) {
            ounces = value;
            kilograms = value / ouncesPerKilogram;
            grams = kilograms * gramsPerKilogram;
            pounds = kilograms * poundsPerKilogram;
        }
    }

    /**
     * Kilograms, grams, pounds and ounces in index order, four decimals each.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.4f", kilograms),
                String.format(Locale.getDefault(), "%.4f", grams),
                String.format(Locale.getDefault(), "%.4f", pounds),
                String.format(Locale.getDefault(), "%.4f", ounces)
        };
    }
}
