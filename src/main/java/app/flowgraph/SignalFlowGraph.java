/*
 * Holds a nine-slot array that describes a start value, an end value and a scale, and solves any
 * one of them from the others. There are two modes: plain mode uses one span, and segmented mode
 * uses three spans with running totals. The mode is chosen by the flag passed to each solve
 * method. In segmented mode every solve method ends by recomputing values[4], values[6] and
 * values[8] from the start, so the totals agree with the value just solved. Callers set inputs
 * with setValue, call one solve method, then read results with getValue or formatValue.
 */
package app.flowgraph;

import java.util.Locale;

public class SignalFlowGraph {
    // values[0] is the scale, values[2] the start and values[8] the end.
    // Plain mode: end = start + values[1] * scale.
    // Segmented mode: three segments values[3], values[5], values[7],
    // with running totals in values[4], values[6] and values[8].

    double []values = new double[9];

    /**
     * With these defaults, plain span 36 at scale 2 from start 35 gives an end of 107. Segments
     * 15, 1 and 20 also sum to 36, so segmented mode reaches 107 as well (65, then 67, then 107).
     * values[8] stays 0 until a solve method writes it.
     */
    public SignalFlowGraph() {
        values[0] = 2;
        values[1] = 36;
        values[2] = 35;
        values[3] = 15;
        values[5] = 1;
        values[7] = 20;
    }

    // solve values[1] (plain) or the first segment values[3] (segmented)
    public void solveSpan(boolean is_amp) {
        if(is_amp==false) {
            values[1] = (values[8] - values[2]) / values[0];
        } else  {
            // Takes the whole span and subtracts the other two segments. For example, start 35,
            // end 107 and scale 2 give a span of 36, and 36 minus (1 + 20) leaves 15.
            values[3] = (values[8] - values[2]) / values[0] - (values[5] + values[7]);
            values[4] = values[2] +  values[3] * values[0];
            values[6] = values[4] + values[5] * values[0];
            values[8] = values[6] + values[7] * values[0];
        }
    }

    // solve the start value values[2]
    public void solveStart(boolean is_amp) {
        if(is_amp==false) {
            values[2] = values[8] - (values[1] * values[0]);
        } else {
            values[2] = values[8] -  (values[3] + values[5] + values[7]) * values[0];
            values[4] = values[2] +  values[3] * values[0];
            values[6] = values[4] + values[5] * values[0];
            values[8] = values[6] + values[7] * values[0];
        }
    }

    // solve the end value values[8]
    public void solveEnd(boolean is_amp) {
        if(is_amp==false) {
            values[8] = values[2] + (values[1] * values[0]);
        } else {
            values[4] = values[2] + (values[3] * values[0]);
            values[6] = values[4] + (values[5] * values[0]);
            values[8] = values[6] + (values[7] * values[0]);
        }
    }

    // solve the scale values[0]
    public void solveScale(boolean is_amp) {
        if(is_amp==false) {
            values[0] = (values[8] - values[2]) / values[1];
        } else  {
            // The divisor is the sum of all three segments; a sum of zero gives an infinite or NaN
            // scale under double arithmetic.
            values[0] = (values[8] - values[2]) / (values[3]+values[5]+values[7]);
            values[4] = values[2] +  values[3] * values[0];
            values[6] = values[4] + values[5] * values[0];
            values[8] = values[6] + values[7] * values[0];
        }
    }


    public double getValue(int node_index) {
        // An index outside 0 to 8 returns 0 instead of throwing.
        if(node_index <0 || node_index >=9) {return 0;}
        return values[node_index];
    }

    public String formatValue(int node_index) {
        // Every valid index is formatted to one decimal in the device locale, and any other index
        // gives the empty string.
        switch(node_index) {
            case 0:
                return String.format(Locale.getDefault(),"%.1f",values[node_index]);
            case 1:
            case 3:
            case 5:
            case 7:
                return String.format(Locale.getDefault(),"%.1f",values[node_index]);
            case 2:
            case 4:
            case 6:
            case 8:
                return String.format(Locale.getDefault(),"%.1f",values[node_index]);
        }
        return "";
    }

    public void setValue(int node_index, double value) {
        // An index outside 0 to 8 is ignored and nothing is written.
        if(node_index <0 || node_index >=9) {return ;}
        values[node_index] = value;
    }
}
