/*
 * Converts between frequency in hertz and free-space wavelength in metres, using 3e8 m/s for the
 * speed of light. recalc keeps the two fields in step, while option picks which fraction of the
 * wavelength is shown, read or written: 0 the full λ, 1 λ/2, 2 λ/4. setValue scales a fractional
 * entry back up so the stored wavelength is always the full one, and recalc must then be called to
 * update the other field.
 */
package syvezo;

import android.content.Context;

import com.norritec.aldador.R;

import app.format.UnitFormatter;

public class WavelengthCalc {
    double frequency;     //Hz
    double wavelength;      //m

    public WavelengthCalc(double freq) {
        frequency = freq;

        recalc(1);
    }

    /**
     * As in the constructor, 1 derives wavelength from frequency, so 100 MHz gives 3 m, and 0
     * derives frequency from wavelength.
     */
    public void recalc(int last_edit) {
        switch (last_edit) {
            case 0:     //frequency
                frequency = 3e8 / wavelength;
                break;

            case 1:     //wavelength ( default )
                wavelength = 3e8 / frequency;
                break;

            default:
                break;

        }
    }

    public String describe(Context ctx, int id, int option) {
        String result = "";

        switch (id) {
            case 0:     //frequency
                result = label(ctx, id, option) + "\r\n" + UnitFormatter.formatFrequency(frequency);
                break;
            case 1:     //wavelength
                result = label(ctx, id, option) + "\r\n";
                // With option 1 and a 3 m wavelength this shows 1.5 m; an option outside 0 to 2
                // leaves only the label.
                if (option == 0) { //full period
                    result = result + UnitFormatter.formatLength(wavelength, 3);
                }else if( option==1){        //half period. λ/2
                    result = result + UnitFormatter.formatLength(wavelength/2, 3);
                }
                if (option == 2) { //Quarter period. λ/4
                    result = result + UnitFormatter.formatLength(wavelength/4, 3);
                }
                break;
            default:
                break;
        }

        return result;
    }

    public String label(Context ctx, int id, int option) {
        switch (id) {
            case 0:
                return ctx.getString(R.string.frequency);
            case 1:
                // Any option other than 0 or 1 gets the λ/4 label.
                if ( option==0 )
                    return ctx.getString(R.string.wavelength) + " λ";
                else if (option==1 ){
                    return ctx.getString(R.string.wavelength) + " \u03BB/2";    // λ/2
                } else {
                    return ctx.getString(R.string.wavelength) + " \u03BB/4";    // λ/4 (quarter)
                }

        }
        return "";
    }

    public double getValue(int id, int option) {
        switch ( id ) {
            case 0:
                return frequency;
            // Options outside 0 to 2 drop out of this case and return 0.0.
            case 1:
                if (option ==0) {
                    return wavelength;
                }else if( option == 1){
                    return wavelength/2;
                }
                if (option ==2){    //quarter wavelength , λ/4 ( option==2 )
                    return wavelength/4;
                }
        }
        return 0.0;
    }
    public void setValue(int id, double value, int option) {
        switch ( id ) {
            case 0:
                frequency = value;
                break;
            case 1:
                // Stores the full wavelength, so entering 0.75 with option 2 stores 3 m; any
                // option other than 0 or 1 is treated as a quarter.
                if ( option==0) {
                    wavelength = value;
                }else if ( option ==1){
                    wavelength = value*2;
                }else {
                    wavelength=value*4;
                }
                break;
        }
    }
}
