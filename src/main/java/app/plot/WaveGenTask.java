/*
 * Computes the spectrum of one waveform off the UI thread and hands the result to a Handler. A
 * constructor records type and the matching waveform object. doInBackground wraps that object in a
 * WaveSpectrum and calls compute() on it. onPostExecute runs on the UI thread and sends a Message
 * whose obj is the computed WaveSpectrum, the same type the CSV export tasks take as their writer.
 */
package app.plot;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.norritec.group_basic.act_signal_gen.wave_AM.AMData;
import com.norritec.group_basic.act_signal_gen.wave_FM.FMData;
import com.norritec.group_basic.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.group_basic.act_signal_gen.wave_saw.SawData;
import com.norritec.group_basic.act_signal_gen.wave_sine.SineData;
import com.norritec.group_basic.act_signal_gen.wave_sq.SqWaveData;

import app.util.Logger;

public class WaveGenTask extends AsyncTask<String, Integer, Void> {
    long startTime;
    long elapsedTime;
    Context context;
    Handler handler;
    Activity activity;
    int extra;
    int progress = 0;
    String fileName;
    public static final int TYPE_SINE = 100;
    public static final int TYPE_SQUARE = 110;
    public static final int TYPE_SAW = 120;
    public static final int TYPE_AM = 130;
    public static final int TYPE_FM = 140;
    public static final int TYPE_MULT_TONE = 150;
    int type;
    SineData sineData;
    SqWaveData squareData;
    SawData sawData;
    AMData amData;
    FMData fmData;
    MultToneData multToneData;
    /**
     * Assigned in doInBackground and read in onPostExecute; AsyncTask guarantees the background
     * result is visible when onPostExecute runs on the UI thread.
     */
    WaveSpectrum writer;

    /**
     * plot_type chooses among the sine, square and saw objects. AM, FM and multi-tone use the
     * constructors below, which set the type themselves.
     */
    public WaveGenTask(Context context, Activity activity, Handler handler, String fileName, SineData sine_data, SqWaveData sq_data, SawData saw_data, int plot_type) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.sineData = sine_data;
        this.squareData = sq_data;
        this.sawData = saw_data;
        this.type = plot_type;
    }

    public WaveGenTask(Context context, Activity activity, Handler handler, String fileName, AMData data) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.amData = data;
        this.type = TYPE_AM;
    }

    public WaveGenTask(Context context, Activity activity, Handler handler, String fileName, FMData data) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.fmData = data;
        this.type = TYPE_FM;
    }

    public WaveGenTask(Context context, Activity activity, Handler handler, String fileName, MultToneData data) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.multToneData = data;
        this.type = TYPE_MULT_TONE;
    }


    @Override
    protected void onPreExecute() {
        progress = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(String... params) {
        // execute() needs at least one string argument, because params[0] is read.
        String cmd = params[0];
        // Each type code wraps its own waveform object. The spectrum work itself happens in
        // compute(), still on the background thread.
        if (type == TYPE_SINE) {
            writer = new WaveSpectrum(sineData);
        } else if (type == TYPE_SQUARE) {
            writer = new WaveSpectrum(squareData);
        } else if (type == TYPE_SAW) {
            writer = new WaveSpectrum(sawData);
        } else if (type == TYPE_AM) {
            writer = new WaveSpectrum(amData);
        } else if (type == TYPE_FM) {
            writer = new WaveSpectrum(fmData);
        } else if (type == TYPE_MULT_TONE) {
            writer = new WaveSpectrum(multToneData);
        }

        writer.compute();

        return null;
    }

    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(Void result) {
        // The logged time, measured from onPreExecute, covers both building the spectrum object
        // and compute().
        elapsedTime = System.currentTimeMillis() - startTime;
        Logger.e("EECAL", "=== async gen csv = " + elapsedTime + " ms");

        //notify fresh data
        Message m = new Message();
        // Receivers get the type in arg1 and the computed spectrum in obj, to be cast back to
        // WaveSpectrum. Nothing is sent when handler is null.
        m.arg1 = type;
        m.arg2 = extra;
        m.obj = writer;
        if (handler != null) {
            handler.sendMessage(m);
        }
    }
}
