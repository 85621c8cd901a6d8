package tracewidth;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;

/**
 * PCB trace width by IPC-2221: I = k ΔT^0.44 A^0.725 (A in mil², k = 0.048 on an external layer,
 * 0.024 inside), and the copper resistance, voltage drop and power loss of the trace. Values: 0
 * current (A), 1 layer (1 external, 0 internal), 2 ambient (°C), 3 temperature rise (°C), 4
 * thickness (µm), 5 length (mm).
 */
public class ValueProvider {
    private static final double MM_PER_MIL = 0.0254;
    // Length units as the trace length dialog offers them: cm, mm, inch, mil.
    private static final double[] LENGTH_FACTORS = {10, 1, 25.4, MM_PER_MIL};
    private static final String[] LENGTH_UNITS = {"cm", "mm", "inch", "mil"};
    private final double[] values = {1, 1, 25, 10, 35, 10};
    private double width, resistance; // mm, Ω

    public void calculate() {
        double k = isExternalLayer() ? 0.048 : 0.024;
        double areaMil2 = Math.pow(values[0] / (k * Math.pow(values[3], 0.44)), 1 / 0.725);
        double thicknessMm = values[4] * 1e-3;
        width = areaMil2 * MM_PER_MIL * MM_PER_MIL / thicknessMm;
        double rho = 1.72e-8 * (1 + 0.00393 * (values[2] + values[3] - 20)); // copper, Ω·m
        resistance = rho * values[5] * 1e-3 / (width * 1e-3 * thicknessMm * 1e-3);
    }

    public double getValue(int index) {
        return values[index];
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    public boolean isExternalLayer() {
        return values[1] != 0;
    }

    public void setExternalLayer(boolean external) {
        values[1] = external ? 1 : 0;
    }

    public String getValueText(Context context, int index) {
        if (index == 1) {
            return context.getString(isExternalLayer() ? R.string.external : R.string.internal);
        }
        return String.format(Locale.getDefault(), "%.3f", values[index]);
    }

    public String getLengthText(int unitIndex) {
        return String.format(Locale.getDefault(), "%.3f %s", values[5] / LENGTH_FACTORS[unitIndex], LENGTH_UNITS[unitIndex]);
    }

    public String getWidthText(Context context) {
        return context.getString(R.string.trace_width) + " = "
                + String.format(Locale.getDefault(), "%.3f mm (%.1f mil)", width, width / MM_PER_MIL);
    }

    public String getResistanceText(Context context) {
        return context.getString(R.string.resistance) + " = " + UnitFormatter.formatResistanceOptional(resistance, true, 3);
    }

    public String getVoltageDropText(Context context) {
        return context.getString(R.string.voltage_drop) + " = " + UnitFormatter.formatVoltage(values[0] * resistance, true, 3);
    }

    public String getPowerLossText(Context context) {
        return context.getString(R.string.power_loss) + " = " + UnitFormatter.formatPower(values[0] * values[0] * resistance, true, 3);
    }
}
