package optionalcutoff;

/**
 * One exported RL row: resistance (ohm), inductance (H), its label and the cut-off frequency (Hz) (ExportWriter.exportCutoffRecordsOptional).
 */
public class OptionalCutoffRecord {
    public double resistance;
    public double inductance;
    public String label = "";
    public double cutoffFrequency;
}
