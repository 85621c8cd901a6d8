/*
 * Converts one signal level, taken from whichever field the user edited, into every related form
 * at a fixed load impedance: peak amplitude, voltage (amplitude divided by DeviceUtils.SQRT_2),
 * power, power in dBm, and voltage in dB against DeviceUtils.SQRT_0_6 and against 1 V. The caller
 * sets that field and calls recalculate with its index, which overwrites all the other fields.
 */
package app.galvarix.calc;

import java.util.Locale;

import app.calc.DeviceUtils;

public class GalvaRixCalc {
    public Float amplitude = 1.0f;
    public Float impedance = 50.0f;

    public boolean flagA = false;
    public boolean flagB = false;
    public boolean flagC = false;
    public boolean flagD = false;
    public boolean flagE = false;
    public boolean flagF = false;
    public boolean flagG = false;

    /**
     * These fields start as null, and recalculate with indices 2 to 6 reads voltage, power,
     * powerDbm, voltageDbRef or voltageDbV as its input. That field must be set first, or unboxing
     * throws NullPointerException.
     */
    public Float voltage;
    public Float voltageDbV;
    public Float voltageDbRef;
    public Float power;
    public Float powerDbm;

    /**
     * The index names the source field: 0 and 1 both use amplitude, 2 voltage, 3 power, 4
     * powerDbm, 5 voltageDbRef and 6 voltageDbV. Any other value leaves every field unchanged.
     */
    public void recalculate(int calc_units_idx) {
        if (calc_units_idx == 0) {
            voltage = (float) (amplitude / DeviceUtils.SQRT_2);
            // Example: 0.5 V across 50 ohm gives 0.005 W, so powerDbm is 10·log10(5) ≈ 6.99. A
            // zero voltage drives every log result to -Infinity.
            power = voltage * voltage / impedance;
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
        } else if (calc_units_idx == 1) {
            voltage = (float) (amplitude / DeviceUtils.SQRT_2);
            power = voltage * voltage / impedance;
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
        } else if (calc_units_idx == 2) {
            amplitude = (float) (voltage * DeviceUtils.SQRT_2);
            power = voltage * voltage / impedance;
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
        } else if (calc_units_idx == 3) {
            // This is the inverse of V²/R: 0.005 W into 50 ohm gives sqrt(0.25) = 0.5 V. A
            // negative power gives NaN.
            voltage = (float) Math.sqrt(power * impedance);
            amplitude = (float) (voltage * DeviceUtils.SQRT_2);
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
        } else if (calc_units_idx == 4) {
            // Solve from dBm to voltage and power, then derive other values.
            power = (float) (0.001 * Math.pow(10.0, powerDbm * 0.1));
            voltage = (float) Math.sqrt(power * impedance);
            amplitude = (float) (voltage * DeviceUtils.SQRT_2);
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
        } else if (calc_units_idx == 5) {
            // Solve from the level relative to SQRT_0_6 to voltage and power, then derive other values.
            voltage = (float) (DeviceUtils.SQRT_0_6 * Math.pow(10.0, voltageDbRef / 20.0f));
            amplitude = (float) (voltage * DeviceUtils.SQRT_2);
            voltageDbV = (float) (20.0 * Math.log10(voltage / 1.0f));
            power = voltage * voltage / impedance;
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
        } else if (calc_units_idx == 6) {
            // Solve from dBV to voltage and power, then derive other values.
            voltage = (float) Math.pow(10.0, voltageDbV / 20.0f);
            amplitude = (float) (voltage * DeviceUtils.SQRT_2);
            voltageDbRef = (float) (20.0 * Math.log10(voltage / DeviceUtils.SQRT_0_6));
            power = voltage * voltage / impedance;
            powerDbm = (float) (10.0 * Math.log10(power / 0.001));
        }
    }

    /**
     * Power is held in watts, so multiplying by 1000 gives milliwatts, printed with six decimals
     * and the default locale's decimal separator. Before power is set, this throws
     * NullPointerException.
     */
    public String formatPowerMilliwatts() {
        return String.format(Locale.getDefault(), "%f", power * 1000.0f);
    }
}
