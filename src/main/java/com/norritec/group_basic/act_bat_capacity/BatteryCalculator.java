/*
 * Holds capacity in mAh, energy in Wh and voltage, and derives any one of them from the other two
 * using Wh = mAh × V / 1000. It also formats each value as a label.
 */
package com.norritec.group_basic.act_bat_capacity;

import app.format.UnitFormatter;

public class BatteryCalculator {
    final String appTag = "EECAL";
    final int MODE_MAH = 0;
    final int MODE_WH = 1;
    final int MODE_VOLT = 2;

    /**
     * These fields are package-private, and the activity writes them directly before calling
     * convert.
     */
    double capacityMah, capacityWh, voltage;

    public BatteryCalculator() {
        capacityMah = 250.0;
        voltage = 3.7;
        // Derives the starting Wh value: 250 × 3.7 / 1000 = 0.925 Wh.
        convert(MODE_WH);
    }

    /**
     * calculate the selected value from the other two
     *
     * @param mode MODE_WH, MODE_VOLT, MODE_MAH
     */
    public void convert(int mode) {
        switch (mode) {
            case MODE_WH:
                capacityWh = capacityMah * voltage / 1000.0;
                break;
            case MODE_VOLT:
                // A capacityMah of zero makes this Infinity, or NaN when Wh is also zero,
                // following double arithmetic.
                voltage = capacityWh * 1000.0 / capacityMah;
                break;
            case MODE_MAH:
                // A voltage of zero gives Infinity or NaN in the same way.
                capacityMah = capacityWh * 1000.0 / voltage;
                break;
            default:
                break;
        }
    }

    public String getLabel(int mode) {
        // Any mode outside the three constants returns an empty string.
        String s = "";
        switch (mode) {
            case MODE_MAH:
                s = UnitFormatter.formatNumberCompact(capacityMah)+" mAh";
                break;
            case MODE_WH:
                s = UnitFormatter.formatNumberSimple(capacityWh) + " Wh";
                break;
            case MODE_VOLT:
                s = UnitFormatter.formatVoltage(voltage,true,3);
                break;
        }
        return s;
    }

}
