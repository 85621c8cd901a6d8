/*
 * Models a stage whose gain is (r3/r2)·(2·r1/r4 + 1) and whose output vout is (v2 - v1) times that
 * gain. The constructor runs computeGain so gain and vout match the inputs from the start. Values
 * are exchanged by indices 0 to 7 (r1, r2, r3, r4, v1, v2, vout, gain). setValue only stores, so
 * callers follow it with computeGain to apply new resistors or with solveForward to apply a new
 * gain.
 */
package app.galvarix.ui;

import android.content.Context;

import app.format.UnitFormatter;

import com.norritec.aldador.R;

import java.util.Locale;

public class GalvaRixState {
     final String logTag = "EECAL";
    double r1;
    double r2;
    double r3;
    double r4;
    double v1;
    double v2;
     double vout;
    double gain;

    public GalvaRixState(double r1, double r2, double r3, double r4, double v1, double v2) {
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.r4 = r4;
         this.v1 = v1;
         this.v2 = v2;

        computeGain();
    }

    /**
     * Keeps the gain fixed and solves r4 by rearranging the gain formula: r4 = 2·r1 / (gain·r2/r3
     * - 1). Example: r1 10 kohm, r2 = r3 and gain 3 give r4 = 10 kohm. If gain·r2/r3 equals 1,
     * this divides by zero.
     */
    public void solveForward() {
        this.vout = (this.v2 - this.v1) * this.gain;
         this.r4 = this.r1 / ((this.gain * this.r2 / this.r3 - 1.0)*0.5);
    }

    public void computeGain() {
        // Example: r1 = r4 = 10 kohm and r2 = r3 give gain 3, so v1 1 V and v2 1.5 V give vout 1.5
        // V.
        this.gain = (this.r3 / this.r2) * (this.r1 * 2.0 / this.r4 + 1.0);
         this.vout = (this.v2 - this.v1) * this.gain;
    }

    public String getName(Context context, int index) {
        String[] names = {
                "R1",
                "R2",
                "R3",
                "R4",
                "V1",
                "V2",
                "VO",
                context.getString(R.string.gain)
        };
        // An index outside 0 to 7 returns an empty string instead of throwing.
        if(index<0 || index>=8)
        {
            return "";
        }
        return names[index];
    }

    public String getValueText(Context context, int index){
        String str1 = "";
        switch(index)
        {
            case 0:
                str1 = "R1\r\n" + UnitFormatter.formatResistanceOptional(r1 ,true,3);
                break;
            case 1:
                str1 = "R2\r\n" + UnitFormatter.formatResistanceOptional(r2 ,true,3);
                break;
            case 2:
                str1 = "R3\r\n" + UnitFormatter.formatResistanceOptional(r3 ,true,3);
                break;
            case 3:
                str1 = "R4\r\n" + UnitFormatter.formatResistanceOptional(r4 ,true,3);
                break;
            case 4:
                str1 = "V1\r\n" + UnitFormatter.formatVoltage(v1 ,true,3);
                break;
            case 5:
                str1 = "V2\r\n" + UnitFormatter.formatVoltage(v2 ,true,3);
                break;
            case 6:
                str1 = "VO\r\n" + UnitFormatter.formatVoltage(vout ,true,3);
                break;
            case 7:
                str1 = context.getString(R.string.gain) + "\r\n" + String.format(Locale.getDefault(),"%f",this.gain);
                break;
        }
        return str1;
    }

    /**
     * The array is rebuilt on each call, and an out-of-range index returns 0.
     */
    public double getValue(int index)
    {
        double[] values={
                this.r1,
                this.r2,
                this.r3,
                this.r4,
                this.v1,
                this.v2,
                this.vout,
                this.gain
        };
        if(index<0 || index>=8)
        {
            return 0;
        }
        return values[index];
    }

    /**
     * This only stores the value; an unknown index is ignored and no derived value is updated.
     */
    public void setValue(int index, double value)
    {
        switch(index)
        {
            case 0:
                this.r1 = value;
                break;
            case 1:
                this.r2 = value;
                break;
            case 2:
                this.r3 = value;
                break;
            case 3:
                this.r4 = value;
                break;
            case 4:
                this.v1 = value;
                break;
            case 5:
                this.v2 = value;
                break;
            case 6:
                this.vout = value;
                break;
            case 7:
                this.gain = value;
                break;
        }
    }
}
