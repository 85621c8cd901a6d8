package waveform;

/**
 * One exported monostable row: resistance (ohm), capacitance (F), its label and the pulse width (s) (ExportWriter.exportPulseRecords).
 */
public class PulseRecord {
    public double resistance;
    public double capacitance;
    public String label = "";
    public double pulseWidth;
}
