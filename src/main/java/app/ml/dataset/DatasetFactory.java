/*
 * Maps a dataset index to a new Dataset instance: 0 gives IrisData, 1 gives HeartDiseaseData and
 * any other index gives null, which callers must check. Each call builds a new object.
 */
package app.ml.dataset;

import com.norritec.group_ml.act_knn2.data.HeartDiseaseData;
import com.norritec.group_ml.act_knn2.data.IrisData;

import mlutil.Dataset;

public class DatasetFactory {
    public final String tag = "EECAL";
    final int version = 1;

    public DatasetFactory() {

    }

    //get dataset by index
    public Dataset createDataset(int index) {
        switch (index) {
            case 0:
                return new IrisData();
            case 1:
                return new HeartDiseaseData();
            default:
                return null;
        }
    }


}
