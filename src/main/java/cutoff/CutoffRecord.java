package cutoff;

/** One resistor-capacitor pair of the RC filter's component list and the cutoff it gives. */
public class CutoffRecord {
    public double resistance;
    public double capacitance;
    public double cutoffFrequency;
    public String label;

    public CutoffRecord(double resistance, double capacitance, double cutoffFrequency, String label) {
        this.resistance = resistance;
        this.capacitance = capacitance;
        this.cutoffFrequency = cutoffFrequency;
        this.label = label;
    }
}
