/*
 * Stores the bridge resistances in one array, computes Rx from the other three and formats any
 * slot as resistance text.
 */
package com.norritec.group_basic.act_wheatstone;

import app.format.UnitFormatter;

public class WheatstoneModel
{
    final int r1Index = 0;
    final int r2Index = 1;
    final int r3Index = 2;
    final int rxIndex = 3;
    double[] values;

    public WheatstoneModel(double[] values)
    {
        // Keeps the caller's array itself, so writes here are visible to whoever holds that array.
        this.values = values;
    }

    /**
     * With double arithmetic, an R1 of zero yields an infinite or NaN Rx.
     */
    public void calculate()
    {
        // Wheatstone bridge calculation
        // Rx = R2 * R3 / R1
        values[3] = (values[1] * values[2]) / values[0];
    }

    public String getValueText(int n)
    {
        // An out-of-range index gives an empty string rather than an exception.
        if (n >= 0 && n < 4)
            return UnitFormatter.formatResistanceOptional(values[n], true, 3);
        return "";
    }

    public void setValue(int index, double value)
    {
        if (index >= 0 && index < 4)
        {
            values[index] = value;
        }
    }
}
