/*
 * Solves a single op-amp stage in one of three configurations held in mode: 0 with gain -rf/r1, 1
 * with gain 1 + rf/r1, and 2 with gain rf/r1. The values r1, rf, vi, vo and gain share indices 0
 * to 4 across getName, getValueText, getValue and setValue. setValue only stores a value, so the
 * caller then runs one compute method, which rebuilds the remaining fields from what is stored.
 */
package app.galvarix.ui;

import android.content.Context;

import app.format.UnitFormatter;

import com.norritec.aldador.R;

import java.util.Locale;

public class GalvaRixSolver {
    double r1; // ohm
    double rf; // ohm
    double vi; // V
    double vo; // V
    /**
     * Holds either vo/vi or the resistor ratio, depending on which compute method ran last.
     * computeVo reads it as input; the other compute methods overwrite it.
     */
    double gain;
    int mode;

    public GalvaRixSolver(int mode, double r1, double rf, double vi, double vo) {
        this.mode = mode;
        this.r1 = r1;
        this.rf = rf;
        this.vi = vi;
        this.vo = vo;
    }

    private String formatR1() {
        return UnitFormatter.formatResistanceOptional(this.r1, true, 3);
    }

    private String formatRf() {
        return UnitFormatter.formatResistanceOptional(this.rf, true, 3);
    }

    private String formatVi() {
        return UnitFormatter.formatVoltage(this.vi, true, 3);
    }

    private String formatVo() {
        return UnitFormatter.formatVoltage(this.vo, true, 3);
    }

    /**
     * Solves r1 from rf and the ratio vo/vi. If the ratio has the wrong sign for the mode, the
     * voltage opposite the one just edited is negated so the gain fits: calc_index 2 (vi) negates
     * vo and 3 (vo) negates vi. With any other calc_index nothing is negated and the wrong-sign
     * gain is used as is.
     */
    public void computeR1(int calc_index) {

        // A vi of 0 makes the gain infinite or NaN, and that value then flows into r1.
        this.gain = this.vo / this.vi;
        switch (this.mode) {
            case 0:
                //Inverting
                if (this.gain > 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }
                // Example: rf 10 kohm, vi 1 V and vo -2 V give gain -2 and r1 = 5 kohm.
                this.r1 = -(this.rf / this.gain);

                break;
            case 1:
                // Non-inverting
                if (this.gain < 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }

                // Example: rf 10 kohm and gain 3 give r1 = 5 kohm. A gain of exactly 1 divides by
                // zero, and r1 becomes infinite.
                this.r1 = this.rf / (this.gain - 1.0);
                break;
            case 2:
                // Difference
                if (this.gain < 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }
                this.r1 = this.rf / this.gain;
                break;
        }
    }

    /**
     * Mirrors computeR1, with the same sign correction of vo or vi, but solves rf from r1 instead.
     */
    public void computeRf(int calc_index) {
        this.gain = this.vo / this.vi;
        switch (this.mode) {
            case 0:
                //Inverting
                if (this.gain > 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }
                // Example: r1 1 kohm and gain -4 give rf = 4 kohm.
                this.rf = -(this.gain * this.r1);

                break;
            case 1:
                // Non-inverting
                if (this.gain < 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }

                this.rf = this.r1 * (this.gain - 1.0);
                break;
            case 2:
                // Difference
                if (this.gain < 0) {
                    if (calc_index == 2) {//vi
                        this.vo = -this.vo;
                    }
                    if (calc_index == 3) {//vo
                        this.vi = -this.vi;
                    }
                    this.gain = this.vo / this.vi;
                }

                this.rf = this.r1 *  this.gain;
                break;

        }
    }

    /**
     * Recomputes the gain from the two resistors, then vo from vi, leaving the resistors as they
     * are. Example: in mode 1, r1 1 kohm and rf 9 kohm give gain 10, so vi 0.1 V yields vo 1 V.
     */
    public void computeVi(int calc_index) {
        switch (this.mode) {
            case 0:
                //Inverting
                this.gain = -this.rf / this.r1;
                this.vo = this.vi * this.gain;
                break;
            case 1:
                // Non-inverting
                this.gain = 1 + this.rf / this.r1;
                this.vo = this.vi * this.gain;
                break;
            case 2:
                // Difference
                this.gain = this.rf / this.r1;
                this.vo = this.vi * this.gain;
                break;
        }
    }

    /**
     * Keeps the stored gain and r1 fixed: vo follows from vi, then rf is solved so the resistors
     * produce that gain. Example: in mode 0, r1 1 kohm and gain -5 give rf 5 kohm.
     */
    public void computeVo() {
        this.vo = this.vi * this.gain;
        switch (this.mode) {
            case 0:
                //Inverting
                this.rf = -this.r1 * this.gain;
                break;
            case 1:
                // Non-inverting
                this.rf = this.r1 * (this.gain - 1.0);
                break;
            case 2:
                // Difference
                this.rf = this.r1 * this.gain;
                break;
        }
    }

    /**
     * The gain comes from the resistors and vi is back-solved from vo, so vo stays as entered. A
     * zero gain (rf 0 in modes 0 or 2) makes vi infinite or NaN.
     */
    public void computeGain(int calc_index) {
        switch (this.mode) {
            //Inverting
            case 0:

                this.gain = -this.rf / this.r1;
                break;
            // Non-inverting
            case 1:
                this.gain = 1 + this.rf / this.r1;
                break;
            // Difference
            case 2:
                this.gain = this.rf / this.r1;
                break;
        }
        this.vi = this.vo / this.gain;

    }



    public String getName(Context context, int index) {

        String str_ret="";
        switch(index)
        {
            case 0:
                str_ret= "R1";
                break;
            case 1:
                str_ret = "Rf";

                break;
            case 2:
                str_ret ="Vi";
                break;
            case 3:
                str_ret = "Vo";
                break;
            case 4:
                str_ret = context.getString(R.string.gain);
                break;

        }
        return str_ret;
    }

    /**
     * Each entry is the label, a CRLF line break and the formatted value. The gain is printed with
     * six decimals in the default locale, and an index outside 0 to 4 returns an empty string.
     */
    public String getValueText(Context context, int index) {
        String str_ret="";
        switch(index)
        {
            case 0:
                str_ret= "R1\r\n" + formatR1();
                break;
            case 1:
                str_ret = "Rf\r\n" + formatRf();
                break;
            case 2:
                str_ret ="Vi\r\n" + formatVi();
                break;
            case 3:
                str_ret = "Vo\r\n" + formatVo();
                break;
            case 4:
                str_ret = context.getString(R.string.gain) + "\r\n" + String.format(Locale.getDefault(),"%f",this.gain);
                break;

        }
        return str_ret;
    }

    /**
     * An index outside 0 to 4 returns 0, which cannot be told apart from a stored zero.
     */
    public double getValue(int index) {
        double ret = 0;

        switch (index) {
            case 0:
                ret = this.r1;
                break;
            case 1:
                ret = this.rf;
                break;
            case 2:
                ret = this.vi;
                break;
            case 3:
                ret = this.vo;
                break;
            case 4:
                ret = this.gain;
                break;
        }
        return ret;
    }

    public void setValue(int index, double value) {
        switch (index) {
            case 0:
                this.r1 =  value;
                break;
            case 1:
                this.rf =  value;
                break;
            case 2:
                this.vi =  value;
                break;
            case 3:
                this.vo = value;
                break;
            case 4:
                this.gain = value;
                break;
        }
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }
}
