package waveform;

/**
 * One exported astable row: resistors A and B (ohm), capacitance (F), duty cycle text and frequency (Hz) (ExportWriter.exportDutyCycleRecords).
 */
public class DutyCycleRecord {
    public double resistorA;
    public double resistorB;
    public double capacitance;
    public String dutyCycle = "";
    public double frequency;
}
