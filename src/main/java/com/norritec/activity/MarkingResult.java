package com.norritec.activity;

/** A resistance read from an SMD marking, and whether its mantissa is a preferred number. */
public class MarkingResult {
    public static final int STANDARD = 0, NON_STANDARD = 1;
    private final int type;
    private final Double value;

    public MarkingResult(int type, Double value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Double getValue() {
        return value;
    }

    public boolean isNonStandard() {
        return type == NON_STANDARD;
    }
}
