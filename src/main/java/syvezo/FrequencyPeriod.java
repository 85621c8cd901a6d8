/*
 * Holds a frequency and its period as a linked pair: setValue stores one, recalc derives the other
 * as its reciprocal, and describe, label and getValue read either by id, 0 for frequency and 1 for
 * period. Callers must call recalc after setValue for the two values to agree.
 */
package syvezo;

import android.content.Context;

import com.norritec.aldador.R;

import app.format.UnitFormatter;

public class FrequencyPeriod {
    double frequency;
    double period;


    public FrequencyPeriod(double freq){
        frequency = freq;

        recalc(1);
    }

    /**
     * last_edit names the value to recompute: 0 rebuilds frequency from period, 1 rebuilds period
     * from frequency, so 50 Hz gives 0.02 s. A zero input gives Infinity under double division.
     */
    public void recalc(int last_edit) {
        switch (last_edit) {
            case 0:     //frequency
                frequency = 1 / period;
                break;

            case 1:     //period
                period = 1 / frequency;
            default:
                break;

        }
    }

    public String describe(Context ctx, int id) {
        String result = "";

        switch (id) {
            case 0:     //frequency
                result = label(ctx, id) + "\r\n" + UnitFormatter.formatFrequency(frequency);
                break;

            case 1:     //period
                result = label(ctx, id) + "\r\n" + UnitFormatter.formatTime(period, 3);
                break;

            default:
                break;

        }

        return result;
    }
    public String label(Context ctx, int id) {
        switch ( id ) {
            case 0:
                return ctx.getString(R.string.frequency);
            case 1:
                return ctx.getString(R.string.period);
        }
        return "";
    }
    public double getValue(int id) {
        switch ( id ) {
            case 0:
                return frequency;
            case 1:
                return period;
        }
        return 0.0;
    }
    public void setValue(int id, double value) {
        switch ( id ) {
            case 0:
                frequency = value;
                break;
            case 1:
                period = value;
                break;
        }
    }
}
