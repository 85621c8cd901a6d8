package app.knn;

import com.norritec.group_ml.act_neural_network.act_predict_nn.PredictData;

import ml.Sample;

public abstract class DistanceUtils {

    /**
     * Only a.length elements are compared, so b must be at least as long as a. For example, (0,0)
     * and (3,4) give sqrt(9+16) = 5.
     */
    public static double euclideanDistance(double[] a, double b[]) {
        double sum=0;
        for(int i=0;i<a.length;i++) {
            sum+= Math.pow((a[i]-b[i]),2.0);
        }

        return Math.sqrt(sum);
    }

    /** Wraps the input values of PredictData in a Sample with an empty label for KNN */
    public static Sample toSample(PredictData d) {
        double[] x = d.getInputs();
        double[] y= new double[x.length];
        return new Sample(x,y);
    }
}
