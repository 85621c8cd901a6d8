package calc.components;

import java.util.ArrayList;

/**
 * Base for a pair of components. The solveFor here uses a reciprocal sum for parallel and a plain
 * sum for series, the rule resistors and inductors follow.
 */
public abstract class ComponentGroup {
    final String tag = "EECAL";
    /* class for 2 components in parallel or in series */
    public double first;                /* first component value */
    public double second;               /* second component value */
    public double combined;             /* equivalent value */
    boolean parallel;
    public double voltage;
    public ArrayList values;

    public ComponentGroup(double v1, double v2, boolean parallel) {
        first = v1;
        second = v2;
        this.parallel = parallel;
        voltage =12;
        // Computes combined from the two inputs. This dispatches to a subclass override, and
        // values is still null at this point, so solveFor must not touch it.
        solveFor(2);
        values = new ArrayList<>();
    }

    public void solveFor(int sel) {
        /* solve for component based on sel
           sel : index of component  0,1,2 for first second combined */
        if (parallel) {
            /* parallel components */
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
            /* series components */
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
     * values holds Double objects. idx must lie within the list, and setValue only replaces
     * entries that already exist.
     */
    public double getValue(int idx) {
        return ((double)values.get(idx));
    }

    public void setValue(int idx, double value) {
        values.set(idx, value);
    }

}
