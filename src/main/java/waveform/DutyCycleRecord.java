package waveform;

/** One RA, RB, C set of the astable 555's component list with the duty cycle and frequency it gives. */
public class DutyCycleRecord {
    public double resistorA;
    public double resistorB;
    public double capacitance;
    public String dutyCycle;
    public double frequency;

    public DutyCycleRecord(double resistorA, double resistorB, double capacitance, String dutyCycle, double frequency) {
        this.resistorA = resistorA;
        this.resistorB = resistorB;
        this.capacitance = capacitance;
        this.dutyCycle = dutyCycle;
        this.frequency = frequency;
    }
}
