/*
 * Handles a pair of inductors joined in series or in parallel. It adds inductance unit formatting
 * and L labels to ComponentGroup, which solves first, second and combined, using a reciprocal sum
 * when the pair is in parallel.
 */
package calc.components;

import app.format.UnitFormatter;

import java.util.Locale;

public class InductorGroup extends ComponentGroup {
    final String tag3 = "EECAL";

    /* class for 2 inductors in parallel or in series */
    public InductorGroup(double v1, double v2, boolean parallel) {
        super(v1, v2, parallel);
    }

    /**
     * Works on the values list, not on first and second. For example, 2 and 2 in parallel give
     * 1/(1/2+1/2) = 1 and in series give 4, and an empty list gives 0 in series.
     */
    public double getEquivalent() {
        double sum = 0.0;
        if (parallel) {
            for (int i = 0; i < values.size(); i++) {
                sum += 1 / ((double) values.get(i));
            }
            return (1 / sum);
        } else {
            for (int i = 0; i < values.size(); i++) {
                sum += ((double) values.get(i));
            }
            return sum;
        }
    }

    public String formatValue(int idx) {
        /* format member values into string
               idx: index of member, 0-> 2 */
        double values[] = {first, second, combined};
        if ((idx < 0) || (idx >= 3)) {
            return "";
        }
        return (UnitFormatter.formatInductanceFixed(values[idx],3));
    }


    public String getLabel(int idx) {
        return (String.format(Locale.getDefault(), "L%d", idx + 1));
    }

    public String formatStoredValue(int idx) {
        /* get stored values in values->arraylist */
        double d = ((double) values.get(idx));
        return (UnitFormatter.formatInductanceFixed(d,3));
    }
}
