package com.norritec.group_basic.act_signal_gen.wave_saw;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.Activity_gen_wave;

import app.plot.WaveCsvExportTask;
import app.plot.WaveCsvTask;
import app.plot.WaveGenTask;
import app.plot.WaveSpectrum;

/**
 * Sawtooth wave generator: 0.5 plus the harmonics of fo (SawData).
 */
public class Activity_gen_saw extends Activity_gen_wave {
    SawData data;

    @Override
    protected int titleRes() {
        return R.string.sawtooth_wave_generator;
    }

    @Override
    protected int waveTitleRes() {
        return R.string.sawtooth_wave;
    }

    @Override
    protected int spectrumTitleRes() {
        return R.string.frequency_spectrum_of_sawtooth_wave;
    }

    @Override
    protected WaveSpectrum createData() {
        data = new SawData(app);
        return new WaveSpectrum(data);
    }

    @Override
    protected int getFo() {
        return data.fundamentalFreq;
    }

    @Override
    protected void setFo(int fo) {
        data.fundamentalFreq = fo;
    }

    @Override
    protected int getFs() {
        return data.sampleRate;
    }

    @Override
    protected void setFs(int fs) {
        data.sampleRate = fs;
    }

    @Override
    protected int getSamples() {
        return data.sampleCount;
    }

    @Override
    protected void setSamples(int samples) {
        data.sampleCount = samples;
    }

    @Override
    protected String getInfoText() {
        return data.getInfoText(context);
    }

    @Override
    protected String getEquationText() {
        return data.getEquation();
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
        return data.getMaxFrequency();
    }

    @Override
    protected void generate() {
        new WaveGenTask(context, this, handler, fileName, null, null, data, WaveGenTask.TYPE_SAW).execute("");
    }

    @Override
    protected void exportWave() {
        new WaveCsvExportTask(context, this, handler, fileName, null, null, data, null, WaveCsvExportTask.TYPE_SAW, spectrum).execute("");
    }

    @Override
    protected void exportSpectrum() {
        new WaveCsvTask(context, this, handler, fileName, null, null, data, WaveCsvTask.TYPE_SAW, spectrum).execute("");
    }
}
