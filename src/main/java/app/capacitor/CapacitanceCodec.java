/*
 * Converts between three-digit EIA capacitor codes and capacitance values, both producing display
 * text. In a code, the leading two digits are picofarads and the last digit is a power-of-ten
 * multiplier.
 */
package app.capacitor;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.Logger;

public abstract class CapacitanceCodec {
    public static String code_to_value_String(int code) {
        Logger.log("EECAL", "code_to_value_String: code=" + code);
        // Integer division and remainder split the code before scaling, so 473 gives 47 × 10^3 pF
        // = 4.7e-8 F, printed as 47000 pF, 47 nF and 0.047 uF.
        double eia_c = (code / 10) * Math.pow(10, (code % 10)) * 1e-12;        //in farad
        String out_str = "";
        out_str += String.format(Locale.getDefault(), "%f pF", eia_c * 1e12) + "\r\n";
        out_str += String.format(Locale.getDefault(), "%f nF", eia_c * 1e9) + "\r\n";
        out_str += String.format(Locale.getDefault(), "%f uF", eia_c * 1e6) + "\r\n";

        return out_str;
    }

    public static String value_to_code_String(Context ctx, double cap) {
        Logger.log("EECAL", "value_to_code_String: value =" + cap);
        String str = "";
        if (cap < 1e-11 || cap > 0.099) {            //in farad
            str = ctx.getString(R.string.cap_code_value_range);
        } else {
            // The small offset keeps a picofarad value that lands just under a whole number in
            // floating point from truncating one digit low.
            double cap_in_pf = cap * 1e12 + 0.0001;
            int log_value = (int) Math.log10(cap_in_pf);
            log_value = log_value - 1;
            String str_code = "";
            // The exponent is one below the decade so two significant digits stay, e.g. 47000 pF:
            // log10 gives 4, exponent 3, digits 47, code "473".
            str_code += "" + (int) (cap_in_pf / Math.pow(10, log_value)) + log_value;
            str = ctx.getString(R.string.capacitance_code) + " : " + str_code;

        }
        return str;
    }
}
