package calc;

import app.format.UnitFormatter;

/**
 * RMS, peak and average voltage of one waveform, kept consistent with each other. Wave types: 0
 * sine, 1 full-wave rectified sine, 2 half-wave rectified sine, 3 sawtooth. The average is that of
 * the rectified wave.
 */
public class WaveStatsCalculator {
    // RMS / peak and average / peak for each wave type.
    private static final double[] RMS_PER_PEAK = {1 / Math.sqrt(2), 1 / Math.sqrt(2), 0.5, 1 / Math.sqrt(3)};
    private static final double[] AVERAGE_PER_PEAK = {2 / Math.PI, 2 / Math.PI, 1 / Math.PI, 0.5};

    private double rms, peak, average;
    private int waveType;

    public WaveStatsCalculator(double rms, int waveType) {
        this.rms = rms;
        this.waveType = waveType;
        calcFromRms();
    }

    public void setWaveType(int waveType) {
        this.waveType = waveType;
    }

    public void calcFromRms() {
        peak = rms / RMS_PER_PEAK[waveType];
        average = peak * AVERAGE_PER_PEAK[waveType];
    }

    public void calcFromPeak() {
        rms = peak * RMS_PER_PEAK[waveType];
        average = peak * AVERAGE_PER_PEAK[waveType];
    }

    public void calcFromAverage() {
        peak = average / AVERAGE_PER_PEAK[waveType];
        rms = peak * RMS_PER_PEAK[waveType];
    }

    public double getRms() {
        return rms;
    }

    public void setRms(double rms) {
        this.rms = rms;
    }

    public double getPeak() {
        return peak;
    }

    public void setPeak(double peak) {
        this.peak = peak;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public String getRmsText() {
        return UnitFormatter.formatVoltage(rms, true, 3);
    }

    public String getPeakText() {
        return UnitFormatter.formatVoltage(peak, true, 3);
    }

    public String getAverageText() {
        return UnitFormatter.formatVoltage(average, true, 3);
    }
}
