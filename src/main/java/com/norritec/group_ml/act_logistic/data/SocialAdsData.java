package com.norritec.group_ml.act_logistic.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import mlutil.ArrayUtil;
import mlutil.Dataset;

/**
 * The first ten rows of the public "Social Network Ads" data: age and estimated salary, and
 * whether the user purchased (1) or not (0). The counts, getValue and the
 * parcel always read the static sample arrays, not the working features and labels.
 */
public class SocialAdsData implements Dataset, Parcelable {
    static double[][] sampleFeatures = new double[][]{
            {19, 19000},
            {35, 20000},
            {26, 43000},
            {27, 57000},
            {19, 76000},
            {27, 58000},
            {27, 84000},
            {32, 150000},
            {25, 33000},
            {35, 65000},
    };
    static double[][] sampleLabels = new double[][]{
            {0}, {0}, {0}, {0}, {0}, {0}, {0}, {1}, {0}, {0},
    };
    int shape[] = new int[3];
    double[][] features;
    double[][] labels;
    static String[] featureNames = new String[]{"Age", "Estimated salary"};

    static String[] labelNames = new String[]{"Purchased"};

    List scaleParams;
    int sideLength;     //sqrt of the sample count

    public SocialAdsData() {
        scaleParams = new ArrayList();
        int feature_length = sampleFeatures.length;
        sideLength = (int) (Math.sqrt(feature_length));
        shape = new int[]{1, 1, 1};
        features = ArrayUtil.copy(sampleFeatures);
        labels = ArrayUtil.copy(sampleLabels);
    }

    @Override
    public int getLabelCount() {
        return sampleLabels[0].length;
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
        return new String[]{"Not buy", "Buy"};
    }

    @Override
    public double[][] getSampleFeatures() {
        // Returns the shared static array itself, so writes to it affect every instance.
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


    /**
     * Each call starts again from the static samples, so repeated calls do not stack scaling. Only
     * feature min/max pairs are kept in scaleParams. The 0/1 labels are left unchanged because
     * their min is 0 and max is 1.
     */
    @Override
    public void normalize() {
        features = MatrixUtil.copy(sampleFeatures);
        labels = MatrixUtil.copy(sampleLabels);
        //normalize
        minMaxNormalize(features, true);
        minMaxNormalize(labels, false);
    }

    @Override
    public void setFeatures(double[][] x) {
        features = x;
    }

    @Override
    public void setLabels(double[][] y) {
        labels = y;
    }

    public void minMaxNormalize(double[][] arr, boolean store) {
        int n = arr.length;                          //rows
        int m = arr[0].length;                      //cols
        double max = 0, min = 0;
        //eg : original [ [10, 0, 1], [11, 0, 1], [13,-1,2]]
        if (store) scaleParams = new ArrayList();
        for (int j = 0; j < m; j++) {
            //find col min and max
            for (int i = 0; i < n; i++) {
                // Min and max are seeded from the first row of each column. An empty array throws
                // at arr[0].
                if (i == 0) {
                    max = arr[i][j];
                    min = arr[i][j];
                }
                if (arr[i][j] > max) max = arr[i][j];
                if (arr[i][j] < min) min = arr[i][j];
            }
            //store each normalize parameters
            if (store) {
                ValueRange params = new ValueRange(min, max);
                scaleParams.add(params);
            }
            //replace
            for (int i = 0; i < n; i++) {
                // A constant column gives max - min = 0, so every entry becomes NaN.
                arr[i][j] = (arr[i][j] - min) / (max - min);
            }
        }
    }

    @Override
    public int classify(double value) {
        // Exactly 0.5 counts as class 1.
        if (value < 0.5) return 0;      // Not likely
        else return 1;                  // Likely
    }

    @Override
    public int toClassIndex(double value) {
        int index;
        if (value < 0.5) index = 0;      // Not likely
        else index = 1;                  // Likely
        return index;
    }

    @Override
    public List getScaleParams() {
        return scaleParams;
    }

    public SocialAdsData copy() {
        SocialAdsData copy = new SocialAdsData();

        //defined label and features are the same.
        sampleFeatures = ArrayUtil.copy(sampleFeatures);
        sampleLabels = ArrayUtil.copy(sampleLabels);
        //after normalize features,labels(in getLabel()/getfeature()) is overwritten
        copy.features = ArrayUtil.copy(features);
        copy.labels = ArrayUtil.copy(labels);

        featureNames = ArrayUtil.copy(featureNames);
        labelNames = ArrayUtil.copy(labelNames);
        copy.shape = ArrayUtil.copy(shape);

        copy.sideLength = sideLength;
        copy.scaleParams = ValueRange.copy(scaleParams);
        return copy;
    }

    //-----------------------------------------PARCELABLE ------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is feature rows, feature cols, label rows, label cols, then the two
        // flattened arrays. The parcel constructor must read them in this same order.
        parcel.writeInt(sampleFeatures.length);
        parcel.writeInt(sampleFeatures[0].length);
        parcel.writeInt(sampleLabels.length);
        parcel.writeInt(sampleLabels[0].length);

        parcel.writeDoubleArray(MatrixUtil.flatten(sampleFeatures));
        parcel.writeDoubleArray(MatrixUtil.flatten(sampleLabels));
    }

    public static final Parcelable.Creator<SocialAdsData> CREATOR = new Parcelable.Creator<SocialAdsData>() {
        @Override
        public SocialAdsData createFromParcel(Parcel parcel) {
            return new SocialAdsData(parcel);
        }

        @Override
        public SocialAdsData[] newArray(int i) {
            return new SocialAdsData[i];
        }
    };

    /**
     * Only the static sample arrays are restored. Features, labels and scaleParams stay null until
     * they are set.
     */
    public SocialAdsData(Parcel parcel) {
        int m, n, m_label, n_label;
        m = parcel.readInt();
        n = parcel.readInt();
        m_label = parcel.readInt();
        n_label = parcel.readInt();
        double[] flat_array = parcel.createDoubleArray();
        double[] labels_array = parcel.createDoubleArray();
        sampleFeatures = MatrixUtil.reshape(flat_array, m, n);
        sampleLabels = MatrixUtil.reshape(labels_array, m_label, n_label);
    }

    @Override
    public String getColumnName(int index) {
        // Feature columns come first, then label columns. With 3 features and 1 label, index 3 is
        // "y" and index 4 or higher gives "".
        if (index < getFeatureCount()) {
            return featureNames[index];
        } else if (index < getFeatureCount() + getLabelCount()) {
            int i_label = index - getFeatureCount();
            return labelNames[i_label];
        } else {
            return "";
        }
    }

    @Override
    public double getValue(int row, int col) {
        if (col < getFeatureCount()) {
            return sampleFeatures[row][col];
        } else if (col < getFeatureCount() + getLabelCount()) {
            int i_label = col - getFeatureCount();
            return sampleLabels[row][i_label];
        } else {
            return 0;
        }
    }
}
