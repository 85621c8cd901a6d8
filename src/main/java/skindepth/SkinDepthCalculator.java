package skindepth;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * Skin depth of a conductor: delta = sqrt(rho / (pi * f * mu0 * mur)). Resistivity is held in
 * units of 1e-8 ohm-m and frequency in MHz, as the screen's fields show them. Defaults: copper at
 * 1 MHz.
 */
public class SkinDepthCalculator {
    static final double MU0 = 4e-7 * Math.PI;
    double resistivity = 1.678;
    double permeability = 0.999991;
    double frequency = 1.0;
    double depth;

    public void setResistivity(double r) {
        resistivity = r;
    }

    public void setPermeability(double m) {
        permeability = m;
    }

    public void setFrequency(double f) {
        frequency = f;
    }

    public String getResistivityText() {
        return String.format(Locale.getDefault(), "%.4f", resistivity);
    }

    public String getPermeabilityText() {
        return String.format(Locale.getDefault(), "%.6f", permeability);
    }

    public String getFrequencyText() {
        return String.format(Locale.getDefault(), "%.4f", frequency);
    }

    public void calculate() {
        depth = Math.sqrt(resistivity * 1e-8 / (Math.PI * frequency * 1e6 * MU0 * permeability));
    }

    public String getResult(Context context) {
        return context.getString(R.string.skin_depth) + " = " + UnitFormatter.formatLength(depth, 3);
    }
}
