package crosstalk;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * Crosstalk between two parallel microstrip traces. Inputs by index: 0 voltage (V), 1 rise time
 * (ns), 2 length of the parallel routes (cm), 3 substrate height (um), 4 trace spacing (um), 5
 * relative permittivity. The coupling of two traces over a ground plane falls as
 * 1 / (1 + (spacing / height)^2); a coupled run shorter than the distance the edge travels during
 * its rise time couples that fraction of it, a longer one the whole of it.
 */
public class CrosstalkCalculator {
    static final double C = 299792458.0;
    double[] inputs = {5.0, 1.0, 10.0, 200.0, 200.0, 4.4};
    double ratio, voltage;

    public double getInputValue(int i) {
        return inputs[i];
    }

    public void setInputValue(int i, double value) {
        inputs[i] = value;
    }

    /** Effective permittivity of a microstrip, (er + 1) / 2 + (er - 1) / 2 / sqrt(1 + 12 h / w) with w = h. */
    public double effectivePermittivity() {
        return (inputs[5] + 1) / 2 + (inputs[5] - 1) / 2 / Math.sqrt(13);
    }

    public void update() {
        double riseLength = C / Math.sqrt(effectivePermittivity()) * inputs[1] * 1e-9;
        double lengthFactor = Math.min(1.0, inputs[2] * 0.01 / riseLength);
        double s = inputs[4] / inputs[3];
        ratio = lengthFactor / (1 + s * s);
        voltage = inputs[0] * ratio;
    }

    public String getResultText(Context context) {
        return context.getString(R.string.crosstalk) + " = "
                + String.format(Locale.getDefault(), "%.2f %% (%.3f V, %.1f dB)", ratio * 100, voltage, 20 * Math.log10(ratio));
    }

    public String getButtonText(Context context, int i) {
        String[] labels = {context.getString(R.string.voltage), context.getString(R.string.rise_time),
                context.getString(R.string.length_of_parallel_routes), context.getString(R.string.substrate_height),
                context.getString(R.string.trace_spacing), context.getString(R.string.dielectric)};
        String[] units = {" V", " ns", " cm", " \u00b5m", " \u00b5m", ""};
        return labels[i] + "\n" + String.format(Locale.getDefault(), "%.2f", inputs[i]) + units[i];
    }
}
