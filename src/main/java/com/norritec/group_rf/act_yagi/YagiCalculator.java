/*
 * Computes Yagi-Uda element lengths and spacings as fixed fractions of the wavelength c/f, with c
 * = 3e8 m/s, and formats them as text. elementLengths holds the reflector at index 0, the driven
 * element at index 1 and the directors from index 2. Each setter changes an input and reruns
 * calculate at once, so the derived fields always match the current inputs. describe and
 * formatLength only read those fields.
 */
package com.norritec.group_rf.act_yagi;

import android.content.Context;

import com.norritec.aldador.R;

import app.format.UnitFormatter;

import java.util.Locale;

public class YagiCalculator {
    final String appTag = "EECAL";
    double frequency;
    int elementCount;
    final double speedOfLight = 3e8;
    double[] elementLengths;
    double spacingReflectorDipole;
    double spacingDipoleDirector;
    double spacingBetweenDirectors;
    double antennaLength;

    /**
     * elementCount must be at least 2, because calculate writes indices 0 and 1. A frequency of 0
     * gives an infinite wavelength under double division.
     */
    public YagiCalculator(double frequency, int elementCount) {
        this.frequency = frequency;
        this.elementCount = elementCount;
        this.elementLengths = new double[elementCount];
        calculate();
    }

    /**
     * Example at 470 MHz: the wavelength is 0.6383 m, giving a driven element of 0.3191 m, a
     * reflector of 0.3511 m, a first director of 0.2872 m, a reflector-to-driven spacing of 0.2234
     * m and, with 3 elements, a total length of 0.3032 m.
     */
    public void calculate() {
        double wavelength = speedOfLight / frequency;
        elementLengths[1] = 0.5 * wavelength;
        elementLengths[0] = 0.55 * wavelength;
        for (int i = 2; i < elementCount; i++) {
            // Each further director is 0.05 wavelengths shorter: 0.45, 0.40, 0.35 and so on. The
            // factor reaches zero at index 11.
            elementLengths[i] = (0.45 - 0.05 * (i - 2)) * wavelength;
        }
        spacingReflectorDipole = 0.35 * wavelength;
        spacingDipoleDirector = 0.125 * wavelength;
        spacingBetweenDirectors = 0.2 * wavelength;
        // The boom length grows by 0.2 wavelengths for each element beyond three, so 3 elements
        // give 0.475λ and 4 give 0.675λ.
        antennaLength = (0.475 + 0.2 * (elementCount - 3)) * wavelength;
    }

    /**
     * Lines end in CRLF. Directors are numbered from 1 (i - 1), and blank lines separate the
     * lengths, the spacings and the total length.
     */
    public String describe(Context context, boolean isMetric, int decimalPlaces) {
        StringBuilder result = new StringBuilder();
        String strReflector = context.getString(R.string.length_of_reflector) + " : " + formatLength(elementLengths[0], isMetric, decimalPlaces) + "\r\n";
        String strDriven = context.getString(R.string.length_of_driven_element) + " : " + formatLength(elementLengths[1], isMetric, decimalPlaces) + "\r\n";
        String strDirectors = "";
        for (int i = 2; i < elementCount; i++) {
            strDirectors += context.getString(R.string.length_of_director) + (i - 1) + " : " + formatLength(elementLengths[i], isMetric, decimalPlaces) + "\r\n";
        }

        String strReflectorToDriven = context.getString(R.string.spacing_reflector_dipole) + " : " + formatLength(spacingReflectorDipole, isMetric, decimalPlaces) + "\r\n";
        String strDrivenToDirector = context.getString(R.string.spacing_dipole_director) + " : " + formatLength(spacingDipoleDirector, isMetric, decimalPlaces) + "\r\n";
        String strDirectorsToDirector = context.getString(R.string.spacing_between_director) + " : " + formatLength(spacingBetweenDirectors, isMetric, decimalPlaces) + "\r\n";
        String strAntennaLength = context.getString(R.string.length_of_antenna) + " : " + formatLength(antennaLength, isMetric, decimalPlaces) + "\r\n";

        result.append(strReflector);
        result.append(strDriven);
        result.append(strDirectors);
        result.append("\r\n");
        result.append(strReflectorToDriven);
        result.append(strDrivenToDirector);
        result.append(strDirectorsToDirector);
        result.append("\r\n");
        result.append(strAntennaLength);
        return result.toString();
    }

    /**
     * Lengths are stored in metres. The imperial path multiplies by 3.2808399 to get feet, so
     * 0.3191 m with 2 places prints as "0.32 m" or "1.05 ft". The default locale decides the
     * decimal separator.
     */
    public String formatLength(double len, boolean isMetric, int decimalPlaces) {
        String[] strUnit = {"ft", "m"};
        String str = "";

        String strFormat = "%." + decimalPlaces + "f";
        if (!isMetric)
            len = len * 3.2808399;
        str = String.format(Locale.getDefault(), strFormat, len) + " " + (isMetric ? strUnit[1] : strUnit[0]);
        return str;
    }

    /**
     * The result is "f", a CRLF, then the frequency as formatted by UnitFormatter.
     */
    public String frequencyText(Context context) {
        String str = "f\r\n";
        str += UnitFormatter.formatFrequency(frequency);
        return str;
    }

    ///////////////////////////////////////////////////////////////////////////
    // setter
    ///////////////////////////////////////////////////////////////////////////
    public void setElementCount(int count) {
        // The array is reallocated before calculate, so its size always equals the new element
        // count.
        this.elementCount = count;
        elementLengths = new double[elementCount];
        calculate();
    }

    public void setFrequency(double freq) {
        this.frequency = freq;
        calculate();
    }
}
