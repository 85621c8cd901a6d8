package com.norritec.group_ml.act_neural_network;

import android.content.Context;

import com.norritec.aldador.R;

/**
 * The playground's training settings: hidden-layer size and number of epochs.
 */
public class TrainingSettings {
    public int hiddenNodes = 8;
    public int maxEpochs = 5000;

    public String describe(Context context) {
        return context.getString(R.string.hidden_nodes) + ":" + hiddenNodes + ", " + context.getString(R.string.epoch) + ":" + maxEpochs;
    }
}
