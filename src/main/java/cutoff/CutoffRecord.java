package cutoff;

/**
 * One exported RC row: resistance (ohm), capacitance (F), its label and the cut-off frequency (Hz) (ExportWriter.exportCutoffRecords).
 */
public class CutoffRecord {
    public double resistance;
    public double capacitance;
    public String label = "";
    public double cutoffFrequency;
}
