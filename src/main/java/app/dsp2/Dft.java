/*
 * Computes a discrete Fourier transform of a list of complex samples by direct summation. The
 * constructor stores the list, and transform builds a new result list with one complex bin per
 * input sample. An empty sample list gives an empty result.
 */
package app.dsp2;

import com.norritec.act_dft.MyComplex;

import java.util.ArrayList;

import app.util.Logger;

/* DFT algorithm */
public class Dft {
    ArrayList samples;
    ArrayList results;
    final String tag = "EECAL";

    public Dft(ArrayList samples) {
        this.samples = samples;
    }

    // calculate DFT, a simple O(n^2) implementation
    public ArrayList transform() {
        int n, k, m;
        MyComplex MyVal;
        double fArg, fIm, fRe;

        results = new ArrayList();
        n = samples.size();

        for (m = 0; m < n; m++) {
            MyComplex mz = new MyComplex(0, 0);
            for (k = 0; k < n; k++) {
                // This is the angle 2πmk/n for output bin m and input sample k. For n=4, m=1, k=1
                // it is π/2, so the factor built below is (0, -1).
                fArg = (double) m * (2.0 * Math.PI) * (double) k / (double) n;
                fRe = Math.cos(fArg);
                fIm = -Math.sin(fArg);
                MyComplex c1 = new MyComplex(fRe, fIm);
                // Every element must be a MyComplex, or this cast throws.
                MyVal = (MyComplex) samples.get(k);
                MyVal = MyVal.multiply(c1);
                mz = mz.add(MyVal);
            }
            results.add(mz);
            Logger.log(tag, "cal_dft: .");
        }
        return results;
    }
}
