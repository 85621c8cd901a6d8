package app.freq;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.Serializable;
import java.util.Locale;

import app.format.UnitFormatter;

/**
 * A frequency sweep: from fL to fH in n_points steps, on a log or a linear scale. The point
 * counts offered by the range dialog's spinner are POINTS, in spinner order.
 */
public class FrequencyRange implements Serializable {
    static final int[] POINTS = {50, 100, 200, 500, 1000};

    public double fL = 10;
    public double fH = 1e6;
    public int n_points = 200;
    public boolean bLogScale = true;

    public FrequencyRange my_clone() {
        FrequencyRange r = new FrequencyRange();
        r.set(fL, fH, n_points, bLogScale);
        return r;
    }

    public void set(double fL, double fH, int points, boolean logScale) {
        this.fL = fL;
        this.fH = fH;
        this.n_points = points;
        this.bLogScale = logScale;
    }

    public double get_fL() {
        return fL;
    }

    public double get_fH() {
        return fH;
    }

    public void set_fH(double fH) {
        this.fH = fH;
    }

    public int get_points() {
        return n_points;
    }

    public boolean is_logScale() {
        return bLogScale;
    }

    /** The spinner position of a point count; a count not offered gives the first position. */
    public static int value_to_spinner_pos(Context context, int points) {
        for (int i = 0; i < POINTS.length; i++) {
            if (POINTS[i] == points) return i;
        }
        return 0;
    }

    public static int spinner_pos_to_value(Context context, int pos) {
        return POINTS[Math.max(0, Math.min(pos, POINTS.length - 1))];
    }

    /** One line for the screen: "10 Hz - 1 MHz, 200 points, log". */
    public String print(Context context) {
        return UnitFormatter.formatFrequency(fL) + " - " + UnitFormatter.formatFrequency(fH) + ", "
                + String.format(Locale.getDefault(), "%d ", n_points) + context.getString(R.string.points) + ", "
                + context.getString(bLogScale ? R.string.log_scale : R.string.linear_scale);
    }
}
