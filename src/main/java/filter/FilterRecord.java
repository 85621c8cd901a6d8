package filter;

/**
 * One exported filter row: four values and its label (ExportWriter.exportFilterRecords).
 */
public class FilterRecord {
    public double[] values = new double[4];
    public String label = "";

    public double getValue(int index) {
        return values[index];
    }

    public String getLabel() {
        return label;
    }
}
