/*
 * Holds one ADC setup and keeps its analog and digital sides consistent. The span Vmin–Vmax is
 * split into 2^bits equal steps; either the voltage or the code is taken as input, and the other
 * value and the code's voltage band are derived from it. Callers in the same package set fields
 * directly and must then call updateFromAnalog or updateFromDigital; the constructor runs
 * updateFromAnalog itself. The two text methods only format the current fields for display.
 */
package com.norritec.group_digital_tool.act_adc;

import android.content.Context;

import com.norritec.aldador.R;

import app.format.UnitFormatter;

public class AdcModel {
    final String tag = "EECAL";
    int bits;                   //ADC no of bits
    double vMin;                  //analog min voltage
    double vMax;                  //analog max voltage
    double analogVoltage;        // analog voltage
    /**
     * Both range fields are derived by the update methods, and callers do not set them.
     */
    double rangeLow;             // low range for digital value
    double rangeHigh;            // high range for digital value
    int digitalValue;           // digital value

    public AdcModel(int bits, double vMin, double vMax, double analogVoltage) {
        this.bits = bits;
        this.vMin = vMin;
        this.vMax = vMax;
        this.analogVoltage = analogVoltage;
        updateFromAnalog();
    }

    /**
     * Truncates the step count, so a voltage maps to the code whose band contains it. With 8 bits,
     * 0–5 V and 2.0 V there are 256 levels with a step of 0.01953125 V, so 2.0 / 0.01953125 =
     * 102.4 gives code 102.
     */
    public void updateFromAnalog() {
        double levels = Math.pow(2, bits);
        double resolution = (vMax - vMin) / levels;
        digitalValue = (int) ((analogVoltage - vMin) / resolution);
        // Vmax itself maps to the highest code
        if (digitalValue >= levels) digitalValue = (int) (levels - 1);
        // Continuing the example, code 102 gives a band of 1.9921875–2.01171875 V. In the clamped
        // case, 5.0 V gives code 255 and a band of 4.98046875–5.0 V.
        rangeLow = vMin + (digitalValue * resolution);
        rangeHigh = vMin + ((digitalValue + 1) * resolution);
    }

    /**
     * Inverse of updateFromAnalog: the voltage is set to the low edge of the code's band, so code
     * 102 at 8 bits over 0–5 V gives 1.9921875 V. No range check is done here; set_digital_value
     * does it.
     */
    public void updateFromDigital() {
        double levels = Math.pow(2, bits);
        double resolution = (vMax - vMin) / levels;
        analogVoltage = vMin + (digitalValue * resolution);
        rangeLow = vMin + (digitalValue * resolution);
        rangeHigh = vMin + ((digitalValue + 1) * resolution);
    }

    /**
     * The step size is recomputed from the current fields, while the band comes from rangeLow and
     * rangeHigh, so an update method must have run after the last field change.
     */
    public String getResolutionText(Context _context) {
        String msg="";
        double levels = Math.pow(2, bits);
        double resolution = (vMax - vMin) / levels;
        msg = _context.getString(R.string.resolution) + " = " + UnitFormatter.formatVoltage(resolution, true,3) + "\n";
        msg += _context.getString(R.string.quantization_levels ) + " = " + (int) levels;
        String vrange = UnitFormatter.formatVoltage(rangeLow, true,3) + " ~ " + UnitFormatter.formatVoltage(rangeHigh, true,3);
        msg += "\n\n";
        msg += String.format(_context.getString( R.string.digital_adc_to_analog_range), digitalValue, vrange);
        return msg;
    }

    /**
     * Returns a two-line label for a button; rows outside 0–4 give an empty string.
     */
    public String getRowText(Context _context, int _row) {
        String msg="";
        switch (_row) {
            case 0:
                msg = _context.getString(R.string.resolution) + "\n";
                msg += bits + " " + _context.getString(R.string.bits);
                break;
            case 1:
                msg = "Vmin" + "\n";
                msg += UnitFormatter.formatVoltage(vMin,true,3);
                break;
            case 2:
                msg = "Vmax" + "\n";
                msg += UnitFormatter.formatVoltage(vMax,true,3);
                break;
            case 3:
                msg = _context.getString(R.string.analog_voltage) + "\n";
                msg += UnitFormatter.formatVoltage(analogVoltage,true,3);
                break;
            case 4:
                msg = _context.getString(R.string.digital_value) + "\n";
                msg += digitalValue;
                break;
        }
        return msg;
    }
}
