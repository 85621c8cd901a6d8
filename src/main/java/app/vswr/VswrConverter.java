package app.vswr;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * Converts between VSWR (index 0), reflection coefficient (1) and return loss in dB (2, zero or
 * below). setInput stores one of them; convert derives the other two from it.
 */
public class VswrConverter {
    double[] values = new double[3];

    /** Starts from the given VSWR. */
    public VswrConverter(double vswr) {
        setInput(0, vswr);
        convert(0);
    }

    public void setInput(int index, double value) {
        values[index] = value;
    }

    public void convert(int index) {
        if (index == 0) {
            values[1] = (values[0] - 1) / (values[0] + 1);
        } else if (index == 2) {
            values[1] = Math.pow(10, values[2] / 20);
        }
        if (index != 0) values[0] = (1 + values[1]) / (1 - values[1]);
        if (index != 2) values[2] = 20 * Math.log10(values[1]);
    }

    public String getValueText(int index) {
        return String.format(Locale.getDefault(), "%.4f", values[index]);
    }

    public String getResultText(Context context) {
        return context.getString(R.string.VSWR) + " = " + getValueText(0) + "\n"
                + context.getString(R.string.reflection_coefficient) + " = " + getValueText(1) + "\n"
                + context.getString(R.string.return_loss) + " = " + getValueText(2) + " dB";
    }
}
