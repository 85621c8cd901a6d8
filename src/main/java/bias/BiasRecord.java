package bias;

/**
 * One exported bias row: four entered values, the value computed from them and its label (ExportWriter.exportBiasRecords).
 */
public class BiasRecord {
    public double[] values = new double[4];
    public double computedValue;
    public String label = "";

    public double getValue(int index) {
        return values[index];
    }

    public double getComputedValue() {
        return computedValue;
    }

    public String getLabel() {
        return label;
    }
}
