package bode;

import android.content.Context;

import org.apache.commons.math3.complex.Complex;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import app.math.Polynomial;

/** Evaluates H(s) = num(s) / den(s) on the imaginary axis and writes Bode points to CSV. */
public class BodeCalc {
    /** p(s) at s = jw, by Horner's rule (coefficient i is the factor of s^i). */
    static Complex evaluate(Polynomial p, double w) {
        double[] c = p.get_coe();
        Complex s = new Complex(0, w);
        Complex r = Complex.ZERO;
        for (int i = c.length - 1; i >= 0; i--) r = r.multiply(s).add(c[i]);
        return r;
    }

    /**
     * The point at freq, read as Hz (w = 2 pi f) when hzUnit is set, else as rad/s; logFreq is
     * log10(freq). Gain is 20 log10 |H(jw)| dB, phase arg H(jw) in degrees (-180..180].
     */
    public static BodePoint calcPoint(Polynomial num, Polynomial den, double freq, double logFreq, boolean hzUnit) {
        double w = hzUnit ? 2 * Math.PI * freq : freq;
        Complex h = evaluate(num, w).divide(evaluate(den, w));
        return new BodePoint(freq, logFreq, 20 * Math.log10(h.abs()), Math.toDegrees(h.getArgument()));
    }

    /** Writes the header, a column line and one line per point; 0 on success, -1 on a write error. */
    public static int writeCsv(Context context, String path, String header, ArrayList<BodePoint> points, boolean hzUnit) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            w.write(header);
            w.write((hzUnit ? "f (Hz)" : "w (rad/s)") + ",|H| (dB),phase (deg)\r\n");
            for (BodePoint p : points) {
                w.write(String.format(Locale.US, "%g,%.4f,%.4f\r\n", p.freq, p.magnitude, p.phase));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
