/*
 * Builds window coefficient lists of length n. The constructor fixes the window type and clamps
 * any value outside 0 to 2 to rectangular, and create dispatches to the matching generator. Each
 * generator returns a new list of Double values. The cosine windows divide the index by n rather
 * than n-1, so the period spans n samples.
 */
package app.dsp2;

import java.util.ArrayList;

/* Return window functions
    0 : rectangular
    1 : hanning
    2 : blackman
 */
public class WindowFunction {
    int windowType;
    final String tag = "EECAL";

    public WindowFunction(int WindowType) {
        this.windowType = WindowType;
        // Negative values and values of 3 or more both fall back to 0, so create only ever sees 0,
        // 1 or 2.
        if (WindowType < 0) this.windowType = 0;
        if (WindowType >= 3) this.windowType = 0;
    }

    // blackman window
    private ArrayList blackman(int n) {
        ArrayList results = new ArrayList();

        for (int i = 0; i < n; i++) {
            double r = 0.42659 - 0.49656 * Math.cos(2.0 * Math.PI * i / (double) n) +
                    0.076849 * Math.cos(4.0 * Math.PI * i / (double) n);
            results.add(new Double(r));
        }
        return results;
    }

    // hann window
    private ArrayList hann(int n) {
        ArrayList results;

        results = new ArrayList();

        for (int i = 0; i < n; i++) {
            // For n=4 the coefficients are 0, 0.5, 1.0 and 0.5 for i = 0 to 3.
            double r = 0.5 * (1.0 - Math.cos(2.0 * Math.PI * i / (double) n));
            results.add(new Double(r));
        }
        return results;
    }

    // rectangular window
    private ArrayList rectangular(int n) {
        ArrayList buf = new ArrayList();

        // With n of 0 or less no element is added and an empty list is returned.
        for (int i = 0; i < n; i++)
            buf.add(new Double(1.0));
        return buf;
    }

    // create window fun
    public ArrayList create(int n) {
        if (windowType == 0)        // rectangular
            return rectangular(n);
        else if (windowType == 1)   // hann
            return hann(n);
        else                        // blackman
            return blackman(n);
    }
}
