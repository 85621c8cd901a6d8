package bode;

/** One point of a Bode plot: the frequency (Hz or rad/s), its log10, the gain in dB and the phase in degrees. */
public class BodePoint {
    final double freq, logFreq, magnitude, phase;

    public BodePoint(double freq, double logFreq, double magnitude, double phase) {
        this.freq = freq;
        this.logFreq = logFreq;
        this.magnitude = magnitude;
        this.phase = phase;
    }

    public double getFreq() {
        return freq;
    }

    public double getLogFreq() {
        return logFreq;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public double getPhase() {
        return phase;
    }

    public String describe() {
        return "f=" + freq + ", |H|=" + magnitude + " dB, phase=" + phase + " deg";
    }
}
