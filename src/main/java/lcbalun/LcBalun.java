package lcbalun;

import android.content.Context;

import com.norritec.aldador.R;

import app.format.UnitFormatter;

/**
 * Lumped (lattice) LC balun between Z1 and Z2: at f, ωL = 1 / (ωC) = √(Z1 Z2). Values: 0 Z1, 1 Z2,
 * 2 inductance, 3 capacitance, 4 frequency. Targets: 0 Z1, 1 Z2 (each from the other and L / C), 2
 * L and C (from Z1, Z2 and f), 3 frequency (from L and C).
 */
public class LcBalun {
    private final double[] values = new double[5];
    private int target = 2;

    public LcBalun(double z1, double z2, double frequency) {
        values[0] = z1;
        values[1] = z2;
        values[4] = frequency;
        calculate();
    }

    /** Sets the target and computes it from the values set so far. */
    public void setCalcTarget(int target) {
        this.target = target;
        calculate();
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    private void calculate() {
        double z0 = Math.sqrt(values[0] * values[1]);
        double omega = 2 * Math.PI * values[4];
        switch (target) {
            case 0:
                values[0] = values[2] / values[3] / values[1];
                break;
            case 1:
                values[1] = values[2] / values[3] / values[0];
                break;
            case 2:
                values[2] = z0 / omega;
                values[3] = 1 / (omega * z0);
                break;
            case 3:
                values[4] = 1 / (2 * Math.PI * Math.sqrt(values[2] * values[3]));
                break;
        }
    }

    public double getValue(Context context, int index) {
        return values[index];
    }

    public String getTitle(Context context, int index) {
        switch (index) {
            case 0:
                return "Z1";
            case 1:
                return "Z2";
            case 2:
                return context.getString(R.string.inductor);
            case 3:
                return context.getString(R.string.capacitor);
            default:
                return context.getString(R.string.frequency);
        }
    }

    public String getButtonText(Context context, int index) {
        double v = values[index];
        String text;
        switch (index) {
            case 0:
            case 1:
                text = UnitFormatter.formatResistanceOptional(v, true, 3);
                break;
            case 2:
                text = UnitFormatter.formatInductanceOptional(v, true, 3);
                break;
            case 3:
                text = UnitFormatter.formatCapacitanceOptional(v, true, 3);
                break;
            default:
                text = UnitFormatter.formatFrequency(v);
        }
        return getTitle(context, index) + "\r\n" + text;
    }
}
