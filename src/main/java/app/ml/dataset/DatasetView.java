package app.ml.dataset;

import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.List;

import app.ml.Dataset;

/**
 * Shows a classifier data set (mlutil.Dataset) as the viewer's input/output table: features are
 * the inputs and labels the outputs, in the same column order.
 */
public class DatasetView implements Dataset {
    final mlutil.Dataset data;

    public DatasetView(mlutil.Dataset data) {
        this.data = data;
    }

    /** Wraps what the factory gives; null stays null. */
    public static Dataset of(mlutil.Dataset data) {
        return data == null ? null : new DatasetView(data);
    }

    @Override
    public double[] getFirstInputRow() {
        return data.getFirstRow();
    }

    @Override
    public double getValue(int r, int c) {
        return data.getValue(r, c);
    }

    @Override
    public double[][] getOutputs() {
        return data.getSampleLabels();
    }

    @Override
    public String[] getOutputNames() {
        return data.getLabelNames();
    }

    @Override
    public double[][] getInputs() {
        return data.getSampleFeatures();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ValueRange> getRanges() {
        return data.getScaleParams();
    }

    @Override
    public void normalize() {
        data.normalize();
    }

    @Override
    public double[][] getNormalizedOutputs() {
        return data.getLabels();
    }

    @Override
    public String[] getInputNames() {
        return data.getFeatureNames();
    }

    @Override
    public double[][] getNormalizedInputs() {
        return data.getFeatures();
    }

    @Override
    public String getColumnName(int i) {
        return data.getColumnName(i);
    }

    @Override
    public int getOutputCount() {
        return data.getLabelCount();
    }

    @Override
    public int getInputCount() {
        return data.getFeatureCount();
    }

    @Override
    public int getRowCount() {
        return data.getSampleCount();
    }
}
