package app.dsp;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * WindowFunction class
 * Compute window function amplitude array.
 */
public class WindowFunction {
    int type;
    final String tag = "EECAL";

    /**
     * Constructor
     * @param wtype  window function type (0: rectangle, 1: hanning, 2: blackman)
     */
    public WindowFunction(int wtype) {
        type = wtype;
        // Out-of-range types fall back to rectangle (0).
        if (type < 0 || type >= 3) type = 0;
    }

    /* Blackman window function
    w(n)=0.42659 - 0.49656cos(2pi*n/M) + 0.076849 * cos(4pi*n/M)
     */
    private ArrayList blackman(int q) {
        ArrayList result = new ArrayList();
        int i, m;
        m = q;
        for (i = 0; i < q; i++) {
            // Same divisor q as hanning. A q of 0 or less gives an empty list, so the division
            // never runs.
            Double a = 0.42659 - 0.49656 * Math.cos(2 * Math.PI * i / m) + 0.076849 * Math.cos(4 * Math.PI * i / m);
            result.add(new Double(a));
        }
        return result;
    }


    /* Hanning window function
    w(n)=0.5 * (1 - cos(2pi*n/M))
    */
    private ArrayList hanning(int q) {
        ArrayList result = new ArrayList();
        int i, m;
        m = q;
        for (i = 0; i < q; i++) {
            // The divisor is q, not q-1, so q=4 gives 0, 0.5, 1, 0.5 and the list ends without a
            // second zero.
            Double a = 0.5 * (1 - Math.cos(2 * Math.PI * i / m));
            result.add(new Double(a));
        }
        return result;
    }

    private ArrayList rectangle(int q) {
        ArrayList result = new ArrayList();
        int i;
        for (i = 0; i < q; i++) {
            Double a = 1.0;
            result.add(new Double(a));
        }
        return result;
    }

    /**
     * get_window()   get # of q sample points.
     * @param q      # of sampling point
     * @return  list of Double
     */
    public ArrayList get_window(int q) {
        if (type == 0)
            return rectangle(q);
        else if (type == 1)
            return hanning(q);
        else
            return blackman(q);
    }

    /**
     * get_name()
     * @param ctext  context
     * @return  string
     */
    public String get_name(Context ctext) {
        String[] s_window_name = {
                ctext.getString(R.string.rectangle),
                ctext.getString(R.string.hanning),
                ctext.getString(R.string.blackman),
        };
        // type is always 0..2 here, because the constructor and set_type() both clamp it, so this
        // index stays within the three names.
        return s_window_name[this.type];
    }

    /**
     * set_type()
     * @param wtype  window function type
     */
    public void set_type(int wtype) {
        if (wtype < 0 || wtype >= 3) {
            wtype = 0;
        }
        this.type = wtype;
    }
}
