package resonant;

/**
 * One exported LC row: inductance (H), capacitance (F), its label and the resonant frequency (Hz) (ExportWriter.exportResonantRecords).
 */
public class ResonantRecord {
    public double inductance;
    public double capacitance;
    public String label = "";
    public double frequency;
}
