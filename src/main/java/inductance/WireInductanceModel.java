package inductance;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * Low-frequency self-inductance of a straight round wire: L = 2 l (ln(4 l / d) - 0.75) nH, with
 * the length l and diameter d in cm. Inputs: 0 diameter, 1 length.
 */
public class WireInductanceModel {
    private final double[] input = {0.1, 10};
    private double inductance; // H

    public double getInput(int index) {
        return input[index];
    }

    public void setInput(int index, double value) {
        input[index] = value;
    }

    public void calculate() {
        double d = input[0], l = input[1];
        inductance = 2 * l * (Math.log(4 * l / d) - 0.75) * 1e-9;
    }

    public String getResultText(Context context) {
        return context.getString(R.string.inductance) + " = " + UnitFormatter.formatInductanceOptional(inductance, true, 3);
    }

    public String getButtonText(Context context, int index) {
        String name = context.getString(index == 0 ? R.string.wire_diameter : R.string.length);
        return name + "\r\n" + String.format(Locale.getDefault(), "%.3f cm", input[index]);
    }
}
