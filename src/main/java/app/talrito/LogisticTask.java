/*
 * Runs logistic regression training and evaluation off the UI thread with AsyncTask, then reports
 * the confusion matrix to a Handler. onPreExecute shows the progress bar and records the start
 * time, doInBackground trains on the first dataset and evaluates on the second, and onPostExecute
 * hides the bar, stores the elapsed time on the result and posts it. The field named config holds
 * the model and table holds the training settings.
 */
package app.talrito;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.norritec.group_ml.act_logistic.LogisticRegression;
import com.norritec.group_ml.act_logistic.TrainingConfig;

import app.util.Logger;

import mlutil.ConfusionMatrix;
import mlutil.Dataset;

public class LogisticTask extends AsyncTask<String, Integer, Void> {
    LogisticRegression config;
    TrainingConfig table;
    Handler handler;
    ProgressBar progressBar;
    /**
     * Sent as arg1 of the result message; it is static and not final, so one value is shared by
     * every instance.
     */
    public static int messageArg = 1000;
    Context context;
    Activity activity;
    int progress = 0;

    int iterations = 0;
    int maxProgress = 0;
    boolean running = true;
    Dataset inputA;
    Dataset inputB;
    long startTime;
    long elapsedTime;
    ConfusionMatrix result;

    public LogisticTask(Context ctx, Activity act, ProgressBar pb, Handler mainhandler, LogisticRegression clazz, Dataset a, Dataset b, TrainingConfig config) {
        context = ctx;
        activity = act;
        progressBar = pb;
        handler = mainhandler;
        this.config = clazz;
        inputA = a;
        inputB = b;
        table = config;
    }

    @Override
    protected void onPreExecute() {
        progress = 0;
        progressBar.setVisibility(View.VISIBLE);

        startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(String... strings) {
        return calculate(strings);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    /**
     * Runs on the background thread and passes the handler into train and evaluate; execute must
     * receive at least one string, since strings[0] is read before training starts.
     */
    protected Void calculate(String... strings) {
        String filename = strings[0];
        this.config.train(inputA, table, handler);
        result = config.evaluate(inputB, handler);
        elapsedTime = System.currentTimeMillis() - startTime;
        return null;
    }

    protected void updateProgress(Integer... progress) {
    }

    /**
     * Runs on the UI thread and measures the elapsed time again, overwriting the value from
     * calculate; result must have been set by evaluate, as setElapsedTime is called on it without
     * a check.
     */
    protected void showResult(Void result) {
        this.progressBar.setVisibility(View.GONE);
        elapsedTime = System.currentTimeMillis() - startTime;
        Logger.e("EECAL", "=== task completed : " + elapsedTime + " ms");
        this.result.setElapsedTime(elapsedTime);
        if (handler != null) {
            Message m = new Message();
            // arg2 is fixed at 2000 and obj carries the ConfusionMatrix; the message is sent only
            // when a handler was supplied.
            m.arg2 = 2000;
            m.arg1 = LogisticTask.messageArg;
            m.obj = this.result;
            handler.sendMessage(m);
        }
    }
}
