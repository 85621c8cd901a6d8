package com.norritec.group_ml.act_neural_network.neural_network;

/**
 * The end of a training run: the share of rows the network answers correctly and how long it took.
 */
public class TrainingResult {
    double accuracy;
    long elapsedSeconds;

    public TrainingResult(double accuracy, long elapsedSeconds) {
        this.accuracy = accuracy;
        this.elapsedSeconds = elapsedSeconds;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }
}
