/*
 * Computes the discrete Fourier transform of a list of complex samples, each weighted by a window
 * amplitude, and also computes the inverse transform, both with the direct N×N double sum. The
 * constructor stores the sample list, and both methods read it. Each call replaces the results
 * field with a new list and returns that list.
 */
package app.dsp;

import com.norritec.act_dft.MyComplex;

import java.util.ArrayList;

import app.util.Logger;

/**
 * DFT (Discrete Fourier Transform)
 * IDFT (Inverse Discrete Fourier Transform).
 */
public class DftCalculator {

    final String tag = "EECAL";
    ArrayList samples;
    ArrayList results;

    /**
     * Constructor
     * @param s   list of complex numbers.
     */
    public DftCalculator(ArrayList s) {
        samples = s;
    }

    /**
     * dft() execute DFT.
     * @param window      window function amplitude (0~1.0)
     * @return    list of MyComplex
     */
    public ArrayList dft(ArrayList window) {
        int i, k;
        results = new ArrayList();
        // N is the sample count. The window list needs at least N Double entries, because
        // window.get(i) runs for i up to N-1.
        int sample_size = samples.size();

        for (k = 0; k < sample_size; k++) {
            MyComplex sum = new MyComplex(0, 0);
            for (i = 0; i < sample_size; i++) {
                MyComplex n1 = (MyComplex) samples.get(i);
                // The twiddle is e^(-2πi·k·i/N). For example, with N=4, k=1 and i=1 the angle is
                // π/2, which gives (0, -1).
                MyComplex twiddle = new MyComplex(Math.cos(2 * Math.PI * k * i / sample_size), -Math.sin(2 * Math.PI * k * i / sample_size));
                sum = sum.add(n1.multiply(new MyComplex((Double) (window.get(i)), 0)).multiply(twiddle));
            }
            results.add(sum);
            Logger.debug(tag, "cal_dft: .");
        }

        return results;
    }

    /**
     * inverseDft() execute inverse DFT.
     */
    public ArrayList inverseDft() {
        results = new ArrayList();
        int sample_size = samples.size();

        for (int k = 0; k < sample_size; k++) {
            MyComplex sum = new MyComplex(0, 0);
            for (int i = 0; i < sample_size; i++) {
                MyComplex n1 = (MyComplex) samples.get(i);
                // The sign of the exponent is positive here, the opposite of dft(). This method
                // transforms the stored samples, not the output of an earlier dft() call.
                MyComplex twiddle = new MyComplex(Math.cos(2 * Math.PI * k * i / sample_size), Math.sin(2 * Math.PI * k * i / sample_size));
                sum = sum.add(n1.multiply(twiddle));
            }
            // Dividing by N scales the sum so that applying this to an unwindowed DFT output
            // returns the original samples, up to rounding.
            sum = sum.divide(new MyComplex(sample_size, 0));
            results.add(sum);
        }

        return results;
    }
}
