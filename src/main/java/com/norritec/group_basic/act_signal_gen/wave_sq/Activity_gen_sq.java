package com.norritec.group_basic.act_signal_gen.wave_sq;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.Activity_gen_wave;

import app.plot.WaveCsvExportTask;
import app.plot.WaveCsvTask;
import app.plot.WaveGenTask;
import app.plot.WaveSpectrum;

/**
 * Square wave generator: the sum of the odd harmonics of fo (SqWaveData).
 */
public class Activity_gen_sq extends Activity_gen_wave {
    SqWaveData data;

    @Override
    protected int titleRes() {
        return R.string.square_wave_generator;
    }

    @Override
    protected int waveTitleRes() {
        return R.string.square_wave;
    }

    @Override
    protected int spectrumTitleRes() {
        return R.string.frequency_spectrum_of_square_wave;
    }

    @Override
    protected WaveSpectrum createData() {
        data = new SqWaveData(app);
        return new WaveSpectrum(data);
    }

    @Override
    protected int getFo() {
        return data.fo;
    }

    @Override
    protected void setFo(int fo) {
        data.fo = fo;
    }

    @Override
    protected int getFs() {
        return data.fs;
    }

    @Override
    protected void setFs(int fs) {
        data.fs = fs;
    }

    @Override
    protected int getSamples() {
        return data.samples;
    }

    @Override
    protected void setSamples(int samples) {
        data.samples = samples;
    }

    @Override
    protected String getInfoText() {
        return data.getInfoText(context);
    }

    @Override
    protected String getEquationText() {
        return data.getEquationText();
    }

    @Override
    protected boolean addHarmonic() {
        return data.addHarmonic(app);
    }

    @Override
    protected boolean removeLastHarmonic() {
        int n = data.harmonics.size();
        data.removeLastHarmonic();
        return data.harmonics.size() != n;
    }

    @Override
    protected boolean isSampleRateValid() {
        return data.isSampleRateValid();
    }

    @Override
    protected int getHighestFrequency() {
        return data.getHighestFrequency();
    }

    @Override
    protected void generate() {
        new WaveGenTask(context, this, handler, fileName, null, data, null, WaveGenTask.TYPE_SQUARE).execute("");
    }

    @Override
    protected void exportWave() {
        new WaveCsvExportTask(context, this, handler, fileName, null, data, null, null, WaveCsvExportTask.TYPE_SQUARE, spectrum).execute("");
    }

    @Override
    protected void exportSpectrum() {
        new WaveCsvTask(context, this, handler, fileName, null, data, null, WaveCsvTask.TYPE_SQUARE, spectrum).execute("");
    }
}
