package waveform;

/** One R, C pair of the monostable 555's component list and the pulse width it gives. */
public class PulseRecord {
    public double resistance;
    public double capacitance;
    public double pulseWidth;
    public String label;

    public PulseRecord(double resistance, double capacitance, double pulseWidth, String label) {
        this.resistance = resistance;
        this.capacitance = capacitance;
        this.pulseWidth = pulseWidth;
        this.label = label;
    }
}
