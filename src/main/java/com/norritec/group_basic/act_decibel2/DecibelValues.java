/*
 * Holds the nine decibel-screen values in three separate groups and converts within a group.
 * convertDbm and convertVoltage take the index of the field just set and derive the other two.
 * convertPower takes the index of the field to compute. formatValue turns an index from 0 to 8
 * into a label and formatted value, in button order.
 */
package com.norritec.group_basic.act_decibel2;

import android.content.Context;

import app.format.UnitFormatter;

import com.norritec.aldador.R;

public class DecibelValues {
    /**
     * Defaults are 0.01 W, 1/√2 V, 50 Ω and 80 dBuV; the other fields stay 0 until a convert call
     * derives them.
     */
    double power = 10e-3;
    double dbm;
    double dbW;          // in dBW
    double voltage = 1/Math.sqrt(2);   // in Volts
    double dbV;         // in dBV
    double dbuV;        // in dBuV
    double impedance = 50;
    double dbmImpedance;
    double dbuVImpedance = 80;  // 80 dBuV

    /**
     * Indices 0, 1 and 2 compute the impedance, dBm or dBuV from the other two using P = V²/R;
     * other indices change nothing. Case 0 example: -26.99 dBm ≈ 2e-6 W, 80 dBuV = 0.01 V, and
     * 0.01² / 2e-6 = 50 Ω.
     */
    public void convertPower(int index) {
        double v_vrms, p_dbm;
        switch (index) {
            case 0:
                p_dbm = 0.001 * Math.pow(10, dbmImpedance / 10);      // dbm to Power
                v_vrms = 1e-6 * Math.pow(10, dbuVImpedance / 20);     // dbuV to vrms
                impedance = v_vrms * v_vrms / p_dbm;                  // R = v^2/P
                break;
            case 1:
                v_vrms = 1e-6 * Math.pow(10, dbuVImpedance / 20);     // dbuV to vrms
                dbmImpedance = Math.log10(v_vrms * v_vrms / impedance / 1e-3) * 10;   // P = v^2/R, in dBm
                break;
            case 2:
                p_dbm = 0.001 * Math.pow(10, dbmImpedance / 10);    // dbm to Power
                v_vrms = Math.sqrt(p_dbm * impedance);              //Power to vrms
                dbuVImpedance = 20 * Math.log10(v_vrms / 1e-6);       //vrms to dbuV
                break;
        }
    }

    /**
     * A power of zero gives -Infinity from Math.log10, and a negative power gives NaN.
     */
    public void convertDbm(int index) {
        switch (index) {
            case 0:
                dbW = 10 * Math.log10(power);
                dbm = 10 * Math.log10(power / 1e-3);
                break;
            case 1:
                power = Math.pow(10, dbm / 10) * 1e-3;
                dbW = 10 * Math.log10(power);
                break;
            case 2:
                power = Math.pow(10, dbW / 10);
                dbm = Math.log10(power / 1e-3) * 10;
        }
    }

    /**
     * Indices 3, 4 and 5 match the formatValue positions of voltage, dBV and dBuV; other values do
     * nothing. 1e-6 is the 1 µV reference of dBuV.
     */
    public void convertVoltage(int index) {
        switch (index) {
            case 3:
                dbV = 20 * Math.log10(voltage);
                dbuV = 20 * Math.log10(voltage / 1e-6);
                break;
            case 4:
                voltage = Math.pow(10, dbV / 20);
                dbuV = 20 * Math.log10(voltage / 1e-6);

                break;
            case 5:
                voltage = 1e-6 * Math.pow(10, dbuV / 20);
                dbV = 20 * Math.log10(voltage);
                break;
        }
    }

    /**
     * Indices outside 0 to 8 return an empty string before labels is indexed.
     */
    public String formatValue(Context context, int index) {
        String[] labels = {
                context.getString(R.string.power),
                "dBm",
                "dBW",
                context.getString(R.string.voltage),
                "dBV",
                "dBuV",
                context.getString(R.string.impedance),
                "dBm",
                "dBuV"
        };

        String value = "";
        switch(index) {
            case 0: value = UnitFormatter.formatPower(power, true, 3); break;
            case 1: value = UnitFormatter.formatNumber(dbm); break;
            case 2: value = UnitFormatter.formatNumber(dbW); break;
            case 3: value = UnitFormatter.formatVoltage(voltage, true, 3); break;
            case 4: value = UnitFormatter.formatNumber(dbV); break;
            case 5: value = UnitFormatter.formatNumber(dbuV); break;
            case 6: value = UnitFormatter.formatResistanceOptional(impedance, true, 3); break;
            case 7: value = UnitFormatter.formatNumber(dbmImpedance); break;
            case 8: value = UnitFormatter.formatNumber(dbuVImpedance); break;
            default: return "";
        }

        return labels[index] + "\r\n" + value;
    }
}
