package com.norritec.group_ml.act_knn2.data;

import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import mlutil.ArrayUtil;
import mlutil.Dataset;

/**
 * Eight rows of the UCI Cleveland heart disease data: age, sex, chest pain type (cp),
 * resting blood pressure (trestbps), cholesterol (chol), fasting blood sugar (fbs), resting ECG
 * (restecg), maximum heart rate (thalach), exercise angina (exang), ST depression (oldpeak), ST
 * slope, major vessels (ca) and thal; the target is 1 where the diagnosis (num) is above 0.
 */
public class HeartDiseaseData implements Dataset {
    static final double[][] sampleFeatures = {
            {63, 1, 1, 145, 233, 1, 2, 150, 0, 2.3, 3, 0, 6},
            {67, 1, 4, 160, 286, 0, 2, 108, 1, 1.5, 2, 3, 3},
            {67, 1, 4, 120, 229, 0, 2, 129, 1, 2.6, 2, 2, 7},
            {37, 1, 3, 130, 250, 0, 0, 187, 0, 3.5, 3, 0, 3},
            {41, 0, 2, 130, 204, 0, 2, 172, 0, 1.4, 1, 0, 3},
            {56, 1, 2, 120, 236, 0, 0, 178, 0, 0.8, 1, 0, 3},
            {62, 0, 4, 140, 268, 0, 2, 160, 0, 3.6, 3, 2, 3},
            {57, 0, 4, 120, 354, 0, 0, 163, 1, 0.6, 1, 0, 3},
    };
    static final double[][] sampleLabels = {{0}, {1}, {1}, {0}, {0}, {0}, {1}, {0}};
    static final String[] featureNames = {"Age", "Sex", "Chest pain type", "Resting blood pressure", "Cholesterol", "Fasting blood sugar", "Resting ECG", "Max heart rate", "Exercise angina", "ST depression", "ST slope", "Major vessels", "Thal"};
    static final String[] labelNames = {"Target"};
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
        return new String[]{"No disease", "Disease"};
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
        return 2;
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
