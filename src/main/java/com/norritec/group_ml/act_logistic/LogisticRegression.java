/*
 * Trains and applies a binary logistic-regression model by full-batch gradient descent on a
 * Dataset's feature matrix and first label column. train() resets the intercept and coefficients.
 * Then, for each epoch, it calls computeProbabilities and feeds those same probabilities to
 * updateBetas and updateBeta0, which change the shared beta0 and betas fields. predictClasses,
 * evaluate and predictSingle read those fields, so they reflect whatever the last train() left, or
 * all-zero weights before any training. train and evaluate post throttled progress messages to the
 * given Handler.
 */
package com.norritec.group_ml.act_logistic;

import android.os.Handler;
import android.os.Message;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import app.util.Logger;

import mlutil.ArrayUtil;
import mlutil.ConfusionMatrix;
import mlutil.Dataset;

public class LogisticRegression {
    final String TAG ="EECAL";

    /**
     * Intercept term; betas holds one coefficient per feature column and is sized by train().
     */
    double beta0=0;
    double []betas = {};
    /**
     * Built fresh by each evaluate() call and kept after it returns.
     */
    ConfusionMatrix confusionMatrix;
    /**
     * Sigmoid outputs from the latest training epoch, one per sample.
     */
    double []yPredicted = {};

    public LogisticRegression() {
    }

    /**
     * Gradient step for the intercept: the mean residual (prediction minus first label column)
     * over n samples, scaled by alpha and subtracted. E.g. residuals 0.2 and -0.4 give dw0 = -0.1;
     * with alpha 0.5, beta0 rises by 0.05.
     */
    public double updateBeta0(int n, double[] yPredicted, double[][] y, double alpha) {
        double delta = 0;
        double dw0 = 0;     //derivative from beta 0

        for (int i = 0; i < n; i++) {
            delta = yPredicted[i] - y[i][0];
            dw0 += delta;
        }
        dw0 = dw0/n;
        beta0 -= alpha * (dw0);
        return beta0;
    }


    /**
     * dw[j] is the mean of X[i][j] times the residual. betas is changed in place and the same
     * array is returned, so betas needs length at least m, which train() ensures.
     */
    public double[] updateBetas(int n, int m, double[][] X, double[] yPredicted, double[][] y, double alpha) {
        double[] dw = new double[m];
        for (int j = 0; j < m; j++) {
            for (int i = 0; i < n; i++) {
                dw[j] += X[i][j] * (yPredicted[i] - y[i][0]);
            }
            dw[j] /= n;
            Logger.log(TAG, "dw[" + j + "]=" + dw[j]);
            betas[j] -= alpha * (dw[j]);
        }

        return betas;
    }

    /**
     * Sigmoid of the linear score X[i]·betas + beta0 for each of the first n rows; a score of 0
     * maps to 0.5.
     */
    public double[] computeProbabilities(int n,int m,double[][]X)
    {
        double y_predicted[]=new double[n];

        for(int i=0;i<n;i++){
            double e=0.0;
            for(int k=0;k<m;k++){
                e+=X[i][k]*betas[k];
            }
            double z=e+beta0; //with intercept
            y_predicted[i]=1/(1+Math.exp(-z)); //[0,1]

        }
        return y_predicted;
    }

    public void train(Dataset d, TrainingConfig trainingConfig, Handler handler) {
        long tstart = System.currentTimeMillis();
        long tstart_step = tstart;
        double[][] X = d.getFeatures();
        double[][] y = d.getLabels();
        int n = X.length;
        int m = X[0].length;
        // Parameters restart at zero on every call, so training never continues from a previous
        // run.
        beta0 = 0;
        betas = new double[m];
        yPredicted = new double[n];

        for (int i = 0; i < trainingConfig.epoch; i++) {
            if (i == trainingConfig.epoch - 1) {
                Logger.log(TAG, "---- iter : " + i + " --- ");
            }
            // Both updates below use this one prediction, so the intercept gradient is taken
            // before the new betas affect any output.
            yPredicted = computeProbabilities(n, m, X);      //prediction for training set
            betas = updateBetas(n, m, X, yPredicted, y, trainingConfig.learningRate);
            beta0 = updateBeta0(n, yPredicted, y, trainingConfig.learningRate);

            if (i == trainingConfig.epoch - 1) {
                Logger.log(TAG, "y_predicted[] = " + ArrayUtil.format(yPredicted));
                Logger.log(TAG, "betas[] = " + ArrayUtil.format(betas));
                Logger.log(TAG, "beta0 = " + String.format("%.6f", beta0));
            }

            //report progress on handler
            long tnow_step = System.currentTimeMillis();
            long tdiff = tnow_step - tstart;
            // Reports at most about once per second. The estimate is remaining iterations / i ×
            // total elapsed ms / 1000; e.g. i = 500 of 1000 after 2000 ms gives 1.0 × 2000 / 1000
            // = 2.
            if (tnow_step - tstart_step > 1000) {
                long iter_left = trainingConfig.epoch - i;
                double time_per_iter = (double) iter_left / (double) i;
                long ms_left = (long) (time_per_iter * tdiff / 1000);
                NNStatus nnStatus = new NNStatus(i, 0);
                nnStatus.elapsedSeconds = ms_left;
                Message msg = new Message();
                msg.arg2 = 2010;
                msg.obj = nnStatus;
                handler.sendMessage(msg);
                tstart_step = tnow_step;
            }
        }
    }


    /**
     * Produces hard 0/1 labels. The threshold is strictly above 0.5, so a score of exactly 0
     * predicts class 0.0.
     */
    public double[] predictClasses(double[][] x) {
        int n = x.length;
        int m = x[0].length;
        double[] y_predicted = new double[n];

        // Compute the predicted values
        for (int i = 0; i < n; i++) {
            double e = 0;
            for (int col = 0; col < m; col++) {
                e += x[i][col] * betas[col];
            }
            e += beta0;

            //check predict class
            double hthetax=(1 / (1 + Math.exp(-e)));
            y_predicted[i] = hthetax>0.5 ? 1.0 : 0.0;
        }

        return y_predicted;
    }

    public ConfusionMatrix evaluate(Dataset dataset, Handler handler) {
        long tstart = System.currentTimeMillis(), tstart_step = tstart;
        double[][] X = dataset.getFeatures();
        double[][] y = dataset.getLabels();
        confusionMatrix = new ConfusionMatrix(dataset.getClassCount());
        int n = X.length;

        double correct_prediction = 0;
        double[] prediction = predictClasses(X);
        Logger.log(TAG, "prediction[] = " + ArrayUtil.format(prediction) + "");

        // Only labels stored as exactly 0.0 or 1.0 can equal the 0.0/1.0 predictions. Matrix rows
        // are true class indices and columns are predicted ones, both mapped by the dataset.
        for (int i = 0; i < y.length; i++) {

            //check with y[i] one or zero
            if (y[i][0] == prediction[i]) {
                correct_prediction += 1;
            }
            //put results
            int y_index = dataset.toClassIndex(y[i][0]);
            int prediction_index = dataset.toClassIndex(prediction[i]);
            confusionMatrix.matrix[y_index][prediction_index]++;

            //report progress on handler
            long tnow_step = System.currentTimeMillis();
            long tdiff = tnow_step - tstart;
            if (tnow_step - tstart_step > 1000) {
                double remaining_len = y.length - i;
                double sample_per_iter = remaining_len / (double) (i);
                long ms_left = (long) (sample_per_iter * tdiff / 1000);
                NNStatus nnStatus = new NNStatus(i, 0);
                nnStatus.elapsedSeconds = ms_left;
                Message msg = new Message();
                msg.arg2 = 2010;
                msg.obj = nnStatus;
                handler.sendMessage(msg);
                tstart_step = tnow_step;
            }
        }
        confusionMatrix.finish();
        // Accuracy is correct / n, e.g. 8 of 10 gives 0.8. It is only logged; the caller gets the
        // confusion matrix.
        double score = (correct_prediction * 1.0) / (n * 1.0);
        Logger.log(TAG, "onBtnAccuracyScore_click: score = " + score);
        String s = "";
        s += "Betas[] = " + ArrayUtil.format(betas) + "\r\n";
        s += "Beta0   = " + beta0 + "\r\n";
        s += "score   = " + (score) + "\r\n";
        Logger.log(TAG, "predict: " + s);
        return confusionMatrix;
    }


    /**
     * Predict the class of the 1st sample in dataset
     * @param dataset   dataset whose first sample is predicted
     * @return      class index.
     */
    public int predictSingle(Dataset dataset) {
        double[][] x = dataset.getFeatures();
        double[][] y = dataset.getLabels();
        int n = x.length;
        int predicted_class = 0;

        // Every row is classified but only the first result is used; with no label rows the method
        // returns class 0.
        double[] y_predicted = predictClasses(x);
        Logger.log(TAG, "predict1 : prediction[] = " + ArrayUtil.format(y_predicted) + "");

        if (y.length>0){
            predicted_class=dataset.toClassIndex(y_predicted[0]);
        }

        String s = "";
        s += "Betas[] = " + ArrayUtil.format(betas) + "\r\n";
        s += "Beta0   = " + beta0 + "\r\n";
        s += "predict class = " + predicted_class + "\r\n";
        Logger.log(TAG, "predict1: " + s);
        return predicted_class;
    }

}
