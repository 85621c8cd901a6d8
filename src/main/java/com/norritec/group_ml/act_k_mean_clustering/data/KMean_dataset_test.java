package com.norritec.group_ml.act_k_mean_clustering.data;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;

/**
 * Made-up test points for k-means: eighteen (x, y) points in three groups of six, around (1, 1),
 * (5, 1) and (3, 5). The output column is the group a point was made in.
 */
public class KMean_dataset_test implements Dataset {
    static final double[][] inputs = {
            {0.8, 1.1}, {1.2, 0.9}, {1.0, 1.4}, {0.6, 0.7}, {1.4, 1.2}, {1.1, 0.5},
            {5.2, 1.0}, {4.8, 1.3}, {5.5, 0.8}, {4.6, 0.6}, {5.1, 1.5}, {4.9, 0.9},
            {3.0, 5.2}, {2.7, 4.8}, {3.3, 5.1}, {2.9, 5.6}, {3.4, 4.7}, {2.6, 5.3},
    };
    static final double[][] outputs = {{0}, {0}, {0}, {0}, {0}, {0}, {1}, {1}, {1}, {1}, {1}, {1}, {2}, {2}, {2}, {2}, {2}, {2}};
    static final String[] inputNames = {"x", "y"};
    static final String[] outputNames = {"Group"};
    double[][] normalizedInputs, normalizedOutputs;
    List<ValueRange> ranges = new ArrayList<>();

    @Override
    public double[] getFirstInputRow() {
        return inputs[0];
    }

    @Override
    public double getValue(int r, int c) {
        if (c < 2) return inputs[r][c];
        if (c == 2) return outputs[r][0];
        return 0;
    }

    @Override
    public double[][] getOutputs() {
        return outputs;
    }

    @Override
    public String[] getOutputNames() {
        return outputNames;
    }

    @Override
    public double[][] getInputs() {
        return inputs;
    }

    @Override
    public List<ValueRange> getRanges() {
        return ranges;
    }

    /** Scales a copy of each input column to 0..1 and keeps its range; the groups stay as they are. */
    @Override
    public void normalize() {
        normalizedInputs = MatrixUtil.copy(inputs);
        normalizedOutputs = MatrixUtil.copy(outputs);
        ranges = new ArrayList<>();
        for (int c = 0; c < 2; c++) {
            double min = inputs[0][c], max = min;
            for (double[] row : inputs) {
                min = Math.min(min, row[c]);
                max = Math.max(max, row[c]);
            }
            ranges.add(new ValueRange(min, max));
            for (double[] row : normalizedInputs) row[c] = (row[c] - min) / (max - min);
        }
    }

    @Override
    public double[][] getNormalizedOutputs() {
        return normalizedOutputs;
    }

    @Override
    public String[] getInputNames() {
        return inputNames;
    }

    @Override
    public double[][] getNormalizedInputs() {
        return normalizedInputs;
    }

    @Override
    public String getColumnName(int i) {
        if (i < 2) return inputNames[i];
        if (i == 2) return outputNames[0];
        return "";
    }

    @Override
    public int getOutputCount() {
        return 1;
    }

    @Override
    public int getInputCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return inputs.length;
    }
}
