/*
 * Maps an integer selection index to a new dataset object for three model kinds: neural-network
 * datasets at indices 0 to 4, one k-means dataset at index 0, and logistic datasets wrapped in
 * DatasetView. Any index outside those cases yields null, so callers must check the result before
 * use. Display names are looked up separately from the DATASET_ARRAY string-array resource.
 */
package app.dataset;

import android.content.Context;

import com.norritec.aldador.R;
import com.norritec.group_ml.act_k_mean_clustering.data.KMean_dataset_test;
import com.norritec.group_ml.act_logistic.data.HeartDiseaseData;
import com.norritec.group_ml.act_logistic.data.SocialAdsData;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_AND;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_OR;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_XOR;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_full_adder;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_heart_disease;

import app.ml.Dataset;
import app.ml.dataset.DatasetView;

public class DatasetFactory {
    public final String tag = "EECAL";
    final int count = 5;

    public DatasetFactory() {
    }

    /**
     * Returns the dataset object itself, with no DatasetView wrapping; e.g. idx 2 gives a fresh
     * Dataset_XOR on every call, while idx 5 or -1 falls to default and returns null.
     */
    public Dataset neuralDataset(int idx) {
        switch (idx) {
            case 0:
                Dataset_AND data_AND = new Dataset_AND();
                return data_AND;
            case 1:
                Dataset_OR data_OR = new Dataset_OR();
                return data_OR;
            case 2:
                Dataset_XOR data_XOR = new Dataset_XOR();
                return data_XOR;
            case 3:
                Dataset_full_adder data_full_adder = new Dataset_full_adder();
                return data_full_adder;
            case 4:
                Dataset_heart_disease dataset_heart_disease = new Dataset_heart_disease();
                return dataset_heart_disease;
            default:
                return null;
        }

    }

    /**
     * Only index 0 is mapped, so any other value, negatives included, returns null.
     */
    public Dataset kMeansDataset(int idx) {
        switch (idx) {
            case 0:
                return new KMean_dataset_test();

            default:
                return null;
        }
    }

    /**
     * 0 gives SocialAdsData and 1 gives HeartDiseaseData, seen as input/output tables; anything
     * else returns null.
     */
    public Dataset logisticDataset(int idx) {
        switch (idx) {
            case 0:
                return new DatasetView(new SocialAdsData());
            case 1:
                return new DatasetView(new HeartDiseaseData());
            default:
                return null;
        }
    }

    public String datasetName(Context context, int idx) {
        String[] arr = context.getResources().getStringArray(R.array.DATASET_ARRAY);
        // The bounds check keeps a bad index from throwing ArrayIndexOutOfBoundsException; e.g.
        // idx -1, or idx equal to arr.length, both return the empty string.
        if ((idx >= 0) && (idx < arr.length)) {
            return arr[idx];
        } else {
            return "";
        }
    }
}
