/*
 * Holds a start and an end index into an expression list, with -1 meaning unset; Expression fills
 * it while scanning for a bracket pair.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

public class BracketRange {
    int start;
    int end;

    /**
     * Lets a ")" count only after a "(" has been seen.
     */
    public boolean hasStart() {
        return start != -1;
    }
    public boolean isComplete() {
        return (start != -1 && end!=-1);
    }
    public BracketRange() {
        start = -1;
        end=-1;
    }

    public String describe() {
        return "StartIdx=" + start + ", endIdx=" + end;
    }

    public BracketRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
