package adc;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * Resistor ladder for reading several keys on one ADC input. R1 pulls the input up to the
 * reference; key 1 pulls it to ground directly and key k through R2 + ... + Rk, so that key k reads
 * (k - 1) / n of full scale for n keys, and no key reads full scale.
 */
public class AdcCalculator {
    double r1 = 10000.0;
    int keyCount = 5;
    int adcBits = 10;

    public void setR1(double r1) {
        this.r1 = r1;
    }

    public double getR1() {
        return r1;
    }

    public String getR1Text() {
        return UnitFormatter.formatResistance(r1);
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public void setAdcBits(int adcBits) {
        this.adcBits = adcBits;
    }

    public int getAdcBits() {
        return adcBits;
    }

    /** Resistance from the input to ground while key k (0-based) is pressed. */
    double groundResistance(int k) {
        return r1 * k / (keyCount - k);
    }

    /** Index 0 is R1, index i (1 to keys - 1) is R(i + 1) of the ladder. */
    public double[] getResistorValues() {
        double[] values = new double[keyCount];
        values[0] = r1;
        for (int i = 1; i < keyCount; i++) {
            values[i] = groundResistance(i) - groundResistance(i - 1);
        }
        return values;
    }

    /** ADC codes of keys 1 to n, then of no key pressed. */
    public String[] getAdcValues() {
        int full = (1 << adcBits) - 1;
        String[] codes = new String[keyCount + 1];
        for (int k = 0; k <= keyCount; k++) {
            codes[k] = String.format(Locale.getDefault(), "%d", Math.round((double) full * k / keyCount));
        }
        return codes;
    }
}
