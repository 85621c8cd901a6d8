/*
 * Keeps four colour-band selections (two digit indices, a multiplier index and a tolerance index)
 * in one int array. It loads and saves them in private shared preferences and turns them into
 * inductance text. load runs in the constructor, and the setters change only memory, so save must
 * be called to persist them.
 */
package app.colorcode;

import android.content.Context;
import android.content.SharedPreferences;

import com.norritec.group_basic.act_ind_color_code.ToleranceBand;

import java.util.Locale;

public class ColorCodeSettings {
    final int idxDigit0 = 0;
    final int idxDigit1 = 1;
    final int idxMultiplier = 2;
    final int idxTolerance = 3;

    /**
     * Indexed by the four idx constants; load replaces the whole array.
     */
    int[] values = new int[4];

    public ColorCodeSettings(Context ctx) {
        load(ctx);
    }

    /**
     * Takes henries and picks the unit by magnitude: below 1e-6 nH, below 1e-3 uH, otherwise mH,
     * so 1.5 H shows as 1500 mH. Under 10 of the unit one decimal is shown, otherwise none.
     */
    public String formatInductance(double value) {
        if (value < 1e-6) {
            double scaled = value * 1e9;
            return scaled < 10.0
                    ? String.format(Locale.getDefault(), "%.1f nH", scaled)
                    : String.format(Locale.getDefault(), "%.0f nH", scaled);
        }
        if (value < 1e-3) {
            double scaled = value * 1e6;
            return scaled < 10.0
                    ? String.format(Locale.getDefault(), "%.1f uH", scaled)
                    : String.format(Locale.getDefault(), "%.0f uH", scaled);
        }
        double scaled = value * 1e3;
        return scaled < 10.0
                ? String.format(Locale.getDefault(), "%.1f mH", scaled)
                : String.format(Locale.getDefault(), "%.0f mH", scaled);
    }

    /**
     * Indices 0-4 map to 1 through 10000, and 5 and 6 map to 0.1 and 0.01; any other index gives
     * 0, which makes describe show 0.0 nH.
     */
    public double getMultiplier() {
        switch (values[idxMultiplier]) {
            case 0: return 1;
            case 1: return 10;
            case 2: return 100;
            case 3: return 1000;
            case 4: return 10000;
            case 5: return 0.1;
            case 6: return 0.01;
        }
        return 0;
    }

    public int getDigit0() {
        return values[idxDigit0];
    }

    public int getDigit1() {
        return values[idxDigit1];
    }

    public String describe() {
        // Digits times multiplier are taken as microhenries: with the defaults 4, 7 and multiplier
        // index 0, 47 * 1 * 1e-6 formats as 47 uH.
        double value = (values[idxDigit0] * 10 + values[idxDigit1]) * getMultiplier() * 1e-6;
        return formatInductance(value) + " " + ToleranceBand.toleranceText(values[idxTolerance]);
    }

    public int getMultiplierIndex() {
        return values[idxMultiplier];
    }

    public void load(Context ctx) {
        values = new int[4];
        SharedPreferences prefs = ctx.getSharedPreferences("pref", ctx.MODE_PRIVATE);
        // Missing keys fall back to digits 4 and 7, multiplier 0 and tolerance 0; the keys must
        // stay identical to those in save.
        values[idxDigit0] = prefs.getInt("IND_IDX_SIG_DIG0", 4);
        values[idxDigit1] = prefs.getInt("IND_IDX_SIG_DIG1", 7);
        values[idxMultiplier] = prefs.getInt("IND_IDX_MULTIPIER", 0);
        values[idxTolerance] = prefs.getInt("IND_IDX_TOLERANCE", 0);
    }

    public int getToleranceIndex() {
        return values[idxTolerance];
    }

    public void save(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("pref", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("IND_IDX_SIG_DIG0", values[idxDigit0]);
        editor.putInt("IND_IDX_SIG_DIG1", values[idxDigit1]);
        editor.putInt("IND_IDX_MULTIPIER", values[idxMultiplier]);
        editor.putInt("IND_IDX_TOLERANCE", values[idxTolerance]);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    public void setDigit0(int idx) {
        values[idxDigit0] = idx;
    }

    public void setDigit1(int idx) {
        values[idxDigit1] = idx;
    }

    public void setMultiplierIndex(int idx) {
        values[idxMultiplier] = idx;
    }

    public void setToleranceIndex(int idx) {
        values[idxTolerance] = idx;
    }
}
