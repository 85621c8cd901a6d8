/*
 * Generates samples for one kind of test waveform and computes their magnitude spectrum. Each
 * constructor records through type which generator it was given, and starts with empty result
 * lists. compute then asks that generator for samples, multiplies them by a window of the same
 * length, runs a discrete Fourier transform and fills fftResult and points. values keeps the
 * unwindowed samples, so exports and charts show the raw wave while the spectrum reflects the
 * windowed one.
 */
package app.plot;

import com.norritec.act_dft.MyComplex;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;
import com.norritec.group_basic.act_signal_gen.wave_AM.AMData;
import com.norritec.group_basic.act_signal_gen.wave_FM.FMData;
import com.norritec.group_basic.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.group_basic.act_signal_gen.wave_saw.SawData;
import com.norritec.group_basic.act_signal_gen.wave_sine.SineData;
import com.norritec.group_basic.act_signal_gen.wave_sq.SqWaveData;

import java.util.ArrayList;

import app.dsp2.Dft;
import app.dsp2.WindowFunction;

public class WaveSpectrum {
    public static int TYPE_SINE = 100;
    public static int TYPE_SQUARE = 110;
    public static int TYPE_SAW = 120;
    public static int TYPE_AM = 130;
    public static int TYPE_FM = 140;
    public static int TYPE_MULTTONE = 150;

    /**
     * Raw samples as Double objects. inputComplex holds the windowed samples as complex numbers,
     * fftResult holds the transform output, and points holds one (frequency, magnitude) pair per
     * bin.
     */
    public ArrayList values;
    public ArrayList inputComplex;
    public ArrayList fftResult;
    public ArrayList<MyPoint> points;

    /**
     * Selects which of the data fields below compute reads; only the field assigned by the
     * constructor is set.
     */
    int type;

    SineData sine;
    SqWaveData square;
    AMData am;
    FMData fm;
    SawData saw;
    MultToneData multTone;


    public WaveSpectrum(SineData data) {
        type = TYPE_SINE;
        sine = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    public WaveSpectrum(SqWaveData data) {
        type = TYPE_SQUARE;
        square = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    public WaveSpectrum(SawData data) {
        type = TYPE_SAW;
        saw = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    public WaveSpectrum(AMData data) {
        type = TYPE_AM;
        am = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    public WaveSpectrum(FMData data) {
        type = TYPE_FM;
        fm = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    public WaveSpectrum(MultToneData data) {
        type = TYPE_MULTTONE;
        multTone = data;
        this.values = new ArrayList();
        this.inputComplex = new ArrayList();
        this.fftResult = new ArrayList();
        this.points = new ArrayList<>();
    }

    private void computeSpectrum(int fs, ArrayList signalModulated) {
        //convert to MyComplex
        inputComplex = new ArrayList<>();
        for (int i = 0; i < signalModulated.size(); i++) {
            // Each real sample becomes a complex number with zero imaginary part, so elements must
            // be Double.
            inputComplex.add(new MyComplex((double) signalModulated.get(i), 0));
        }
        Dft dft = new Dft(inputComplex);
        fftResult = dft.transform();
        points = new ArrayList<>();
        for (int i = 0; i < fftResult.size(); i++) {
            MyComplex c = (MyComplex) fftResult.get(i);
            // Bin i sits at i·fs/N, where N is the transform length: fs 1000 and N 500 put bin 10
            // at 20, in the units of fs.
            double f = i * 1.0 * fs / fftResult.size();
            double r = c.magnitude();
            points.add(new MyPoint(f, r));
        }
    }

    /**
     * Multiplies element by element over a's length, so b must be at least as long, and elements
     * of both must be Double.
     */
    private static ArrayList multiply(ArrayList a, ArrayList b) {
        ArrayList ret = new ArrayList();
        for (int i = 0; i < a.size(); i++) {
            ret.add(new Double(((double) a.get(i)) * ((double) b.get(i))));
        }
        return ret;
    }

    public void compute() {
        // One window object serves every waveform type, and its length always equals the sample
        // count.
        WindowFunction wf = new WindowFunction(1);
        ArrayList w;

        // Every branch follows the same steps and differs only in the generator call and the rate
        // field passed on. A type that matches no branch leaves the lists unchanged.
        if (this.type == TYPE_SINE) {
            values = sine.generateSamples();
            //create window function
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(sine.samplingFreq, signalWindowed);
        } else if (this.type == TYPE_SQUARE) {
            values = square.getWaveform();
            //create window function
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(square.fs, signalWindowed);
        } else if (this.type == TYPE_SAW) {
            values = saw.generateSamples();
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(saw.sampleRate, signalWindowed);
        } else if (this.type == TYPE_AM) {
            values = am.generateWaveform();
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(am.sampleRate, signalWindowed);
        } else if (this.type == TYPE_FM) {
            values = fm.generateWave();
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(fm.samplingFreq, signalWindowed);
        } else if (this.type == TYPE_MULTTONE) {
            values = multTone.generateSamples();
            w = wf.create(values.size());
            ArrayList signalWindowed = multiply(values, w);
            computeSpectrum(multTone.sampleRate, signalWindowed);
        }

    }
}
