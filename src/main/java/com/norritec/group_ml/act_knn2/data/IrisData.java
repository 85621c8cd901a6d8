package com.norritec.group_ml.act_knn2.data;

import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import mlutil.ArrayUtil;
import mlutil.Dataset;

/**
 * Fifteen rows of Fisher's iris data (five of each species): sepal and petal length and width in
 * cm; the label is the species number 0 setosa, 1 versicolor, 2 virginica.
 */
public class IrisData implements Dataset {
    static final double[][] sampleFeatures = {
            {5.1, 3.5, 1.4, 0.2}, {4.9, 3.0, 1.4, 0.2}, {4.7, 3.2, 1.3, 0.2}, {4.6, 3.1, 1.5, 0.2}, {5.0, 3.6, 1.4, 0.2},
            {7.0, 3.2, 4.7, 1.4}, {6.4, 3.2, 4.5, 1.5}, {6.9, 3.1, 4.9, 1.5}, {5.5, 2.3, 4.0, 1.3}, {6.5, 2.8, 4.6, 1.5},
            {6.3, 3.3, 6.0, 2.5}, {5.8, 2.7, 5.1, 1.9}, {7.1, 3.0, 5.9, 2.1}, {6.3, 2.9, 5.6, 1.8}, {6.5, 3.0, 5.8, 2.2},
    };
    static final double[][] sampleLabels = {{0}, {0}, {0}, {0}, {0}, {1}, {1}, {1}, {1}, {1}, {2}, {2}, {2}, {2}, {2}};
    static final String[] featureNames = {"Sepal length", "Sepal width", "Petal length", "Petal width"};
    static final String[] labelNames = {"Species"};
    double[][] features = ArrayUtil.copy(sampleFeatures);
    double[][] labels = ArrayUtil.copy(sampleLabels);
    List scaleParams = new ArrayList();

    @Override
    public int getLabelCount() {
        return 1;
    }

    @Override
    public int getFeatureCount() {
        return sampleFeatures[0].length;
    }

    @Override
    public int getSampleCount() {
        return sampleFeatures.length;
    }

    @Override
    public String[] getClassNames() {
        return new String[]{"Setosa", "Versicolor", "Virginica"};
    }

    @Override
    public double[][] getSampleFeatures() {
        return sampleFeatures;
    }

    @Override
    public double[][] getSampleLabels() {
        return sampleLabels;
    }

    @Override
    public int getClassCount() {
        return 3;
    }

    @Override
    public double[] getFirstRow() {
        return sampleFeatures[0];
    }

    @Override
    public double[][] getFeatures() {
        return features;
    }

    @Override
    public double[][] getLabels() {
        return labels;
    }

    @Override
    public String[] getFeatureNames() {
        return featureNames;
    }

    @Override
    public String[] getLabelNames() {
        return labelNames;
    }

    /** Scales each feature column of a copy to 0..1 and keeps its range; labels stay species numbers. */
    @Override
    public void normalize() {
        features = ArrayUtil.copy(sampleFeatures);
        scaleParams = new ArrayList();
        for (int c = 0; c < features[0].length; c++) {
            double min = features[0][c], max = min;
            for (double[] row : features) {
                min = Math.min(min, row[c]);
                max = Math.max(max, row[c]);
            }
            scaleParams.add(new ValueRange(min, max));
            for (double[] row : features) row[c] = (row[c] - min) / (max - min);
        }
    }

    @Override
    public void setFeatures(double[][] x) {
        features = x;
    }

    @Override
    public void setLabels(double[][] y) {
        labels = y;
    }

    @Override
    public int classify(double value) {
        return toClassIndex(value);
    }

    @Override
    public int toClassIndex(double value) {
        return (int) Math.round(value);
    }

    @Override
    public List getScaleParams() {
        return scaleParams;
    }

    @Override
    public String getColumnName(int index) {
        if (index < getFeatureCount()) return featureNames[index];
        if (index == getFeatureCount()) return labelNames[0];
        return "";
    }

    @Override
    public double getValue(int row, int col) {
        if (col < getFeatureCount()) return sampleFeatures[row][col];
        if (col == getFeatureCount()) return sampleLabels[row][0];
        return 0;
    }
}
