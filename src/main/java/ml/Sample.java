package ml;

import app.knn.DistanceUtils;

/**
 * One row of a k-NN data set: its inputs and its label outputs.
 */
public class Sample {
    double[] inputs;
    double[] outputs;

    public Sample(double[] inputs, double[] outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public double[] getOutputs() {
        return outputs;
    }

    /** Euclidean distance between the inputs of the two samples. */
    public double distanceTo(Sample other) {
        return DistanceUtils.euclideanDistance(inputs, other.inputs);
    }
}
