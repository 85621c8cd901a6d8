package task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import app.math.MarkovMatrix;

/**
 * Iterates a Markov chain x(k+1) = P·x(k) from x(0) in the background, for at most maxSteps steps
 * or until no entry changes by more than tolerance, and hands the list of states x(0), x(1), ...
 * to the handler as Message.obj.
 */
public class IterationTask extends AsyncTask<String, Void, ArrayList<MarkovMatrix>> {
    private final Handler handler;
    private final double[][] p;
    private final double[][] x0;
    private final int maxSteps;
    private final double tolerance;

    public IterationTask(Context context, Activity activity, Handler handler, MarkovMatrix transition,
                         MarkovMatrix initial, int maxSteps, double tolerance) {
        this.handler = handler;
        this.p = transition.getData();
        this.x0 = initial.getData();
        this.maxSteps = maxSteps;
        this.tolerance = tolerance;
    }

    @Override
    protected ArrayList<MarkovMatrix> doInBackground(String... args) {
        ArrayList<MarkovMatrix> states = new ArrayList<>();
        double[][] x = x0;
        try {
            states.add(new MarkovMatrix(x));
            for (int k = 0; k < maxSteps; k++) {
                double[][] next = new double[p.length][1];
                double change = 0;
                for (int i = 0; i < p.length; i++) {
                    for (int j = 0; j < x.length; j++) next[i][0] += p[i][j] * x[j][0];
                    change = Math.max(change, Math.abs(next[i][0] - x[i][0]));
                }
                states.add(new MarkovMatrix(next));
                x = next;
                if (change <= tolerance) break;
            }
        } catch (Exception e) {
            return null;
        }
        return states;
    }

    @Override
    protected void onPostExecute(ArrayList<MarkovMatrix> states) {
        Message msg = handler.obtainMessage();
        msg.obj = states;
        handler.sendMessage(msg);
    }
}
