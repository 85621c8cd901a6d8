/*
 * Holds the mutable training settings (epoch count, learning rate, train split ratio) that
 * LogisticRegression.train reads. It also turns them into UI text: a fixed epoch index, a name
 * from the EPOCH_ARRAY string resource, and a one-line summary. copy() gives an independent
 * instance, so later setter calls on one do not change the other.
 */
package com.norritec.group_ml.act_logistic;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

public class TrainingConfig {
    int epoch;
    double learningRate;
    float trainRatio;

    public TrainingConfig(int epoch, double lr, float trainRatio) {
        this.epoch = epoch;
        this.learningRate = lr;
        this.trainRatio = trainRatio;
    }

    public int getEpoch() {
        return epoch;
    }


    public double getLearningRate() {
        return learningRate;
    }

    public String getLearningRateText() {
        return String.format(Locale.getDefault(), "%.2f", learningRate);
    }

    /**
     * Maps the preset epoch counts 1000, 5000, 10000, 20000, 50000 and 100000 to indices 0–5; any
     * other count, including 0, gets 6.
     */
    public int getEpochIndex() {
        int ret;
        switch (epoch) {
            case 1000:
                ret = 0;
                break;
            case 5000:
                ret = 1;
                break;
            case 10000:
                ret = 2;
                break;
            case 20000:
                ret =3;
                break;
            case 50000:
                ret =4;
                break;
            case 100000:
                ret = 5;
                break;
            default:
                ret =6;
                break;
        }
        return ret;
    }

    /**
     * Index -1 and index 6 both yield an empty string. Other indices read the resource array
     * directly, so an index beyond its length throws.
     */
    public String getEpochName(Context context, int i) {
        if (i==-1) return "";
        String []epochName  =  context.getResources().getStringArray(R.array.EPOCH_ARRAY);
        if (i==6) return "";
        return epochName[i];
    }


    public float getTrainRatio() {
        return trainRatio;
    }

    public TrainingConfig copy() {
        return new TrainingConfig(epoch, learningRate, trainRatio);
    }

    /**
     * The ratio is truncated to a whole percent, e.g. 0.8 gives "80%". The rate shows two
     * decimals, so 0.001 appears as 0.00; both use the default locale.
     */
    public String toDisplayString(Context context) {
        String s="";
        String s_training = String.format(Locale.getDefault(), "%d%%", (int) (trainRatio * 100));
        s = context.getString(R.string.epoch) + ":" + epoch + ", lr:" + getLearningRateText() + ", " + context.getString(R.string.training) + ":" + s_training ;
        return s;
    }

    //SETTER
    public void setEpoch(int epoch) {
        this.epoch = epoch;
    }

    public void setLearningRate(double lr) {
        this.learningRate = lr;
    }

    public void setTrainRatio(float trainRatio) {
        this.trainRatio = trainRatio;
    }
}
