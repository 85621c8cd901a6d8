/*
 * Solves the DC bias point of a voltage-divider transistor stage with collector and emitter
 * resistors. The inputs are public fields with defaults. setParam, getParam, getParamName and
 * getParamDescription also reach them by index 0 to 6, all with one mapping: R1, R2, RC, RE, β,
 * Vcc, Vbe. calculate fills region and the node voltages and currents from those inputs.
 * getRegionName and getSummary only read what the last calculate left, so calculate must run
 * first.
 */
package transistor.bias;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;

public class BjtBiasCalc {
    public double r1 = 1_000;
    public double r2 = 9_000;
    public double rc = 1_000;
    public double re = 100;
    public double beta = 100;
    public double vcc = 12.0;
    public double vbe = 0.6;
    /**
     * 0 is saturation, 1 active and 2 cutoff, matching the array order in getRegionName. The
     * default of 0 names saturation if read before any calculate.
     */
    public int region;
    public double ib;
    public double ic;
    public double ie;
    public double vb;
    public double vc;
    public double ve;
    public double vce;
    String status = "";

    public boolean calculate() {
        status = "";
        ie = 0.0f;
        vce = 0.0f;

        // Thevenin equivalent of the divider as seen by the base; the defaults give vth =
        // 1000/10000 × 12 = 1.2 V and rth = 900 Ω.
        double vth = r1 / (r1 + r2) * vcc;
        double rth = 1 / (1 / r1 + 1 / r2);
        // active region
        region = 1;

        // The active-region solution comes first. With the defaults, ib = 0.6 / (900 + 10000) ≈
        // 55.05 µA and ic ≈ 5.505 mA, so vc ≈ 6.495 V stays above ve ≈ 0.551 V.
        ib = (vth - vbe) / (rth + beta * re);
        ic = ib * beta;
        ve = ic * re;
        vb = ve + vbe;
        vc = vcc - ic * rc;

        // saturation region
        if (vc < ve) {
            region = 0;
            ve = vcc * re / (re + rc);
            vc = ve;
            vb = ve + vbe;
            ic = vcc / (re + rc);
        }

        // cutoff region
        if (vth < vb) {
            region = 2;
            ib = 0;
            ic = 0;
            vb = vth;
            vc = vcc;
            ve = 0;

        }

        // ie and vce follow the collector current of the region chosen above. With
        // the defaults, ie ≈ 5.505 mA and vce ≈ 5.945 V.
        ie = ic;
        vce = vcc - ie * (rc + re);

        return true;
    }

    /**
     * Indexes outside 0 to 6 are ignored. A new value shows in the outputs only after calculate
     * runs again.
     */
    public void setParam(int index, double val) {
        switch (index) {
            case 0:
                r1 = val;
                break;
            case 1:
                r2 = val;
                break;
            case 2:
                rc = val;
                break;
            case 3:
                re = val;
                break;
            case 4:
                beta = val;
                break;
            case 5:
                vcc = val;
                break;
            case 6:
                vbe = val;
                break;
        }
    }

    public String getParamName(Context context, int index) {
        switch (index) {
            case 0:
                return "R1";
            case 1:
                return "R2";
            case 2:
                return "RC";
            case 3:
                return "RE";
            case 4:
                return "β";
            case 5:
                return "Vcc";
            case 6:
                return "Vbe";
        }
        return "";
    }

    public double getParam(int index) {
        switch (index) {
            case 0:
                return r1;
            case 1:
                return r2;
            case 2:
                return rc;
            case 3:
                return re;
            case 4:
                return beta;
            case 5:
                return vcc;
            case 6:
                return vbe;
        }
        return 0f;
    }

    public String getRegionName(Context context) {
        String s[] = {context.getString(R.string.saturation), context.getString(R.string.active), context.getString(R.string.cutoff)};
        return s[region];
    }

    /**
     * Uses the largest unit the value reaches: 4700 gives "4.700 kΩ" and 2200000 gives "2.200 MΩ".
     * The decimal separator follows the default locale.
     */
    public String formatOhms(double r_ohm) {
        if (r_ohm >= 1_000_000) {
            return String.format(Locale.getDefault(), "%.3f MΩ", r_ohm / 1_000_000);
        } else if (r_ohm >= 1_000) {
            return String.format(Locale.getDefault(), "%.3f kΩ", r_ohm / 1_000);
        } else {
            return String.format(Locale.getDefault(), "%.3f Ω", r_ohm);
        }
    }

    public String getSummary(Context context) {
        String str = "";

        str += context.getString(R.string.region) + " : " + getRegionName(context) + "\n";
        str += "Vc = " + UnitFormatter.formatVoltage(vc, true, 3) + "\n";
        str += "Ve = " + UnitFormatter.formatVoltage(ve, true, 3) + "\n";
        str += "Vb = " + UnitFormatter.formatVoltage(vb, true, 3) + "\n";
        str += "Ic = " + UnitFormatter.formatCurrent(ic, true, 3) + "\n";
        str += "Ib = " + UnitFormatter.formatCurrent(ib, true, 3) + "\n";
        return str;
    }

    /**
     * Name and value are joined by CRLF. Resistors go through formatOhms, β is shown with no
     * decimals and the voltages with three.
     */
    public String getParamDescription(Context context, int index) {
        switch (index) {
            case 0: {
                return String.format(Locale.getDefault(), "R1\r\n%s", formatOhms(r1));
            }
            case 1: {
                return String.format(Locale.getDefault(), "R2\r\n%s", formatOhms(r2));
            }
            case 2: {
                return String.format(Locale.getDefault(), "RC\r\n%s", formatOhms(rc));
            }
            case 3: {
                return String.format(Locale.getDefault(), "RE\r\n%s", formatOhms(re));
            }
            case 4: {
                return String.format(Locale.getDefault(), "β\r\n%.0f", beta);
            }
            case 5: {
                return String.format(Locale.getDefault(), "Vcc\r\n%.3f v", vcc);
            }
            case 6: {
                return "Vbe" + String.format(Locale.getDefault(), "\r\n%.3f v", vbe);
            }
        }
        return "";
    }
}
