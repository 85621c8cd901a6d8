/*
 * Runs the same export flow as WaveCsvExportTask, but through FileExporter.exportDetailed. A
 * constructor fixes type and stores the waveform object it needs. doInBackground builds that
 * object's description and hands it, with the file name and the computed WaveSpectrum, to the
 * exporter, keeping the returned code. onPostExecute, back on the UI thread, logs the elapsed time
 * and posts a Message with the type and result code to the handler, if there is one.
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

public class WaveCsvTask extends AsyncTask<String, Integer, Void> {
    long startTime;
    long elapsedTime;
    Context context;
    Handler handler;
    Activity activity;
    int resultCode;
    int progress = 0;
    String fileName;
    /**
     * Same type codes as the other tasks in this package; they return to the handler as
     * Message.arg1.
     */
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

    WaveSpectrum writer;

    /**
     * Only sine, square and saw objects can be supplied here, so plot_type chooses among those
     * three. AM, FM and multi-tone each have their own constructor, which sets the type itself.
     */
    public WaveCsvTask(Context context, Activity activity, Handler handler, String fileName, SineData sine_data, SqWaveData sq_data, SawData saw_data, int plot_type, WaveSpectrum writer) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.sineData = sine_data;
        this.squareData = sq_data;
        this.sawData = saw_data;
        this.type = plot_type;
        this.writer = writer;
    }

    public WaveCsvTask(Context context, Activity activity, Handler handler, String fileName, AMData data, WaveSpectrum writer) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.amData = data;
        this.writer = writer;
        this.type = TYPE_AM;
    }

    public WaveCsvTask(Context context, Activity activity, Handler handler, String fileName, FMData data, WaveSpectrum writer) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.fmData = data;
        this.writer = writer;
        this.type = TYPE_FM;
    }


    public WaveCsvTask(Context context, Activity activity, Handler handler, String fileName, MultToneData data, WaveSpectrum writer) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.multToneData = data;
        this.writer = writer;
        this.type = TYPE_MULT_TONE;
    }

    @Override
    protected void onPreExecute() {
        progress = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(String... params) {
        // At least one string must be passed to execute(), because params[0] is read before the
        // type dispatch.
        String cmd = params[0];
        // Each branch reads only the field its type's constructor stored. An unknown type exports
        // nothing, and resultCode keeps its default of 0.
        if (type == TYPE_SINE) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, sineData.getDescription(context));
        } else if (type == TYPE_SQUARE) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, squareData.getDescription(context));
        } else if (type == TYPE_SAW) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, sawData.getDescription(context));
        } else if (type == TYPE_AM) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, amData.getDescription());
        } else if (type == TYPE_FM) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, fmData.getDescription());
        } else if (type == TYPE_MULT_TONE) {
            resultCode = FileExporter.exportDetailed(context, fileName, writer, multToneData.getDescription(context));
        }

        return null;
    }

    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(Void result) {
        // Measured from onPreExecute, so the logged figure spans the whole background export.
        elapsedTime = System.currentTimeMillis() - startTime;
        Logger.e("EECAL", "=== async gen csv = " + elapsedTime + " ms");

        //notify fresh data
        Message m = new Message();
        // arg1 identifies the waveform and arg2 carries exportDetailed's result. A null handler
        // means no one is notified.
        m.arg1 = type;
        m.arg2 = resultCode;
        if (handler != null) {
            handler.sendMessage(m);
        }
    }
}
