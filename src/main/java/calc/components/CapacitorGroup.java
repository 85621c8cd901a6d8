package calc.components;

import app.format.UnitFormatter;

import java.util.Locale;

/**
 * Capacitors combine the other way round from resistors: series uses a reciprocal sum and parallel
 * a plain sum. That is why this class swaps the branches.
 */
public class CapacitorGroup extends ComponentGroup {
    final String tag2 = "EECAL";

    /* class for 2 capacitors in parallel or in series */
    public CapacitorGroup(double v1, double v2, boolean parallel) {
        super(v1, v2, parallel);
    }

    /**
     * Also called from the superclass constructor, before values is assigned.
     */
    @Override
    public void solveFor(int sel) {
        /* solve for component based on sel
           sel : index of component  0,1,2 for first second combined */
        if (parallel==false) {
            /* series capacitors: reciprocal sum */
            if (sel == 0) {
                /* get first */
                first = 1 / (1 / combined - 1 / second);
            } else if (sel == 1) {
                /* get second */
                second = 1 / (1 / combined - 1 / first);
            } else if (sel == 2) {
                /* combined*/
                combined = 1 / (1 / first + 1 / second);
            }
        } else {
            /* parallel capacitors: plain sum */
            if (sel == 0) {
                /* get first */
                first = combined - second;
            } else if (sel == 1) {
                /* get second */
                second = combined - first;
            } else if (sel == 2) {
                /* combined*/
                combined = first + second;
            }
        }
    }

    /**
     * Works over the values list, whatever its length. With an empty list, series returns 1/0
     * (infinity) and parallel returns 0.
     */
    public double getEquivalent() {
        double sum = 0.0;
        if (parallel==false) {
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
        // 0 is first, 1 is second, 2 is combined. Any other index gives an empty string.
        if ((idx < 0) || (idx >= 3)) {
            return "";
        }
        return (UnitFormatter.formatCapacitanceFixed(values[idx],3));
    }

    public String getLabel(int idx) {
        // idx 0 gives "C1".
        return (String.format(Locale.getDefault(), "C%d", idx + 1));
    }

    public String formatStoredValue(int idx) {
        /* get stored values in values->arraylist */
        double d = ((double) values.get(idx));
        return (UnitFormatter.formatCapacitanceFixed(d,3));
    }
}
