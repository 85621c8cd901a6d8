package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_neural_network.neural_network.NeuralNetwork;
import com.norritec.group_ml.act_neural_network.neural_network.TrainingResult;

import app.dataset.DatasetFactory;
import app.ml.Dataset;

/**
 * Trains the network off the UI thread on the normalized rows of the chosen data set, for the
 * settings' number of epochs. It posts to the handler (arg2): 2010 with an NNStatus about every
 * hundredth of the run, 2000 with the TrainingResult at the end, 2020 when cancelled.
 */
public class TrainingTask extends AsyncTask<String, Integer, TrainingResult> {
    Handler handler;
    ProgressBar progressBar;
    NeuralNetwork network;
    TrainingSettings settings;
    int datasetIndex;
    long startTime;

    public TrainingTask(Context context, Activity activity, ProgressBar progressBar, Handler handler, NeuralNetwork network, TrainingSettings settings, int datasetIndex) {
        this.progressBar = progressBar;
        this.handler = handler;
        this.network = network;
        this.settings = settings;
        this.datasetIndex = datasetIndex;
    }

    private void post(int code, Object obj) {
        Message m = new Message();
        m.arg2 = code;
        m.obj = obj;
        handler.sendMessage(m);
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected TrainingResult doInBackground(String... strings) {
        Dataset dataset = new DatasetFactory().neuralDataset(datasetIndex);
        dataset.normalize();
        double[][] x = dataset.getNormalizedInputs();
        double[][] y = dataset.getNormalizedOutputs();
        int step = Math.max(1, settings.maxEpochs / 100);
        for (int epoch = 1; epoch <= settings.maxEpochs && !isCancelled(); epoch++) {
            double error = 0;
            for (int r = 0; r < x.length; r++) error += network.trainStep(x[r], y[r]);
            if (epoch % step == 0 || epoch == settings.maxEpochs) {
                NNStatus status = new NNStatus(epoch, error);
                // the estimate of the time left, from the time so far
                long ms = System.currentTimeMillis() - startTime;
                status.elapsedSeconds = ms * (settings.maxEpochs - epoch) / epoch / 1000;
                post(2010, status);
            }
        }
        int correct = 0;
        for (int r = 0; r < x.length; r++) {
            double[] out = network.predict(x[r]);
            boolean ok = true;
            for (int c = 0; c < out.length; c++) ok &= Math.round(out[c]) == Math.round(y[r][c]);
            if (ok) correct++;
        }
        return new TrainingResult((double) correct / x.length, (System.currentTimeMillis() - startTime) / 1000);
    }

    @Override
    protected void onPostExecute(TrainingResult result) {
        progressBar.setVisibility(View.GONE);
        post(2000, result);
    }

    @Override
    protected void onCancelled(TrainingResult result) {
        post(2020, null);
    }
}
