package com.norritec.group_ml.act_neural_network.neural_network;

/**
 * One row of the playground's sample list: a data-set input and what the network answers for it.
 */
public class DatasetRow {
    double[] input = {};
    double[] output = {};

    public void setInput(double[] input) {
        this.input = input;
    }

    public void setOutput(double[] output) {
        this.output = output;
    }

    public double[] getInput() {
        return input;
    }

    public double[] getOutput() {
        return output;
    }
}
