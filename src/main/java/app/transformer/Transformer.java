package app.transformer;

import android.content.Context;

import app.format.UnitFormatter;

import java.util.Locale;

/**
 * Ideal-transformer relations with ratio = Vp/Vs: Vs = Vp / ratio and Ip = Is / ratio. For
 * example, Vp = 230, ratio = 10 and Is = 2 give Vs = 23 and Ip = 0.2.
 */
public class Transformer {

    double vp, vs, ip, is;
    double ratio;

    /**
     * Initialise calculator with **primary** voltage, turns ratio (Vp/Vs) and secondary current Is.
     */
    public Transformer(double vp, double ratio, double is) {
        this.vp = vp;
        this.ratio = ratio;
        this.is = is;

        // derive complementary fields
        this.vs = vp / ratio;
        // A ratio of 0 makes vs and ip Infinity, or NaN when the numerator is also 0.
        this.ip = is / ratio;
    }

    /**
     * Selectively recompute a single quantity.
     *
     * @param iItem 0=Vp, 1=Vs, 2=Ip, 3=Is, 4=Ratio
     */
    public void solveFor(int iItem) {
        // Setters change one field and recompute nothing, so call this after changing an input.
        // Any index outside 0 to 4 leaves every field as it was.
        switch (iItem) {
            case 0: // Vp from Vs & ratio
                vp = vs * ratio;
                break;
            case 1: // Vs from Vp & ratio
                vs = vp / ratio;
                break;
            case 2: // Ip from Is & ratio
                ip = is / ratio;
                break;
            case 3: // Is from Ip & ratio
                is = ip * ratio;
                break;
            case 4: // ratio from Vp & Vs
                // The ratio is derived only from the voltages, never from the currents.
                ratio = vp / vs;
                break;
        }
    }


    // ---------- getters ----------
    public double getVp() {
        return vp;
    }

    public double getVs() {
        return vs;
    }

    public double getIp() {
        return ip;
    }

    public double getIs() {
        return is;
    }

    public String ipText() {
        return "Ip = " + UnitFormatter.formatCurrent(ip, true, 3);
    }

    public String isText() {
        return "Is = " + UnitFormatter.formatCurrent(is, true, 3);
    }

    public double getRatio() {
        return ratio;
    }

    public String ratioText(Context context) {
        String ret;
        // Ratios below 0.01 use scientific notation so they do not print as 0.00. For example,
        // 0.004 shows as 4.00e-03.
        if (ratio < 0.01) {
            ret = String.format(Locale.getDefault(), "%s = %.2e", "Vp/Vs", ratio);
        } else {
            ret = String.format(Locale.getDefault(), "%s = %.2f", "Vp/Vs", ratio);
        }
        return ret;
    }

    public String vpText() {
        return "Vp = " + UnitFormatter.formatVoltage(vp, true, 3);
    }

    public String vsText() {
        return "Vs = " + UnitFormatter.formatVoltage(vs, true, 3);
    }

    public void setIp(double ip) {
        this.ip = ip;
    }

    public void setIs(double is) {
        this.is = is;
    }

    public void setVp(double vp) {
        this.vp = vp;
    }

    public void setVs(double vs) {
        this.vs = vs;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
