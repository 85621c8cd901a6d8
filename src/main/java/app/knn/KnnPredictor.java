package app.knn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import app.util.Logger;

import ml.Sample;
import mlutil.ConfusionMatrix;
import mlutil.Dataset;

public class KnnPredictor {
    final String tag = "EECAL";
    public ArrayList neighbors = new ArrayList();

    public KnnPredictor() {

    }

    /**
     * Tallies the labels of the given neighbors and adds one count to cm. Every classIndexOf
     * result must lie in 0..outputCount-1, or votes and cm.counts are indexed out of range.
     */
    public int vote(Dataset ds, ConfusionMatrix cm, Sample t, ArrayList trainSet, ArrayList neighbors, int outputCount) {
        //Collect labels of KNN
        int[] votes = new int[outputCount];

        for (int i = 0; i < neighbors.size(); i++) {
            int idx = ((Neighbor) neighbors.get(i)).index;
            Sample s = (Sample) trainSet.get(idx);
            int out_cls = ds.toClassIndex(s.getOutputs()[0]); //label of KNN
            votes[out_cls]++;
        }
        //Predicted class : majority
        int predCls = 0, maxV = 0;
        for (int c = 0; c < outputCount; c++) {
            // The c == 0 test seeds maxV from votes[0]. Because the comparison is strict, a tie
            // goes to the lowest class index: votes {2,2,1} predict class 0.
            if (c == 0 || votes[c] > maxV) {
                maxV = votes[c];
                predCls = c;
            }
        }
        //Update CM (true vs. pred)
        int trueCls = ds.toClassIndex(t.getOutputs()[0]);
        // The row is the true class and the column is the predicted class.
        cm.matrix[trueCls][predCls]++;
        return predCls;
    }

    /**
     * Returns the k nearest samples, nearest first, as Neighbor entries indexed into trainSet. If
     * k >= trainSet.size(), all entries are kept. k must not be negative.
     */
    public ArrayList nearestNeighbors(ArrayList trainSet, Sample test, int k) {
        //Compute distances to all training samples
        ArrayList cand = new ArrayList();
        for (int i = 0; i < trainSet.size(); i++) {
            Sample s = (Sample) trainSet.get(i);
            // A sample is not its own neighbour when the test set is the training set.
            if (s == test) continue;
            double d = s.distanceTo(test);
            cand.add(new Neighbor(i, d));
        }

        //Sort by distance ascending
        Collections.sort(cand, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareDistance((Neighbor) o1, (Neighbor) o2);
            }

            private int compareDistance(Neighbor a, Neighbor b) {
                if (a.distance > b.distance) return 1;
                // Equal distances compare as 0. Collections.sort is stable, so tied neighbors keep
                // training-list order, lower index first.
                if (a.distance == b.distance) return 0;
                return -1;
            }
        });

        int sz = cand.size();
        //Take first k
        for (int i = 0; i < sz - k; i++) {
            // Each removal shifts the later items down, so sz-k removals at index k leave exactly
            // items 0..k-1.
            cand.remove(k); //remove index k each loop => keep first k
        }
        return cand;
    }

    /**
     * Returns confusion matrix of KNN classifier
     */
    public ConfusionMatrix predictAll(Dataset ds, ArrayList input_data_list, int k, int outputCount) {
        ConfusionMatrix cm = new ConfusionMatrix(outputCount);
        for (int i = 0; i < input_data_list.size(); i++) {
            Sample t = (Sample) input_data_list.get(i);
            // Each sample is searched among the whole list, itself included. The public neighbors
            // field is overwritten each pass.
            neighbors = nearestNeighbors(input_data_list, t, k);

            //DEBUG
            Logger.log(tag, "predict: " + i + " " + describeNeighbors(neighbors));
            vote(ds, cm, t, input_data_list, neighbors, outputCount);
        }
        cm.finish();
        return cm;
    }

    /**
     * predict the class of an unknown sample
     *
     * @param ds          dataset
     * @param input_data  input data to be predicted
     * @param trainSet    training set
     * @param k           no of nearest neighbor
     * @param nOfOutput   no of output classes
     * @return index of the predicted output class
     */
    public int predict(Dataset ds, Sample input_data, ArrayList trainSet, int k, int nOfOutput) {
        // This matrix is discarded. vote still reads input_data.getOutputs()[0], so the sample
        // needs an output entry that classIndexOf maps into range.
        ConfusionMatrix cm = new ConfusionMatrix(nOfOutput);

        neighbors = nearestNeighbors(trainSet, input_data, k);
        int predCls = vote(ds, cm, input_data, trainSet, neighbors, nOfOutput);
        return predCls;
    }

    public String describeNeighbors(ArrayList neighbors) {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<neighbors.size();i++)
        {
           sb.append(String.format(Locale.getDefault(),"[%.3f,idx=%d]",((Neighbor)neighbors.get(i)).distance,((Neighbor)neighbors.get(i)).index));
           if(i!=neighbors.size()-1) sb.append(",");
        }

        return sb.toString();
    }
}
