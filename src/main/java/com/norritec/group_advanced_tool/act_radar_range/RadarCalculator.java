/*
 * Holds the five radar inputs and computes the maximum range from them, also providing each
 * input's display name and label by index 0 to 4. Frequency, cross section and transmit power are
 * stored as given. Gain is stored as a linear factor and minimum signal in watts, and their
 * getters and setters convert to and from dB and dBm.
 */
package com.norritec.group_advanced_tool.act_radar_range;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;
import units.UnitConversions;

public class RadarCalculator {
    /**
     * Approximate speed of light in m/s, used to turn frequency into wavelength.
     */
    final double lightSpeed = 3.0E08;
    double transmitPower = 3;  //W
    double frequency = 50.0E06;    //Hz
    /**
     * Holds a linear factor despite the name; getAntennaGainDb and setAntennaGainDb convert to and
     * from dB.
     */
    double antennaGainDb = 100.0;   // linear gain
    /**
     * 0.1e-12 W is 1e-13 W, the default minimum detectable power.
     */
    double minDetectSignal = 0.1e-12; //W
    double crossSection = 3.0;  //m2

    boolean useDbm = false;


    private String formatGain() {
        double gain = UnitConversions.linearToDb(antennaGainDb);
        String dbStr = String.format(Locale.getDefault(), "%.2f", gain);
        return dbStr + " dB";
    }

    private String formatMinDetect() {
        double dbm = UnitConversions.wattsToDbm(minDetectSignal);
        String str = UnitFormatter.formatPower(dbm, false, 3);
        return str + " dBm";
    }

    /**
     * With useDbm set, the stored value is formatted with the flag true and no suffix; otherwise
     * it is converted from watts to dBm and " dBm" is appended.
     */
    private String formatPower() {
        String str = "";
        if (useDbm) {
            str = UnitFormatter.formatPower(transmitPower, true, 3);
        } else {
            double dbm = UnitConversions.wattsToDbm(transmitPower);
            str = UnitFormatter.formatPower(dbm, false, 3);
            str += " dBm";
        }
        return str;
    }

    // Radar range equation: R = (Pt * G^2 * lambda^2 * A / ((4*pi)^3 * Pr))^(1/4)
    public double computeMaxRange() {
        // With the defaults, lambda = 3e8/50e6 = 6 m. The numerator is 3*100*100*36*3 = 3.24e6 and
        // the denominator is about 1984.4*1e-13 = 1.984e-10, so the fourth root of about 1.633e16
        // gives roughly 11300 m. A frequency of 0 or a minimum signal of 0 divides by zero and
        // yields Infinity.
        double lambda = lightSpeed / frequency;
        double denominator = Math.pow(4 * Math.PI, 3) * minDetectSignal;
        double numerator = transmitPower * antennaGainDb * antennaGainDb * lambda * lambda * crossSection;
        double result = Math.pow(numerator / denominator, 0.25);
        return result;
    }


    /**
     * The symbol order Pt, F, G, A, Pr matches the indices; an index outside 0 to 4 returns an
     * empty label.
     */
    public String getItemLabel(Context context, int index) {
        String label = "";
        String[] sym = {"Pt", "F", "G", "A", "Pr"};
        switch (index) {
            case 0:
                label = sym[index] + "\n" + formatPower();
                break;
            case 1:
                label = sym[index] + "\n" + UnitFormatter.formatFrequencyFixed(frequency, 3);
                break;
            case 2:
                label = sym[index] + "\n" + formatGain();
                break;
            case 3:
                label = sym[index] + "\n" + String.format(Locale.getDefault(), "%.2f", crossSection) + " m\u00b2";
                break;
            case 4:
                label = sym[index] + "\n" + formatMinDetect();
                break;
        }
        return label;
    }

    /**
     * Every name ends in a newline, and an index outside 0 to 4 returns an empty string.
     */
    public String getItemName(Context context, int index) {
        String name = "";
        switch (index) {
            case 0:
                name = context.getString(R.string.transmitting_power) + "\n";
                break;
            case 1:
                name = context.getString(R.string.frequency) + "\n";
                break;
            case 2:
                name = context.getString(R.string.antenna_gain) + "\n";
                break;
            case 3:
                name = context.getString(R.string.cross_section_target) + "\n";
                break;
            case 4:
                name = context.getString(R.string.min_detect_signal) + "\n";
                break;
        }
        return name;
    }

    public double getTransmitPower() {
        return transmitPower;
    }

    public double getFrequency() {
        return frequency;
    }

    /**
     * Returns dB for the dialog, while the range formula uses the stored linear value.
     */
    public double getAntennaGainDb() {
        return UnitConversions.linearToDb(antennaGainDb);
    }

    /**
     * Returns dBm for the dialog, while the range formula uses the stored watts.
     */
    public double getMinDetectSignal() {
        return UnitConversions.wattsToDbm(minDetectSignal);
    }

    public double getCrossSection() {
        return crossSection;
    }

    public void setUseDbm(boolean useDbm) {
        this.useDbm = useDbm;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setAntennaGainDb(double antennaGainDb) {
        this.antennaGainDb = UnitConversions.dbToLinear(antennaGainDb);
    }

    public void setTransmitPower(double transmitPower) {
        this.transmitPower = transmitPower;
    }

    public void setMinDetectSignal(double minDetectSignal) {
        this.minDetectSignal = UnitConversions.dbmToWatts(minDetectSignal);
    }

    public void setCrossSection(double crossSection) {
        this.crossSection = crossSection;
    }
}
