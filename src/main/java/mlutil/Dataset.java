package mlutil;

import java.util.List;

/**
 * A labelled sample table of the classifiers (logistic regression, k-NN): feature rows and their
 * label rows, with names. normalize() scales copies of both to 0..1 and keeps each feature
 * column's range (getScaleParams); toClassIndex turns a label value into its class number.
 */
public interface Dataset {
    int getLabelCount();

    int getFeatureCount();

    int getSampleCount();

    String[] getClassNames();

    double[][] getSampleFeatures();

    double[][] getSampleLabels();

    int getClassCount();

    double[] getFirstRow();

    double[][] getFeatures();

    double[][] getLabels();

    String[] getFeatureNames();

    String[] getLabelNames();

    void normalize();

    void setFeatures(double[][] x);

    void setLabels(double[][] y);

    int classify(double value);

    int toClassIndex(double value);

    List getScaleParams();

    /** Column index counts the features first, then the labels. */
    String getColumnName(int index);

    double getValue(int row, int col);
}
