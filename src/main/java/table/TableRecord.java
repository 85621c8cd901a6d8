package table;

/**
 * One exported table row: three values and its label (ExportWriter.exportSimpleTableRecords).
 */
public class TableRecord {
    public double[] values = new double[3];
    public String label = "";

    public double getValue(int index) {
        return values[index];
    }

    public String getLabel() {
        return label;
    }
}
