package optionalcutoff;

/** One resistor-inductor pair of the RL filter's component list and the cutoff it gives. */
public class OptionalCutoffRecord {
    public double resistance;
    public double inductance;
    public double cutoffFrequency;
    public String label;

    public OptionalCutoffRecord(double resistance, double inductance, double cutoffFrequency, String label) {
        this.resistance = resistance;
        this.inductance = inductance;
        this.cutoffFrequency = cutoffFrequency;
        this.label = label;
    }
}
