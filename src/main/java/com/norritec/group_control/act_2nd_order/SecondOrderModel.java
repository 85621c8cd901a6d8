/*
 * Models a transfer function K/(a·s² + b·s + c) and its unit step response. set_para normalizes
 * the denominator to 1, b, c and keeps the DC gain separately. calculate then sets ωn and ζ, sorts
 * the system into one of five types, and for stable cases splits c/(s(s²+bs+c)) into partial
 * fractions and fills the underdamped timing figures. The call order is set_para, then calculate,
 * then the text builders or cal_ct. cal_ct evaluates the response at a time using either closed
 * forms or the partial-fraction terms, depending on the type. The class is Serializable so it can
 * travel in an intent bundle.
 */
package com.norritec.group_control.act_2nd_order;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import app.expr.Expression;
import app.expr.PartialFraction;
import app.expr.PartialFractionSolver;
import app.expr.RepeatedRoot;
import app.math.Polynomial;
import app.math.RealArrays;
import app.util.Logger;

public class SecondOrderModel implements Serializable {
    public static String TAG = "EECAL";

    /**
     * Inside set_para this briefly holds gain divided by the leading coefficient. Afterwards it is
     * the normalized constant term c, which serves as the partial-fraction numerator.
     */
    double inputGain;//input gain
    /**
     * Denominator with a leading 1, written 1, b, c, highest power first.
     */
    double[] denominatorCoe;    //denominator
    double naturalFrequency;    //Wn
    double dampingRatio;        //damping ratio
    int type;       // 0=undamped, 1=underdamped, 2=critically damped, 3=overdamped, 4=unstable
    double riseTime;        //rt
    double settlingTime;    //st
    double peakTime;        //pt
    double overshoot;       //ot
    double numeratorGain = 0;
    /**
     * set_para stores the raw, unnormalized denominator array here.
     */
    double[] numerator = new double[]{};
    /**
     * DC gain K/c. Every branch of cal_ct scales a response that settles at 1 by this value.
     */
    double normalizedMultiplier;
    PartialFractionSolver rootSolver;
    ArrayList partialTerms;
    String html = "";

    /**
     * Example: 26 over "2 8 26" gives k = 2 and a denominator of 1, 4, 13, so normalizedMultiplier
     * = 13/13 = 1 and inputGain ends up as 13. A leading coefficient of 0 makes every division
     * infinite or NaN.
     */
    public void set_para(double gain, double[] dc) {
        numeratorGain = gain;
        numerator = dc;

        denominatorCoe = new double[3];
        double k = numerator[0];

        inputGain = gain / k;
        denominatorCoe[1] = dc[1] / k;
        denominatorCoe[2] = dc[2] / k;
        denominatorCoe[0] = 1;

        normalizedMultiplier = inputGain / denominatorCoe[2]; // multiplication factor

        inputGain = denominatorCoe[2];
    }

    public void setHtml(String s) {
        html = s;
    }

    /**
     * Requires set_para to have run first. partialTerms is cleared at the start, so after an
     * unstable or failed run it stays null.
     */
    public void calculate(Context context) {
        partialTerms = null;
        String[] type_name = new String[]{"Undamped", "Underdamped", "CriticalDamped", "Overdampled"};

        // abs keeps sqrt defined when c is negative, and that case is caught as type 4 on the next
        // line. If c is 0, ζ becomes infinite or NaN, which ends up as type 3 or 4.
        naturalFrequency = Math.sqrt(Math.abs(denominatorCoe[2]));
        dampingRatio = (denominatorCoe[1]) / (2 * naturalFrequency);

        if (denominatorCoe[2] < 0) {     // negative constant term means a pole on rhs
            type = 4;
            return;
        } else if (dampingRatio == 0) {         //undamped
            type = 0;
        } else if ((dampingRatio > 0) && (dampingRatio < 1)) //under damped
        {
            type = 1;
        } else if ((dampingRatio == 1)) {
            //critical damped
            type = 2;
        }
        else if (dampingRatio > 1) {//over damped
            type = 3;
        } else     //  <0 means poles on rhs
        {
            // Type 4 returns before the log below, whose name table has only four entries.
            type = 4;
            return;
        }

        Logger.log(TAG, "calculate: Wn=" + naturalFrequency);
        Logger.log(TAG, "calculate: ζ=" + dampingRatio + ", type=" + type_name[type]);

        // This is the step response c/(s(s²+bs+c)). Both arrays are reversed so the constant term
        // comes first, and the denominator is multiplied by s, written {0, 1}. The result always
        // settles at 1.
        double[] num = RealArrays.reverseArray(new double[]{inputGain});
        double[] den = RealArrays.reverseArray(denominatorCoe);
        Polynomial p1 = new Polynomial(num);
        Polynomial p2 = new Polynomial(den);
        p2 = p2.mult(new Polynomial(new double[]{0, 1}));

        rootSolver = new PartialFractionSolver(context, false, p1, p2);
        partialTerms = rootSolver.solve();
        // A null result also skips the underdamped timing figures below.
        if (partialTerms == null)
            return;
        for (int i = 0; i < partialTerms.size(); i++) {
            PartialFraction pf = (PartialFraction) partialTerms.get(i);
            Logger.log(TAG, "onBtnTest_click: \r\n" + pf.getString(2));
        }

        // For s²+4s+13 (ζωn = 2, ωn·√(1−ζ²) = 3): peak time is π/3 ≈ 1.047 s, overshoot is
        // e^(−2π/3) ≈ 12.3%, and settling time is 4/2 = 2 s.
        if (type == 1) {        //under damped, and damping=0~1
            double ww1 = Math.sqrt(1 - (dampingRatio * dampingRatio));
            peakTime = Math.PI / (naturalFrequency * ww1);
            double temp1 = -(dampingRatio * Math.PI) / ww1;
            double os1 = Math.exp(temp1);
            overshoot = os1 * 100;

            settlingTime = 4 / (dampingRatio * naturalFrequency);
            // Rise time uses a cubic fit in ζ scaled by 1/ωn.
            riseTime = (1 / naturalFrequency) * (1 + (1.039 * dampingRatio) - (0.417 * Math.pow(dampingRatio, 2)) + (1.76 * Math.pow(dampingRatio, 3)));
        }
    }

    /**
     * The five names line up with the type codes 0 to 4. Values are printed with n decimals.
     */
    public String get_para_string(Context context, int n) {
        String[] type_name = new String[]{context.getString(R.string.second_order_undamped),
                context.getString(R.string.second_order_underamped),
                context.getString(R.string.second_order_critical_damped),
                context.getString(R.string.second_order_overdamped),
                context.getString(R.string.second_order_unstable)};
        StringBuilder sb = new StringBuilder();

        String line1 = context.getString(R.string.natural_frequency) + " ωn : " + print_value(naturalFrequency, n) + "\r\n";
        String line2 = context.getString(R.string.damping_ratio) + " ζ : " + print_value(dampingRatio, n) + "\r\n";
        String line3 = type_name[type] + "\r\n";

        sb.append(line1).append(line2).append(line3);
        return sb.toString();
    }

    /**
     * Adds timing lines only for type 1. Rise and settling time appear only when ζ is below 0.9,
     * while peak time and overshoot appear for any underdamped ζ. The decimal places for these
     * lines are fixed and do not follow n.
     */
    public String get_info(Context context, int n) {
        String[] type_name = new String[]{context.getString(R.string.second_order_undamped),
                context.getString(R.string.second_order_underamped),
                context.getString(R.string.second_order_critical_damped),
                context.getString(R.string.second_order_overdamped),
                context.getString(R.string.second_order_unstable)};
        StringBuilder sb = new StringBuilder();
        String line1, line2, line3, line4, line5, line6, line7;
        line1 = context.getString(R.string.natural_frequency) + " ωn : " + print_value(naturalFrequency, n) + "\r\n";
        line2 = context.getString(R.string.damping_ratio) + " ζ : " + print_value(dampingRatio, n) + "\r\n";
        line3 = type_name[type] + "\r\n";


        sb.append(line1).append(line2).append(line3);
        if (type == 1)  // under damped (damping 0~1)
        {
            if ((dampingRatio > 0) && (dampingRatio < 0.9)) {
                line4 = context.getString(R.string.rise_time) + " : " + print_value(riseTime, 4) + "s\r\n";
                line5 = context.getString(R.string.setting_time) + " : " + print_value(settlingTime, 4) + "s\r\n";
            } else {
                line4 = "";
                line5 = "";
            }
            line6 = context.getString(R.string.peak_time) + " : " + print_value(peakTime, 4) + "s\r\n";
            line7 = context.getString(R.string.overshoot) + " : " + print_value(overshoot, 2) + "%\r\n";
            sb.append(line4).append(line5).append(line6).append(line7);
        }
        return sb.toString();
    }

    public String print_value(double x, int digit) {
        String format = "%." + digit + "f";
        // Formats with the device locale, so the decimal separator can be a comma.
        return String.format(Locale.getDefault(), format, x);
    }

    /**
     * Needs a non-null partialTerms from calculate. The array is sized to match
     * get_coe_from_partial_term, and any slot beyond the root list stays 0. Only real parts are
     * kept, which matches types 2 and 3, where the poles are real.
     */
    public double[] get_root_real_part() {
        double root_real[] = new double[partialTerms.size()];
        ArrayList termList = rootSolver.getRootList();

        for (int i = 0; i < termList.size(); i++) {
            root_real[i] = ((RepeatedRoot) termList.get(i)).get_complex().getReal();

        }
        return root_real;
    }

    public double[] get_coe_from_partial_term() {
        double coe[] = new double[partialTerms.size()];
        for (int i = 0; i < partialTerms.size(); i++) {
            PartialFraction p = (PartialFraction) partialTerms.get(i);
            // Reads only the constant numerator coefficient of each term, as fits terms whose
            // numerator is a single constant.
            coe[i] = p.get_numerator().getCoe().get(0).get_value();
        }
        return coe;
    }

    public double get_max_period() {
        // Five times 1/ωn. With ωn = 0 this is infinite.
        return (1 / naturalFrequency) * 5;
    }

    public double cal_ct(double x) {

        // For "1 10 16" the poles are 0, −2 and −8, and the response is 1 − (4/3)e^(−2t) +
        // (1/3)e^(−8t). The s = 0 term gives exp(0) = 1, which provides the constant.
        if (type == 3) //over damped: type==3
        {
            double root[] = get_root_real_part();   // f(x)=a0 * e^ (p0 * x) + a1 * e^ (p1 * x) + ...
            double coe[] = get_coe_from_partial_term();

            Logger.log(TAG, "cal_ct: d_normalizedMultipler= " + normalizedMultiplier);
            for (int i = 0; i < root.length; i++) {
                Logger.log(TAG, "cal_ct: coe[]= " + coe[i]);
                Logger.log(TAG, "cal_ct: root[]= " + root[i]);
            }
            double value = 0;
            for (int i = 0; i < root.length; i++) {
                value += normalizedMultiplier * coe[i] * Math.exp(root[i] * x);
            }

            return value;
        } else if (type == 2) //critically damped
        {
            double root[] = get_root_real_part();   // f(x)=a0 + a1 * e^ (p1 * x) + a2 * x * e^ (p1 * x)
            double coe[] = get_coe_from_partial_term();

            Logger.log(TAG, "cal_ct: d_normalizedMultipler= " + normalizedMultiplier);
            for (int i = 0; i < root.length; i++) {
                Logger.log(TAG, "cal_ct: coe[]= " + coe[i]);
                Logger.log(TAG, "cal_ct: root[]= " + root[i]);
            }

            // Expects coe[0] to belong to the s = 0 term and root[1] to be the repeated pole. For
            // "1 4 4" the response is 1 − e^(−2t) − 2t·e^(−2t), which means coe = {1, −1, −2} and
            // root[1] = −2.
            double t0 = 1 * Math.exp(root[1] * x);
            double tt0 = x * Math.exp(root[1] * x);
            double pp = (coe[0] + coe[1] * t0 + coe[2] * tt0);
            double vt = normalizedMultiplier * pp;
            return vt;
        } else if (type == 0)   //undamped, damping=0
        {
            // Swings between 0 and twice the multiplier with period 2π/ωn; for "1 0 9", ωn = 3.
            double a = normalizedMultiplier * (1 - Math.cos(naturalFrequency * x));
            return a;
        } else if (type == 1)   //under damped, and damping=0~1
        {
            double ww1 = Math.sqrt(1 - (dampingRatio * dampingRatio));
            double fai = Math.atan(dampingRatio / ww1);
            // At t = 0, cos(−φ) equals √(1−ζ²), so r1 is 1 and the response starts at 0.
            double r1 = (1 / ww1) * Math.exp(-dampingRatio * naturalFrequency * x) * Math.cos((naturalFrequency * ww1 * x) - fai);
            r1 = 1 - r1;
            r1 *= normalizedMultiplier;

            return r1;
        }
        // Type 4 falls through to here and gives a flat zero response.
        return 0;
    }
}
